/*
 * Holds one listing record as mutable fields with plain getters and setters, and implements
 * Serializable so the whole instance can be written out. Money uses mixed types: sellPrice is a
 * double, appraisePrice a float, and beginSellPrice and endSellPrice are strings, so arithmetic
 * across them needs conversion first. authStatus is the only nullable wrapper; the other numbers
 * default to zero. The accessors add no validation and do not copy the picture list.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.List;

public class FastSellBean implements Serializable {

    /**
     * A range bound kept as a String, unlike sellPrice; nothing here parses it or checks that the
     * begin value is below endSellPrice.
     */
    private String  beginSellPrice;
    private int  cityId;
    private String  emission;
    private String  endSellPrice;
    private String imgUrl;
    private String shareUrl;
    private int  styleId;
    /**
     * Flag-style ints read 0 before any setter runs, so a fresh instance cannot tell an unset flag
     * from one set to 0.
     */
    private int  vinCodeStatus;
    private int  addMaintenance;
    /**
     * A float keeps about seven significant digits, so values moved between it and the double
     * sellPrice can pick up rounding; for example 12.3f widens to 12.300000190734863.
     */
    private float appraisePrice;
    private String bodyColor;
    private String bsqValueName;
    private String carSourceID;
    private String cityName;
    /**
     * An int here, while DrivingLicenseDetail keeps customerId as a nullable Long, so copying
     * across needs a null check, and a Long above 2147483647 wraps when cast to int.
     */
    private int customerId;
    private int isCollect;
    private String licensedDate;
    private String lookCarAdress;
    /**
     * A double here, while ClueRecordBean keeps its miileage as a String, so values moved between
     * the two need parsing or formatting.
     */
    private double mileage;
    private int modelID;
    private String ownerDes;
    private String phone;
    private String publishTime;
    private double sellPrice;
    private String status;
    private String styleFullName;
    private String vinCode;
    /**
     * Java serialization of this bean also serializes the list, so the List implementation stored
     * here must itself be Serializable at runtime or writing fails with NotSerializableException.
     */
    private List<String> picList;
    private int isSendVin;
    private int licensedCityId;
    private String licensedCityName;
    private String detailAdress;
    private String userName;

    /**
     * An Integer rather than an int, so it reads null until set; unboxing it in that state, as in
     * int s = getAuthStatus(), throws NullPointerException.
     */
    private Integer authStatus;

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * 是否上传整备费
     * @return
     */
    public int getAddMaintenance() {
        return addMaintenance;
    }

    public void setAddMaintenance(int addMaintenance) {
        this.addMaintenance = addMaintenance;
    }

    public float getAppraisePrice() {
        return appraisePrice;
    }

    public void setAppraisePrice(float appraisePrice) {
        this.appraisePrice = appraisePrice;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(String bodyColor) {
        this.bodyColor = bodyColor;
    }

    public String getBsqValueName() {
        return bsqValueName;
    }

    public void setBsqValueName(String bsqValueName) {
        this.bsqValueName = bsqValueName;
    }

    public String getCarSourceID() {
        return carSourceID;
    }

    public void setCarSourceID(String carSourceID) {
        this.carSourceID = carSourceID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getLicensedDate() {
        return licensedDate;
    }

    public void setLicensedDate(String licensedDate) {
        this.licensedDate = licensedDate;
    }

    public String getLookCarAdress() {
        return lookCarAdress;
    }

    public void setLookCarAdress(String lookCarAdress) {
        this.lookCarAdress = lookCarAdress;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public String getOwnerDes() {
        return ownerDes;
    }

    public void setOwnerDes(String ownerDes) {
        this.ownerDes = ownerDes;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<String> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list reference, including null; later edits made through that reference
     * change this bean.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getBeginSellPrice() {
        return beginSellPrice;
    }

    public void setBeginSellPrice(String beginSellPrice) {
        this.beginSellPrice = beginSellPrice;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public String getEndSellPrice() {
        return endSellPrice;
    }

    public void setEndSellPrice(String endSellPrice) {
        this.endSellPrice = endSellPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getVinCodeStatus() {
        return vinCodeStatus;
    }

    public void setVinCodeStatus(int vinCodeStatus) {
        this.vinCodeStatus = vinCodeStatus;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public int getIsSendVin() {
        return isSendVin;
    }

    public void setIsSendVin(int isSendVin) {
        this.isSendVin = isSendVin;
    }

    public int getLicensedCityId() {
        return licensedCityId;
    }

    public void setLicensedCityId(int licensedCityId) {
        this.licensedCityId = licensedCityId;
    }

    public String getLicensedCityName() {
        return licensedCityName;
    }

    public void setLicensedCityName(String licensedCityName) {
        this.licensedCityName = licensedCityName;
    }

    /**
     * Declared after the accessors, but serialized like any other instance field; its place in the
     * source does not affect the default serialized form.
     */
    private int makeId;

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }
}
