/*
 * Holds a response with three lists. yearGroupList holds ChooseStyleGroupModel groups, and
 * gearBoxList and displacementList hold ChooseStyleFilterModel entries. It extends ResponseJson,
 * and each setter replaces its whole list.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleResult extends ResponseJson {
    /**
     * Each of the three lists starts empty, so a getter returns an empty list instead of null
     * unless its setter was given null.
     */
    private List<ChooseStyleGroupModel> yearGroupList = new ArrayList<>();
    private List<ChooseStyleFilterModel> gearBoxList = new ArrayList<>();
    private List<ChooseStyleFilterModel> displacementList = new ArrayList<>();

    public List<ChooseStyleGroupModel> getYearGroupList() {
        return yearGroupList;
    }

    public void setYearGroupList(List<ChooseStyleGroupModel> yearGroupList) {
        this.yearGroupList = yearGroupList;
    }

    public List<ChooseStyleFilterModel> getGearBoxList() {
        return gearBoxList;
    }

    public void setGearBoxList(List<ChooseStyleFilterModel> gearBoxList) {
        this.gearBoxList = gearBoxList;
    }

    public List<ChooseStyleFilterModel> getDisplacementList() {
        return displacementList;
    }

    public void setDisplacementList(List<ChooseStyleFilterModel> displacementList) {
        this.displacementList = displacementList;
    }
}
