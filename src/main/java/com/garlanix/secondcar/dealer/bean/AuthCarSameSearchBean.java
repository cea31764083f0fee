/*
 * Holds search criteria as private fields behind plain getters and setters. It appears as the
 * sameSellSearch and sameModelSearch members of the result groups in AuthSameCarSourceBean. Ranges
 * are split into begin/end pairs for car age, exhaust, mileage and sell price. Nothing is
 * validated: setters store whatever they get, and primitive fields fall back to 0, 0.0 or false
 * when never set.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class AuthCarSameSearchBean implements Serializable {

    /**
     * Start of the car-age range, paired with endCarAge. Nothing here checks that begin is not
     * above end, so a range such as 5 to 2 is stored as is.
     */
    private int beginCarAge;
    private int beginExhaust;
    private int beginMileage;
    /**
     * Price bounds are doubles, unlike the int bounds for age, exhaust and mileage, so fractional
     * values such as 3.5 fit.
     */
    private double beginSellPrice;
    private String bsqValue;
    private int cityID;
    private String companyName;
    private String country;
    private String csUserType;
    private int customerId;
    private int dayNum;
    private int endCarAge;
    private int endExhaust;
    private int endMileage;
    private double endSellPrice;
    private String environmentStandard;
    /**
     * Kept as a String, the same type as carSourceID in the result items, so an id can be copied
     * across without conversion.
     */
    private String excludeCarSourceId;
    /**
     * An int flag rather than a boolean; the JSON sample in AuthSameCarSourceBean shows 0 for it.
     */
    private int isMasterPage;
    private int makeID;
    private int modelID;
    /**
     * The only boolean among the criteria; it defaults to false, and its getter is isOnSale,
     * following the JavaBean naming for booleans.
     */
    private boolean onSale;
    /**
     * Paging fields; both start at 0 when never set, so a caller that wants a non-zero page size
     * must set pageSize.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * searchModelLevel, searchSore, searchValue and seatCount are free strings; the class places
     * no limit on their content.
     */
    private String searchModelLevel;
    private String searchSore;
    private String searchValue;
    private String seatCount;
    private int sourceType;
    private int styleID;

    public int getBeginCarAge() {
        return beginCarAge;
    }

    public void setBeginCarAge(int beginCarAge) {
        this.beginCarAge = beginCarAge;
    }

    public int getBeginExhaust() {
        return beginExhaust;
    }

    public void setBeginExhaust(int beginExhaust) {
        this.beginExhaust = beginExhaust;
    }

    public int getBeginMileage() {
        return beginMileage;
    }

    public void setBeginMileage(int beginMileage) {
        this.beginMileage = beginMileage;
    }

    public double getBeginSellPrice() {
        return beginSellPrice;
    }

    public void setBeginSellPrice(double beginSellPrice) {
        this.beginSellPrice = beginSellPrice;
    }

    public String getBsqValue() {
        return bsqValue;
    }

    public void setBsqValue(String bsqValue) {
        this.bsqValue = bsqValue;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCsUserType() {
        return csUserType;
    }

    public void setCsUserType(String csUserType) {
        this.csUserType = csUserType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getEndCarAge() {
        return endCarAge;
    }

    public void setEndCarAge(int endCarAge) {
        this.endCarAge = endCarAge;
    }

    public int getEndExhaust() {
        return endExhaust;
    }

    public void setEndExhaust(int endExhaust) {
        this.endExhaust = endExhaust;
    }

    public int getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(int endMileage) {
        this.endMileage = endMileage;
    }

    public double getEndSellPrice() {
        return endSellPrice;
    }

    public void setEndSellPrice(double endSellPrice) {
        this.endSellPrice = endSellPrice;
    }

    public String getEnvironmentStandard() {
        return environmentStandard;
    }

    public void setEnvironmentStandard(String environmentStandard) {
        this.environmentStandard = environmentStandard;
    }

    public String getExcludeCarSourceId() {
        return excludeCarSourceId;
    }

    public void setExcludeCarSourceId(String excludeCarSourceId) {
        this.excludeCarSourceId = excludeCarSourceId;
    }

    public int getIsMasterPage() {
        return isMasterPage;
    }

    public void setIsMasterPage(int isMasterPage) {
        this.isMasterPage = isMasterPage;
    }

    public int getMakeID() {
        return makeID;
    }

    public void setMakeID(int makeID) {
        this.makeID = makeID;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchModelLevel() {
        return searchModelLevel;
    }

    public void setSearchModelLevel(String searchModelLevel) {
        this.searchModelLevel = searchModelLevel;
    }

    public String getSearchSore() {
        return searchSore;
    }

    public void setSearchSore(String searchSore) {
        this.searchSore = searchSore;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStyleID() {
        return styleID;
    }

    /**
     * Like every setter in this class, stores the value without any check.
     */
    public void setStyleID(int styleID) {
        this.styleID = styleID;
    }
}
