/*
 * Response model that extends ResponseJson and adds a list of Rank entries; the constructor
 * creates an empty ArrayList, so getList returns a non-null list unless setList is given null.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HedgeRatioResultModels extends ResponseJson implements Serializable {
    private List<Rank> list;

    public HedgeRatioResultModels() {
        list = new ArrayList<>();
    }

    public List<Rank> getList() {
        return list;
    }

    public void setList(List<Rank> list) {
        this.list = list;
    }
}
