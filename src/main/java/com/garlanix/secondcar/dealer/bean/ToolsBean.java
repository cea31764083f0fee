package com.garlanix.secondcar.dealer.bean;

/**
 * One tool entry of the home or mine grid: its goods id, label and icon.
 */
public class ToolsBean {

    private int id;
    private String name;
    private int drawableId;

    public ToolsBean(int id, String name, int drawableId) {
        this.id = id;
        this.name = name;
        this.drawableId = drawableId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
