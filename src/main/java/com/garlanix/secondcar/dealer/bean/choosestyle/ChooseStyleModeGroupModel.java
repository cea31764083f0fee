/*
 * Groups ChooseStyleModeModel entries under a name. The name is stored in groupName but read and
 * written through getManufacturerName and setManufacturerName, and the list through getModelList
 * and setModelList.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;
import java.util.List;

public class ChooseStyleModeGroupModel implements Serializable {
    private String groupName;
    private List<ChooseStyleModeModel> list;

    public String getManufacturerName() {
        return groupName;
    }

    public void setManufacturerName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChooseStyleModeModel> getModelList() {
        return list;
    }

    public void setModelList(List<ChooseStyleModeModel> list) {
        this.list = list;
    }

    /**
     * Prints groupName under the label ManufacturerName, which follows the accessor names rather
     * than the field name.
     */
    @Override
    public String toString() {
        return "ChooseStyleModeGroupModel{" +
                "ManufacturerName='" + groupName + '\'' +
                ", ModelList=" + list +
                '}';
    }

}
