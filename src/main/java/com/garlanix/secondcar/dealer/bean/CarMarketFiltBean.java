/*
 * Holds one car market for a filter list: its id, name and a selection flag.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One car market from /market/getMarketList. selected is the filter list's own mark.
 */
public class CarMarketFiltBean extends BaseBean {

    private int id;
    private String marketName;
    /**
     * False on every new instance; only setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
