/*
 * Pairs a group name with its list of ChooseStyleModel entries. The list is read and written
 * through getStyleList and setStyleList.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;
import java.util.List;

public class ChooseStyleGroupModel implements Serializable {
    private String groupName;
    private List<ChooseStyleModel> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChooseStyleModel> getStyleList() {
        return list;
    }

    public void setStyleList(List<ChooseStyleModel> list) {
        this.list = list;
    }

    /**
     * Prints groupName under the label Year and the list through its own toString, giving text of
     * the form ChooseStyleGroupModel{Year='name', StyleList=[...]}.
     */
    @Override
    public String toString() {
        return "ChooseStyleGroupModel{" +
                "Year='" + groupName + '\'' +
                ", StyleList=" + list +
                '}';
    }
}
