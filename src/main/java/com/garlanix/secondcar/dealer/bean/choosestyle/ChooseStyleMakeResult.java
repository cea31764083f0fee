/*
 * Collects a list of hot makes and a list of make groups, each group being a
 * ChooseStyleMakeGroupModel. Both lists start as empty ArrayLists, so the getters return an empty
 * list rather than null until a setter replaces it. Passing null to a setter makes its getter
 * return null.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleMakeResult {
    private List<ChooseStyleMakeModel> hotMakeList = new ArrayList<>();
    private List<ChooseStyleMakeGroupModel> makeGroupList = new ArrayList<>();

    public List<ChooseStyleMakeModel> getHotMakeList() {
        return hotMakeList;
    }

    public void setHotMakeList(List<ChooseStyleMakeModel> hotMakeList) {
        this.hotMakeList = hotMakeList;
    }

    public List<ChooseStyleMakeGroupModel> getMakeGroupList() {
        return makeGroupList;
    }

    public void setMakeGroupList(List<ChooseStyleMakeGroupModel> makeGroupList) {
        this.makeGroupList = makeGroupList;
    }

}
