/*
 * Wraps a list, empty at first, of History entries with an id, a string vlaue and a long time.
 */
package com.garlanix.secondcar.dealer.bean;

import java.util.ArrayList;
import java.util.List;

public class HistoryBean {

    public List<History> data = new ArrayList<>();

    public static class History {
        public int id;
        public String vlaue;
        public long time;
    }
}
