/*
 * Pairs a group name with a list of ChooseStyleMakeModel entries. ChooseStyleMakeResult keeps
 * these groups in its makeGroupList.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;
import java.util.List;

public class ChooseStyleMakeGroupModel implements Serializable {

    private String groupName;
    private List<ChooseStyleMakeModel> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChooseStyleMakeModel> getList() {
        return list;
    }

    public void setList(List<ChooseStyleMakeModel> list) {
        this.list = list;
    }

    /**
     * Prints the group name under GroupName and the list under MakeList. String concatenation
     * turns a null field into the text null, so an unset list does not make this fail.
     */
    @Override
    public String toString() {
        return "ChooseStyleMakeGroupModel{" +
                "GroupName='" + groupName + '\'' +
                ", MakeList=" + list +
                '}';
    }
}
