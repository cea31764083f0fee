/*
 * Holds a list of keyword strings. getList returns the stored list, which is null until setList is
 * called.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * Hot or matching search keywords (/carSource/getKeyWordsList).
 */
public class ReponseKeyWord extends BaseBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
