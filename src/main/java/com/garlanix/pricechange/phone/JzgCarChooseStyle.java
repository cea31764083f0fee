/*
 * Holds a chosen make, model and style as plain fields with getters and setters, with no checks,
 * so nulls and any strings are stored as given. Instances travel between screens through Java
 * serialization.
 */
package com.garlanix.pricechange.phone;

import java.io.Serializable;

/**
 * The make, model and style picked in the car chooser, carried between screens as a Serializable
 * extra (mostly under "mQueryCarStyle" or "style"). Ids are 0 until set; minYEAR and maxYEAR are
 * "yyyy-M" strings bounding the registration dates the style allows.
 */
public class JzgCarChooseStyle implements Serializable {

    /**
     * Fixed, so that serialized instances still read back after the class is rebuilt, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    // make
    private int brandId;
    private String brandName;
    private String brandGroupName;
    private String brandLogo;

    // model
    private int modeId;
    private String modeName;
    private String modelGroupName;

    // style
    private int id;
    private String name;
    private String fullName;
    private String styleGroupName;
    private int year;
    /**
     * Stored as given; the format is not parsed or checked here.
     */
    private String minYEAR;
    private String maxYEAR;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandGroupName() {
        return brandGroupName;
    }

    public void setBrandGroupName(String brandGroupName) {
        this.brandGroupName = brandGroupName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setModelGroupName(String modelGroupName) {
        this.modelGroupName = modelGroupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setStyleGroupName(String styleGroupName) {
        this.styleGroupName = styleGroupName;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMinYEAR() {
        return minYEAR;
    }

    public void setMinYEAR(String minYEAR) {
        this.minYEAR = minYEAR;
    }

    public String getMaxYEAR() {
        return maxYEAR;
    }

    public void setMaxYEAR(String maxYEAR) {
        this.maxYEAR = maxYEAR;
    }
}
