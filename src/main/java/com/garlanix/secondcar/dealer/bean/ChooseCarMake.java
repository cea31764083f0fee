/*
 * Adds two lists to what ResponseJson carries: a flat list of make entries and a list of make
 * groups. Both are null until set, and the getters return the stored lists themselves, so edits
 * through them change this object.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeGroupModel;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeModel;
import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.util.List;

public class ChooseCarMake extends ResponseJson {

    private List<ChooseStyleMakeModel> hotMakeList;
    private List<ChooseStyleMakeGroupModel> makeGroupList;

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
