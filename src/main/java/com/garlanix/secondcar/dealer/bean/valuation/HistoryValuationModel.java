/*
 * Holds one vehicle history valuation report as a ResponseJson subclass: car identity, city and
 * style, several status flags, price figures, insurance and maintenance amounts, mileage figures,
 * a score, and four lists for style configuration, dealers, maintenance records and
 * MileageRecordBean readings. Every scalar, ids and prices included, is stored as a String. The
 * class only passes values in and out through accessors, so any parsing or validation happens in
 * callers. The lists start as empty ArrayLists, so a fresh instance can be iterated without a null
 * check until a setter replaces one.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryValuationModel extends ResponseJson implements Serializable {

    /**
     * carYear is a free-form string; nothing here relates it to regDate.
     */
    private String carYear;

    /**
     * The accident, construct, fire, mileage and water flags are opaque strings, and their allowed
     * values are not defined in this class.
     */
    private String accidentCarFlag;
    private String constructFlag;
    private String fireFlag;
    private String mileageFlag;
    private String waterFlag;

    private String carComponentRecordsFlag;// 部件检测表


    /**
     * Ids are strings here, whereas FreeValuationModel keeps cityId, makeId, modelId and styleId
     * as int, so copying between the two needs conversion.
     */
    private String cityId;
    private String cityName;
    private String environmentalStandard;
    /**
     * Price fields are strings as received. Convert them before arithmetic, and expect null for
     * any value never set.
     */
    private String guidePrice;
    /**
     * The low and up discount prices are separate strings; nothing here orders or compares them.
     */
    private String newCarDiscountLowPrice;
    private String newCarDiscountUpPrice;
    private String id;
    private String imgUrl;
    private String makeId;
    private String makeName;
    /**
     * Insurance and maintenance amounts are also strings and are not summed or checked against
     * each other here.
     */
    private String maxInsuranceAmount;
    private String maxMaintenanceAmount;
    /**
     * mileage, monthMileage and totalMileage are stored independently; no code here derives one
     * from another.
     */
    private String mileage;
    private String modelId;
    private String modelName;
    private String monthMileage;
    /**
     * purchasePrice, retailPrice and wholesalePrice are independent strings, with no relation
     * computed between them here.
     */
    private String purchasePrice;
    private String regDate;
    private String totalMaintenanceAmount;
    private String totalMileage;
    /**
     * vin is kept as given, with no length or character check.
     */
    private String vin;
    private String retailPrice;
    /**
     * score is a string too, so ordering by number requires parsing first.
     */
    private String score;
    private String styleFullName;
    private String styleId;
    private String wholesalePrice;
    private String shareUrl;

    /**
     * Initialised to empty lists so the getters return a non-null list on a new instance.
     */
    private List<CarStyleConfigModel> carStyleConfig = new ArrayList<>();
    private List<DealerListBean> dealerList = new ArrayList<>();
    private List<MaintenanceRecordBean> maintenanceRecord = new ArrayList<>();
    /**
     * Each element is a MileageRecordBean, whose fields are also all strings.
     */
    private List<MileageRecordBean> mileageRecord = new ArrayList<>();

    public String getMileageFlag() {
        return mileageFlag;
    }

    public void setMileageFlag(String mileageFlag) {
        this.mileageFlag = mileageFlag;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarComponentRecordsFlag() {
        return carComponentRecordsFlag;
    }

    public void setCarComponentRecordsFlag(String carComponentRecordsFlag) {
        this.carComponentRecordsFlag = carComponentRecordsFlag;
    }

    public String getAccidentCarFlag() {
        return accidentCarFlag;
    }

    public void setAccidentCarFlag(String accidentCarFlag) {
        this.accidentCarFlag = accidentCarFlag;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getConstructFlag() {
        return constructFlag;
    }

    public void setConstructFlag(String constructFlag) {
        this.constructFlag = constructFlag;
    }

    public String getEnvironmentalStandard() {
        return environmentalStandard;
    }

    public void setEnvironmentalStandard(String environmentalStandard) {
        this.environmentalStandard = environmentalStandard;
    }

    public String getFireFlag() {
        return fireFlag;
    }

    public void setFireFlag(String fireFlag) {
        this.fireFlag = fireFlag;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    /**
     * id is a String here, while FreeValuationModel uses an int id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getMaxInsuranceAmount() {
        return maxInsuranceAmount;
    }

    public void setMaxInsuranceAmount(String maxInsuranceAmount) {
        this.maxInsuranceAmount = maxInsuranceAmount;
    }

    public String getMaxMaintenanceAmount() {
        return maxMaintenanceAmount;
    }

    public void setMaxMaintenanceAmount(String maxMaintenanceAmount) {
        this.maxMaintenanceAmount = maxMaintenanceAmount;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMonthMileage() {
        return monthMileage;
    }

    public void setMonthMileage(String monthMileage) {
        this.monthMileage = monthMileage;
    }

    public String getNewCarDiscountLowPrice() {
        return newCarDiscountLowPrice;
    }

    public void setNewCarDiscountLowPrice(String newCarDiscountLowPrice) {
        this.newCarDiscountLowPrice = newCarDiscountLowPrice;
    }

    public String getNewCarDiscountUpPrice() {
        return newCarDiscountUpPrice;
    }

    public void setNewCarDiscountUpPrice(String newCarDiscountUpPrice) {
        this.newCarDiscountUpPrice = newCarDiscountUpPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    /**
     * Returns styleId as stored; this is the only field in the class with a getter but no setter.
     */
    public String getStyleId() {
        return styleId;
    }

    public String getTotalMaintenanceAmount() {
        return totalMaintenanceAmount;
    }

    public void setTotalMaintenanceAmount(String totalMaintenanceAmount) {
        this.totalMaintenanceAmount = totalMaintenanceAmount;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getWaterFlag() {
        return waterFlag;
    }

    public void setWaterFlag(String waterFlag) {
        this.waterFlag = waterFlag;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<CarStyleConfigModel> getCarStyleConfig() {
        return carStyleConfig;
    }

    /**
     * Replaces the list reference as given; passing null makes the getter return null from then
     * on.
     */
    public void setCarStyleConfig(List<CarStyleConfigModel> carStyleConfig) {
        this.carStyleConfig = carStyleConfig;
    }

    public List<DealerListBean> getDealerList() {
        return dealerList;
    }

    public void setDealerList(List<DealerListBean> dealerList) {
        this.dealerList = dealerList;
    }

    public List<MaintenanceRecordBean> getMaintenanceRecord() {
        return maintenanceRecord;
    }

    public void setMaintenanceRecord(List<MaintenanceRecordBean> maintenanceRecord) {
        this.maintenanceRecord = maintenanceRecord;
    }

    /**
     * Returns the live MileageRecordBean list, which stays empty unless it is filled or replaced.
     */
    public List<MileageRecordBean> getMileageRecord() {
        return mileageRecord;
    }

    public void setMileageRecord(List<MileageRecordBean> mileageRecord) {
        this.mileageRecord = mileageRecord;
    }

    /**
     * shareUrl is returned as stored, with no encoding or validation.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
