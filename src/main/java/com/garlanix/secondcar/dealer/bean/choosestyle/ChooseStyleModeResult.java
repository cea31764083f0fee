/*
 * Holds a response whose data is a list of ChooseStyleModeGroupModel groups, kept in
 * manufacturerList.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleModeResult extends ResponseJson {

    /**
     * Starts as an empty ArrayList, so callers get an empty list rather than null unless
     * setManufacturerList is given null.
     */
    private List<ChooseStyleModeGroupModel> manufacturerList = new ArrayList<>();

    public List<ChooseStyleModeGroupModel> getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(List<ChooseStyleModeGroupModel> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }
}
