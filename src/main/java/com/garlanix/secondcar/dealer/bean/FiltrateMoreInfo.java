/*
 * Holds the full set of extra search filters as strings: emission standard, exhaust, car age and
 * mileage values with begin/end bounds, plus gearbox, owner count, seat count and country. The
 * constructor runs init, which puts every bound at "0", exhaust at "不限" and the five other choice
 * fields at empty strings. carAge and mileage are the only fields init leaves untouched, so they
 * are null on a new object. It covers the same fields as FiltrateMoreForSellInfo plus
 * searchModelLevel, bsqValue, csUserType, seatCount and country, and implements Serializable.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class FiltrateMoreInfo implements Serializable {

    private String searchModelLevel;//排放标准
    private String exhaust;//排量
    private String carAge;//车龄
    private String mileage;//里程区间
    private String beginCarAge;//开始车龄
    private String endCarAge;//结束车龄
    private String beginMileage;//选择的开始里程
    private String endMileage;//选择的结束里程
    private String beginExhaust;
    private String endExhaust;

    private String bsqValue;//变速箱
    private String csUserType;//拥有者数量
    private String seatCount;//座位数
    private String country;//国别

    /**
     * Delegating to init keeps a new object and a reset object on the same defaults.
     */
    public FiltrateMoreInfo() {
        init();
    }

    /**
     * Can be called again to clear a selection; since carAge and mileage are skipped, a caller
     * resetting everything must clear those two separately.
     */
    public void init() {
        // Bound fields get "0" and the choice fields get empty strings, so after init their
        // getters return non-null values.
        searchModelLevel = "";
        beginCarAge = "0";
        endCarAge = "0";
        beginMileage = "0";
        endMileage = "0";
        beginExhaust = "0";
        endExhaust = "0";
        exhaust = "不限";

        bsqValue = "";//变速箱
        csUserType = "";//拥有者数量
        seatCount = "";//座位数
        country = "";//国别
    }

    public String getExhaust() {
        return exhaust;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSearchModelLevel() {
        return searchModelLevel;
    }

    public void setSearchModelLevel(String searchModelLevel) {
        this.searchModelLevel = searchModelLevel;
    }

    public String getBeginCarAge() {
        return beginCarAge;
    }

    public void setBeginCarAge(String beginCarAge) {
        this.beginCarAge = beginCarAge;
    }

    public String getEndCarAge() {
        return endCarAge;
    }

    public void setEndCarAge(String endCarAge) {
        this.endCarAge = endCarAge;
    }

    public String getBeginMileage() {
        return beginMileage;
    }

    public void setBeginMileage(String beginMileage) {
        this.beginMileage = beginMileage;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(String endMileage) {
        this.endMileage = endMileage;
    }

    public String getBeginExhaust() {
        return beginExhaust;
    }

    public void setBeginExhaust(String beginExhaust) {
        this.beginExhaust = beginExhaust;
    }

    public String getEndExhaust() {
        return endExhaust;
    }

    public void setEndExhaust(String endExhaust) {
        this.endExhaust = endExhaust;
    }

    public String getBsqValue() {
        return bsqValue;
    }

    public void setBsqValue(String bsqValue) {
        this.bsqValue = bsqValue;
    }

    public String getCsUserType() {
        return csUserType;
    }

    public void setCsUserType(String csUserType) {
        this.csUserType = csUserType;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
