/*
 * Holds one car make of the make list as plain mutable fields. Every field has a getter and
 * setter, and being Serializable lets it be put whole into a Bundle or Intent extra.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

/**
 * A car make (brand) in the make list; groupName is its letter group.
 */
public class ChooseStyleMakeModel implements Serializable {

    private String groupName;
    /**
     * makeId is kept as text, so comparing it with numeric make ids needs parsing or string
     * conversion.
     */
    private String makeId;
    private String makeName;
    private String makeLogo;
    private boolean isSelect;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getMakeLogo() {
        return makeLogo;
    }

    public void setMakeLogo(String makeLogo) {
        this.makeLogo = makeLogo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
