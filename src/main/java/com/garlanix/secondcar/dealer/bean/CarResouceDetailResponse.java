/*
 * Holds the detail view of one car listing as a serializable data object. It contains a DetailBean
 * with the car's own fields, two lists of other listings, and a show flag for each of those lists.
 * DetailBean in turn holds lists of name/value config rows, picture records and result rows, plus
 * a plain list of strings. Every type is a mutable bean with no logic: getters return the stored
 * reference and setters replace it, so nothing is copied, checked or derived. SameSellPriceBean
 * and SameModelBean declare identical fields but are distinct classes, so a list of one cannot be
 * assigned to a field of the other.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object reaches every non-transient field and throws
 * NotSerializableException on any value whose class does not implement Serializable, which is why
 * every nested type implements it too. List is not itself Serializable, so a list field only
 * survives serialization if the list instance stored in it is. No serialVersionUID is declared, so
 * the runtime computes one from the class shape; adding, removing or retyping a field makes copies
 * serialized before the change unreadable.
 */
public class CarResouceDetailResponse implements Serializable{

    /**
     * Null until setDetail is called. The list fields and flags below neither depend on it nor
     * report whether it is present.
     */
    private DetailBean detail;
    /**
     * Null until set, and possibly empty. Each element is a separate SameSellPriceBean, and
     * nothing here removes entries that are duplicated or marked by isDel.
     */
    private List<SameSellPriceBean> sameSellPrice;
    private List<SameModelBean> sameModel;

    /**
     * Both flags default to false and are stored apart from the lists they name. A flag can be
     * true while its list is null or empty, and false while the list has entries, so code that
     * shows a list should check both the flag and the list.
     */
    private boolean sameModelShow;
    private boolean sameSellPriceShow;

    /**
     * Returns the same DetailBean instance this response holds, so changes made through it also
     * change this response.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing it alters this
     * response. Returns null if the list was never set.
     */
    public List<SameSellPriceBean> getSameSellPrice() {
        return sameSellPrice;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getSameSellPrice.
     */
    public void setSameSellPrice(List<SameSellPriceBean> sameSellPrice) {
        this.sameSellPrice = sameSellPrice;
    }

    public List<SameModelBean> getSameModel() {
        return sameModel;
    }

    public void setSameModel(List<SameModelBean> sameModel) {
        this.sameModel = sameModel;
    }

    /**
     * The is- prefix goes with the primitive boolean field; bean introspection maps it to a
     * property named sameModelShow.
     */
    public boolean isSameModelShow() {
        return sameModelShow;
    }

    public void setSameModelShow(boolean sameModelShow) {
        this.sameModelShow = sameModelShow;
    }

    public boolean isSameSellPriceShow() {
        return sameSellPriceShow;
    }

    public void setSameSellPriceShow(boolean sameSellPriceShow) {
        this.sameSellPriceShow = sameSellPriceShow;
    }

    /**
     * As a static nested class it holds no reference to an enclosing response. It can be created
     * on its own with new CarResouceDetailResponse.DetailBean() through its implicit no-argument
     * constructor.
     */
    public static class DetailBean  implements Serializable{

        private String accident;
        /**
         * Primitive int, so an unset value reads as 0, which cannot be told apart from a real 0.
         */
        private int addMaintenance;
        /**
         * Money values here use three types. appraisePrice, phonePrice and sellPrice are double,
         * reportPrice is int, and beginSellPrice and endSellPrice are String. Comparing or
         * combining them needs a conversion first.
         */
        private double appraisePrice;
        private String appraiser;
        private int authStatus;
        /**
         * Kept as text, unlike sellPrice. Parsing it with Double.parseDouble throws
         * NullPointerException when it is null and NumberFormatException when it is not numeric.
         */
        private String beginSellPrice;
        private String bodyColor;
        private String bsqValueName;
        /**
         * A String here, while PicCarSourceListBean.carSourceId is an int. Matching pictures to
         * this listing needs a conversion on one side.
         */
        private String carSourceID;
        /**
         * cityId and cityName are set independently, and nothing here keeps the name consistent
         * with the id.
         */
        private int cityId;
        private String cityName;
        private int customerId;
        private String detailAdress;
        private String drivingMode;
        private String emission;
        private String endSellPrice;
        private int evaluable;
        /**
         * exhaust and exhaustStr are two separately set fields. Neither is derived from the other,
         * so updating one leaves the other unchanged.
         */
        private int exhaust;
        private String exhaustStr;
        private String fuelType;
        private String hitchOtherDescription;
        private String imgUrl;
        /**
         * isBuy, isCollect and isSendVin are int with no enforced range, so any int can be stored.
         * isImport, by contrast, is a String.
         */
        private int isBuy;
        private int isCollect;
        private String isImport;
        private int isSendVin;
        /**
         * The licensed city and province fields are separate from cityId, cityName, provId and
         * provName, and are set independently of them.
         */
        private int licensedCityId;
        private String licensedCityName;
        /**
         * licensedDate and licensedDay are both unparsed text. Nothing checks their format or
         * relates one to the other.
         */
        private String licensedDate;
        private String licensedDay;
        private int licensedProvId;
        private String licensedProvName;
        private String lookCarAdress;
        private String maintainUrl;
        private int makeId;
        /**
         * A double here, but a String in SameSellPriceBean and SameModelBean, so moving a value
         * between them needs parsing or formatting.
         */
        private double mileage;
        /**
         * Because of the capital ID in getModelID, bean introspection names this property modelID,
         * not modelId.
         */
        private int modelID;
        private String modelName;
        private String orderNum;
        private String ownerDes;
        private String phone;
        private double phonePrice;
        private String productionDate;
        private int provId;
        private String provName;
        private String publishTime;
        private String recheck;
        private int reportPrice;
        /**
         * Text rather than a number, so any string, including a non-numeric one, can be stored.
         */
        private String seatCount;
        private double sellPrice;
        private String shareUrl;
        private String status;
        private String styleFullName;
        private int styleId;
        private String successTime;
        private String userName;
        private String vinCode;
        private int vinCodeStatus;
        /**
         * This list and the three below are null until set, and each getter hands back the stored
         * list itself.
         */
        private List<CarConfigBean> carConfig;
        private List<PicCarSourceListBean> picCarSourceList;
        /**
         * A plain list of strings kept apart from picCarSourceList. Neither list is built from the
         * other, so they can disagree in length or content.
         */
        private List<String> picList;
        private List<ResultDetailBean> resultDetail;

        public String getAppraiser() {
            return appraiser;
        }

        public void setAppraiser(String appraiser) {
            this.appraiser = appraiser;
        }

        public String getRecheck() {
            return recheck;
        }

        public void setRecheck(String recheck) {
            this.recheck = recheck;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public String getAccident() {
            return accident;
        }

        public void setAccident(String accident) {
            this.accident = accident;
        }

        public int getAddMaintenance() {
            return addMaintenance;
        }

        public void setAddMaintenance(int addMaintenance) {
            this.addMaintenance = addMaintenance;
        }

        public double getAppraisePrice() {
            return appraisePrice;
        }

        public void setAppraisePrice(double appraisePrice) {
            this.appraisePrice = appraisePrice;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getBeginSellPrice() {
            return beginSellPrice;
        }

        public void setBeginSellPrice(String beginSellPrice) {
            this.beginSellPrice = beginSellPrice;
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

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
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

        public String getDetailAdress() {
            return detailAdress;
        }

        public void setDetailAdress(String detailAdress) {
            this.detailAdress = detailAdress;
        }

        public String getDrivingMode() {
            return drivingMode;
        }

        public void setDrivingMode(String drivingMode) {
            this.drivingMode = drivingMode;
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

        public int getEvaluable() {
            return evaluable;
        }

        public void setEvaluable(int evaluable) {
            this.evaluable = evaluable;
        }

        public int getExhaust() {
            return exhaust;
        }

        public void setExhaust(int exhaust) {
            this.exhaust = exhaust;
        }

        public String getExhaustStr() {
            return exhaustStr;
        }

        public void setExhaustStr(String exhaustStr) {
            this.exhaustStr = exhaustStr;
        }

        public String getFuelType() {
            return fuelType;
        }

        public void setFuelType(String fuelType) {
            this.fuelType = fuelType;
        }

        public String getHitchOtherDescription() {
            return hitchOtherDescription;
        }

        public void setHitchOtherDescription(String hitchOtherDescription) {
            this.hitchOtherDescription = hitchOtherDescription;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Named getIsBuy because the field is an int, not a boolean. Introspection maps it to a
         * property called isBuy.
         */
        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getIsImport() {
            return isImport;
        }

        public void setIsImport(String isImport) {
            this.isImport = isImport;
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

        public String getLicensedDate() {
            return licensedDate;
        }

        public void setLicensedDate(String licensedDate) {
            this.licensedDate = licensedDate;
        }

        public String getLicensedDay() {
            return licensedDay;
        }

        public void setLicensedDay(String licensedDay) {
            this.licensedDay = licensedDay;
        }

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

        public String getLookCarAdress() {
            return lookCarAdress;
        }

        public void setLookCarAdress(String lookCarAdress) {
            this.lookCarAdress = lookCarAdress;
        }

        public String getMaintainUrl() {
            return maintainUrl;
        }

        public void setMaintainUrl(String maintainUrl) {
            this.maintainUrl = maintainUrl;
        }

        public int getMakeId() {
            return makeId;
        }

        public void setMakeId(int makeId) {
            this.makeId = makeId;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        /**
         * Returns 0 when no model was set, since the field is a primitive int.
         */
        public int getModelID() {
            return modelID;
        }

        public void setModelID(int modelID) {
            this.modelID = modelID;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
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

        public double getPhonePrice() {
            return phonePrice;
        }

        public void setPhonePrice(double phonePrice) {
            this.phonePrice = phonePrice;
        }

        public String getProductionDate() {
            return productionDate;
        }

        public void setProductionDate(String productionDate) {
            this.productionDate = productionDate;
        }

        public int getProvId() {
            return provId;
        }

        public void setProvId(int provId) {
            this.provId = provId;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getReportPrice() {
            return reportPrice;
        }

        public void setReportPrice(int reportPrice) {
            this.reportPrice = reportPrice;
        }

        public String getSeatCount() {
            return seatCount;
        }

        public void setSeatCount(String seatCount) {
            this.seatCount = seatCount;
        }

        /**
         * Returns 0.0 when unset. Text-valued prices elsewhere in this class must be parsed before
         * they can be compared with it.
         */
        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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

        public int getStyleId() {
            return styleId;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public int getVinCodeStatus() {
            return vinCodeStatus;
        }

        public void setVinCodeStatus(int vinCodeStatus) {
            this.vinCodeStatus = vinCodeStatus;
        }

        /**
         * Returns the stored list by reference, so edits through it change this DetailBean.
         * Returns null if the list was never set.
         */
        public List<CarConfigBean> getCarConfig() {
            return carConfig;
        }

        public void setCarConfig(List<CarConfigBean> carConfig) {
            this.carConfig = carConfig;
        }

        public List<PicCarSourceListBean> getPicCarSourceList() {
            return picCarSourceList;
        }

        public void setPicCarSourceList(List<PicCarSourceListBean> picCarSourceList) {
            this.picCarSourceList = picCarSourceList;
        }

        /**
         * Hands back the same list object held by the field, with no copy and no null check.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public List<ResultDetailBean> getResultDetail() {
            return resultDetail;
        }

        public void setResultDetail(List<ResultDetailBean> resultDetail) {
            this.resultDetail = resultDetail;
        }

        /**
         * One name/value pair, both stored as text with no checks. Nothing here merges entries
         * that share a name.
         */
        public static class CarConfigBean implements Serializable {

            private String configName;
            private String configValue;

            public String getConfigName() {
                return configName;
            }

            public void setConfigName(String configName) {
                this.configName = configName;
            }

            public String getConfigValue() {
                return configValue;
            }

            public void setConfigValue(String configValue) {
                this.configValue = configValue;
            }
        }

        /**
         * sort and isDel are only stored. Nothing here orders picCarSourceList by sort or drops
         * entries by isDel, so a caller needing either must do it itself.
         */
        public static class PicCarSourceListBean implements Serializable {

            /**
             * anno is a String and annotation is an int. They are separate fields, and nothing
             * here relates one to the other.
             */
            private String anno;
            private int annotation;
            private String batchNumber;
            private int carSourceId;
            private String createTime;
            private String description;
            /**
             * Primitive int id, so an unset record reads as id 0.
             */
            private int id;
            private int imageType;
            /**
             * A second imgUrl, kept apart from DetailBean.imgUrl. Neither value is derived from
             * the other.
             */
            private String imgUrl;
            private int isDel;
            private int sort;

            public String getAnno() {
                return anno;
            }

            public void setAnno(String anno) {
                this.anno = anno;
            }

            public int getAnnotation() {
                return annotation;
            }

            public void setAnnotation(int annotation) {
                this.annotation = annotation;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public int getCarSourceId() {
                return carSourceId;
            }

            public void setCarSourceId(int carSourceId) {
                this.carSourceId = carSourceId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getImageType() {
                return imageType;
            }

            public void setImageType(int imageType) {
                this.imageType = imageType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Groups a text description, a name and an int count. hitchCount is not range-checked, so
         * negative values are kept as given.
         */
        public static class ResultDetailBean  implements Serializable {

            private String description;
            private int hitchCount;
            private String hitchName;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getHitchCount() {
                return hitchCount;
            }

            public void setHitchCount(int hitchCount) {
                this.hitchCount = hitchCount;
            }

            public String getHitchName() {
                return hitchName;
            }

            public void setHitchName(String hitchName) {
                this.hitchName = hitchName;
            }
        }
    }

    /**
     * Most values are text here, so mileage and sellPrice are Strings while DetailBean holds them
     * as double. hasMaintenance, hasView and isDel are the only int fields.
     */
    public static class SameSellPriceBean implements Serializable{

        private String carSourceID;
        private String carSourceImageUrl;
        private String cityName;
        private String fullName;
        private int hasMaintenance;
        private int hasView;
        /**
         * Stored only; an entry stays in sameSellPrice whatever value this holds.
         */
        private int isDel;
        private String licensedDate;
        private String mileage;
        private String publishTime;
        private String sellPrice;
        /**
         * Text like the other price values in this class, with no format check.
         */
        private String wavePrice;

        public String getCarSourceID() {
            return carSourceID;
        }

        public void setCarSourceID(String carSourceID) {
            this.carSourceID = carSourceID;
        }

        public String getCarSourceImageUrl() {
            return carSourceImageUrl;
        }

        public void setCarSourceImageUrl(String carSourceImageUrl) {
            this.carSourceImageUrl = carSourceImageUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getHasMaintenance() {
            return hasMaintenance;
        }

        public void setHasMaintenance(int hasMaintenance) {
            this.hasMaintenance = hasMaintenance;
        }

        public int getHasView() {
            return hasView;
        }

        public void setHasView(int hasView) {
            this.hasView = hasView;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getLicensedDate() {
            return licensedDate;
        }

        public void setLicensedDate(String licensedDate) {
            this.licensedDate = licensedDate;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        /**
         * Returns the text as stored, or null if unset. Numeric sorting or comparison needs a
         * parse first.
         */
        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getWavePrice() {
            return wavePrice;
        }

        public void setWavePrice(String wavePrice) {
            this.wavePrice = wavePrice;
        }
    }

    /**
     * Has the same fields and types as SameSellPriceBean, but the two share no supertype other
     * than Object. A change to one class does not carry over to the other, and code that handles
     * both must treat them separately.
     */
    public static class SameModelBean implements Serializable{

        private String carSourceID;
        private String carSourceImageUrl;
        private String cityName;
        private String fullName;
        private int hasMaintenance;
        private int hasView;
        /**
         * Stored only; the sameModel list keeps an entry whatever value this holds.
         */
        private int isDel;
        private String licensedDate;
        private String mileage;
        private String publishTime;
        private String sellPrice;
        private String wavePrice;

        public String getCarSourceID() {
            return carSourceID;
        }

        public void setCarSourceID(String carSourceID) {
            this.carSourceID = carSourceID;
        }

        public String getCarSourceImageUrl() {
            return carSourceImageUrl;
        }

        public void setCarSourceImageUrl(String carSourceImageUrl) {
            this.carSourceImageUrl = carSourceImageUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getHasMaintenance() {
            return hasMaintenance;
        }

        public void setHasMaintenance(int hasMaintenance) {
            this.hasMaintenance = hasMaintenance;
        }

        public int getHasView() {
            return hasView;
        }

        public void setHasView(int hasView) {
            this.hasView = hasView;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public String getLicensedDate() {
            return licensedDate;
        }

        public void setLicensedDate(String licensedDate) {
            this.licensedDate = licensedDate;
        }

        /**
         * Returns text, unlike DetailBean.getMileage, which returns a double.
         */
        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getWavePrice() {
            return wavePrice;
        }

        /**
         * Replaces the stored text as given; null and empty strings are both accepted.
         */
        public void setWavePrice(String wavePrice) {
            this.wavePrice = wavePrice;
        }
    }
}
