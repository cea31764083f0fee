/*
 * Mutable holder of one stored car wanted request, split into the fields the edit screen fills:
 * make, model and style ids, the title, the area JSON, the expected price, the age range, the
 * emission standard, the phone, other requirements and the tags. Every field has a plain getter
 * and setter, and this class does not parse jsonId or split tag.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One car wanted request as stored (/fastneed/detail), read back into the edit screen. jsonId is
 * the buying area as ProvAndCitys JSON; tag is a comma separated list; a car age of 999 is open.
 */
public class BuyCarDetailBean extends BaseBean {

    /**
     * All three ids default to 0 when the server leaves them out.
     */
    private int makeId;
    private int modelId;
    private int styleId;
    private String title;
    private String jsonId;
    /**
     * Kept as a double; unlike the list row, where expectPrice is text.
     */
    private double expectPrice;
    /**
     * carLowAge and carHigAge bound the age range; the upper bound keeps the spelling carHigAge,
     * and that name is what the getter and setter use.
     */
    private int carLowAge;
    private int carHigAge;
    private String environmentStandard;
    private String phone;
    private String otherRequire;
    /**
     * A single string; for example "a,b" has to be split on the comma to get the two tags "a" and
     * "b".
     */
    private String tag;

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJsonId() {
        return jsonId;
    }

    public void setJsonId(String jsonId) {
        this.jsonId = jsonId;
    }

    public double getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(double expectPrice) {
        this.expectPrice = expectPrice;
    }

    public int getCarLowAge() {
        return carLowAge;
    }

    public void setCarLowAge(int carLowAge) {
        this.carLowAge = carLowAge;
    }

    public int getCarHigAge() {
        return carHigAge;
    }

    public void setCarHigAge(int carHigAge) {
        this.carHigAge = carHigAge;
    }

    public String getEnvironmentStandard() {
        return environmentStandard;
    }

    public void setEnvironmentStandard(String environmentStandard) {
        this.environmentStandard = environmentStandard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
