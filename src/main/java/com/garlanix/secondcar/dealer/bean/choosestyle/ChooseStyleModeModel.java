/*
 * Describes one model entry by id, name, image path and group name, plus a selection flag.
 * ChooseStyleModeGroupModel holds lists of these.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

public class ChooseStyleModeModel implements Serializable {
    private String id;
    private String name;
    private String modelImgPath;
    private String heat;
    /**
     * Selection flag kept alongside the data; it stays false until setSelect changes it.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelimgpath() {
        return modelImgPath;
    }

    public void setModelimgpath(String modelimgpath) {
        this.modelImgPath = modelimgpath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * The model group name is stored in the field heat. This getter and setModelGroupName read and
     * write it, and toString prints it as modelGroupName.
     */
    public String getModelGroupName() {
        return heat;
    }

    public void setModelGroupName(String ModelGroupName) {
        this.heat = ModelGroupName;
    }


    /**
     * Prints all five fields, with the image path under modelimgpath and heat under
     * modelGroupName.
     */
    @Override
    public String toString() {
        return "ChooseStyleModeModel{" +
                "Id='" + id + '\'' +
                ", Name='" + name + '\'' +
                ", modelimgpath='" + modelImgPath + '\'' +
                ", modelGroupName='" + heat + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
