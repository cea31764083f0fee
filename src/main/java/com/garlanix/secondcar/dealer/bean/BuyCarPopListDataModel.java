/*
 * Holds one list entry made of a label, an id string and an int color, all set through the
 * constructor. There is no no-argument constructor.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class BuyCarPopListDataModel  implements Serializable {

    private String sortName;
    private String Id;
    private int textColor;

    public BuyCarPopListDataModel(String sortName, String id, int textColor) {
        this.sortName = sortName;
        Id = id;
        this.textColor = textColor;
    }

    /**
     * Accessors are named getText and getTextId rather than after the fields sortName and Id.
     */
    public String getText() {
        return sortName;
    }

    public void setText(String sortName) {
        this.sortName = sortName;
    }

    public String getTextId() {
        return Id;
    }

    public void setTextId(String Id) {
        this.Id = Id;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
