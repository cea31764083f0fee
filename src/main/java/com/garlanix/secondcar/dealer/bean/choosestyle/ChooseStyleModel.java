package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

/**
 * A car style in the style list. Ids and years are numeric text; nowMsrp is the current
 * guide price in ten thousand yuan. styleGroupName is the year group it was picked from.
 */
public class ChooseStyleModel implements Serializable {

    private String id;
    private String name;
    private String fullName;
    private String year;
    private String nextYear;
    private String makeId;
    private String modelId;
    private String nowMsrp;
    private String styleGroupName;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getYear() {
        return year;
    }

    public String getNextYear() {
        return nextYear;
    }

    public String getMakeId() {
        return makeId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getNowMsrp() {
        return nowMsrp;
    }

    public String getStyleGroupName() {
        return styleGroupName;
    }

    public void setStyleGroupName(String styleGroupName) {
        this.styleGroupName = styleGroupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
