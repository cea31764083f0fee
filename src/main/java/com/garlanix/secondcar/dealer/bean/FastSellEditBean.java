/*
 * Holds an editable listing in the same getter and setter style as FastSellBean, but without
 * Serializable, userName or authStatus. Photos are a list of UploadPhotoBean rather than strings,
 * and it adds licensedProvId, licensedProvName, provId and provName beside the city fields. Moving
 * data between the two beans means copying field by field, since neither class has a method that
 * converts one into the other. Setters store values as given, with no validation or copying.
 */
package com.garlanix.secondcar.dealer.bean;

import java.util.List;

public class FastSellEditBean {


    /**
     * Every primitive here starts at 0 or 0.0 and every object at null, so a freshly built bean
     * reads zero prices and a null photo list until it is filled.
     */
    private int addMaintenance;
    /**
     * A float, like FastSellBean's appraisePrice, so copying between the two beans keeps the same
     * precision with no conversion.
     */
    private float appraisePrice;
    /**
     * The begin and end bounds are strings while sellPrice is a double, so comparing a sell price
     * with them needs parsing first.
     */
    private String beginSellPrice;
    private String bodyColor;
    private String bsqValueName;
    private String carSourceID;
    private String cityName;
    /**
     * cityId and cityName are separate fields; setting one never updates the other, so callers
     * must keep each id and name pair in step.
     */
    private int cityId;
    /**
     * An int, as in FastSellBean, so the value copies across without conversion.
     */
    private int customerId;
    private String detailAdress;
    private String endSellPrice;
    private int isCollect;
    /**
     * Flags default to 0 and accept any int; nothing here limits them to two values.
     */
    private int isSendVin;
    private String licensedDate;

    private String phone;
    private String publishTime;

    private String styleFullName;
    private String vinCode;

    //看车地址
    private String lookCarAdress;


    /**
     * A double, matching FastSellBean's mileage, so it copies across directly.
     */
    private double mileage;
    private double sellPrice;
    private String status;
    private int styleId;
    private int vinCodeStatus;
    private String emission;


    private int licensedCityId;
    private String licensedCityName;
    private String ownerDes;
    private int modelID;
    private String imgUrl;
    private String shareUrl;
    private int makeId;

    /**
     * The element type differs from FastSellBean's List of String picList, so photos cannot be
     * assigned across directly and need mapping item by item.
     */
    private List<UploadPhotoBean> picCarSourceList;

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

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    /**
     * Returns the stored list reference, so a caller that adds or removes items changes this
     * bean's list.
     */
    public List<UploadPhotoBean> getPicCarSourceList() {
        return picCarSourceList;
    }

    /**
     * Stores the given list as it is, including null; later edits the caller makes through that
     * list reach this bean.
     */
    public void setPicCarSourceList(List<UploadPhotoBean> picCarSourceList) {
        this.picCarSourceList = picCarSourceList;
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

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    /**
     * These province fields sit beside licensedCityId and licensedCityName; nothing here checks
     * that the two agree.
     */
    private int licensedProvId;

    private String licensedProvName;

    public int getLicensedProvId() {
        return licensedProvId;
    }

    public void setLicensedProvId(int licensedProvId) {
        this.licensedProvId = licensedProvId;
    }

    public String getLicensedProvName() {
        return licensedProvName;
    }

    public void setLicensedProvName(String licensedProvName) {
        this.licensedProvName = licensedProvName;
    }

    /**
     * provId and provName pair with cityId and cityName in the same way and are kept apart from
     * the licensed province fields above.
     */
    private int provId;
    private String provName;

    public int getProvId() {
        return provId;
    }

    /**
     * These one-line accessors behave like the others: a plain store or return with no checks.
     */
    public void setProvId(int provId){this.provId = provId;}

    public String getProvName(){return provName;}

    public void setProvName(String provName){this.provName = provName;}
}
