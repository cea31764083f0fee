/*
 * Holds the result of a precise valuation as a plain data carrier that extends ResponseJson. It
 * adds fields for the car's identity, city, prices, condition ratings, price trends and rankings,
 * and each field has a getter and setter that only reads or writes it. No method computes, checks
 * or converts anything, so prices, dates and mileage go in and come out as the stored strings, and
 * every unset field reads as null. Getters return the stored list and object references
 * themselves, so a caller that edits a returned list changes this model. Because the class
 * implements Serializable, every object reachable from its fields must also be serializable for
 * Java serialization to succeed.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 精准估价model
 */

public class PreciseValuationModel extends ResponseJson implements Serializable {


    /**
     * Every price here is a String, including guidePrice, purchasePrice, retailPrice,
     * wholesalePrice and the two new-car discount bounds. Any comparison or sum therefore needs
     * the caller to parse the text first and to handle null or non-numeric values.
     */
    private String cityId;
    private String cityName;
    private String environmentalStandard;
    private String guidePrice;
    private String hedgeRatioRank;
    private String id;
    private String imgUrl;
    private String makeId;
    private String makeName;
    private String mileage;
    private String modelId;
    private String modelLevel;
    private String modelLevelName;
    private String modelName;
    /**
     * The low and up discount bounds are stored separately, and nothing here checks that the low
     * value is not above the up value.
     */
    private String newCarDiscountLowPrice;
    private String newCarDiscountUpPrice;
    private String purchasePrice;
    private String regDate;
    private String retailPrice;
    private String styleFullName;
    private String styleId;
    private String styleYear;
    private String shareUrl;

    private String transferMsg;
    private String wholesalePrice;
    private String orderId;
    /**
     * custId is the only boxed Long in the class, so it stays null until set. Unboxing it into a
     * long without a null check throws NullPointerException.
     */
    private Long custId;
    private String appariseDate;
    /**
     * c2BPrices and b2CPrices are single strings kept apart from the c2BFuturePrice and
     * b2CFuturePrice lists below. Setting one never updates the other.
     */
    private String c2BPrices; //个人直卖价格
    private String b2CPrices; //过户车价格
    private String vin;
    private String accidentLevel; //无重大事故,轻微剐蹭,4S补件... 事故
    private String accidentLevelDesc;//轻微剐蹭
    private String compositeRating; //车辆综合评级
    private String compositeRatingDesc;//较新车
    private String carAgeDesc; //车龄描述,
    private String carMileageDesc; //里程描述
    private String carColorDesc; //车辆颜色不受欢迎

    /**
     * The element type is the same as QuickValuationModel's carHistoryPriceVoList, but the
     * spelling differs. Code that copies data between the two models has to map
     * carHsitoryPriceVoList to carHistoryPriceVoList itself.
     */
    private List<CarHistoryPriceVo> carHsitoryPriceVoList;//过去一年车型价格
    /**
     * Holds the same element type as QuickValuationModel's residualRatioRank list, under a
     * different field name.
     */
    private List<ResidualRatioRankBean> baoZhiLvVoList;//保值率排行榜

    /**
     * carScore and accurateCarScore share the AccurateCarScore type but are independent fields
     * with their own accessors. Setting one leaves the other null unless it is set as well.
     */
    private AccurateCarScore carScore; //评分VO
    private AccurateCarScore accurateCarScore; //评分VO
    private String transferTimes; //过户次数
    /**
     * The b2C and c2B future lists hold YearPricePaire entries, while futurePrice further down
     * holds Year2Price entries. These three lists are written and read separately, and no method
     * keeps them consistent.
     */
    private List<YearPricePaire> b2CFuturePrice;//b2C未来一年价格
    private List<YearPricePaire> c2BFuturePrice;//c2B未来一年价格
    private String colorName;

    private String colorMsg;

    /**
     * carStyleConfig holds structured CarStyleConfigModel entries, while addConfig just below is a
     * plain list of strings. The two are set independently.
     */
    private List<CarStyleConfigModel> carStyleConfig;

    private List<String> addConfig;

    /**
     * Returns the stored score object itself, so changes made through the returned reference show
     * up in this model.
     */
    public AccurateCarScore getCarScore() {
        return carScore;
    }

    public void setCarScore(AccurateCarScore carScore) {
        this.carScore = carScore;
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

    public String getColorMsg() {
        return colorMsg;
    }

    public void setColorMsg(String colorMsg) {
        this.colorMsg = colorMsg;
    }


    public String getEnvironmentalStandard() {
        return environmentalStandard;
    }

    public void setEnvironmentalStandard(String environmentalStandard) {
        this.environmentalStandard = environmentalStandard;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getHedgeRatioRank() {
        return hedgeRatioRank;
    }

    public void setHedgeRatioRank(String hedgeRatioRank) {
        this.hedgeRatioRank = hedgeRatioRank;
    }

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

    public String getModelLevel() {
        return modelLevel;
    }

    public void setModelLevel(String modelLevel) {
        this.modelLevel = modelLevel;
    }

    public String getModelLevelName() {
        return modelLevelName;
    }

    public void setModelLevelName(String modelLevelName) {
        this.modelLevelName = modelLevelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleYear() {
        return styleYear;
    }

    public void setStyleYear(String styleYear) {
        this.styleYear = styleYear;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTransferMsg() {
        return transferMsg;
    }

    public void setTransferMsg(String transferMsg) {
        this.transferMsg = transferMsg;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * Hands back the stored list reference, or null if the list was never set. Adding to the
     * returned list adds to this model's configuration.
     */
    public List<String> getAddConfig() {
        return addConfig;
    }

    public void setAddConfig(List<String> addConfig) {
        this.addConfig = addConfig;
    }

    public List<CarStyleConfigModel> getCarStyleConfig() {
        return carStyleConfig;
    }

    public void setCarStyleConfig(List<CarStyleConfigModel> carStyleConfig) {
        this.carStyleConfig = carStyleConfig;
    }


    /**
     * These six list fields are declared partway through the class. Their position has no effect,
     * because a Java field is visible to every method of its class regardless of declaration
     * order.
     */
    private List<DealerListBean> dealerList;
    /**
     * futurePrice and historyPrice both hold Year2Price entries, each with a year string and c2b
     * and c2c prices. They are separate from the YearPricePaire lists and the CarHistoryPriceVo
     * list above.
     */
    private List<Year2Price> futurePrice;
    private List<Year2Price> historyPrice;
    private List<OnSaleCarSourceBean> onSaleCarSource;
    private List<SimilarStyleConfigBean> similarStyleConfig;
    private List<StockModelRankingBean> stockModelRanking;

    public List<DealerListBean> getDealerList() {
        return dealerList;
    }

    public void setDealerList(List<DealerListBean> dealerList) {
        this.dealerList = dealerList;
    }

    public List<Year2Price> getFuturePrice() {
        return futurePrice;
    }

    public void setFuturePrice(List<Year2Price> futurePrice) {
        this.futurePrice = futurePrice;
    }

    public List<Year2Price> getHistoryPrice() {
        return historyPrice;
    }

    public void setHistoryPrice(List<Year2Price> historyPrice) {
        this.historyPrice = historyPrice;
    }

    public List<OnSaleCarSourceBean> getOnSaleCarSource() {
        return onSaleCarSource;
    }

    public void setOnSaleCarSource(List<OnSaleCarSourceBean> onSaleCarSource) {
        this.onSaleCarSource = onSaleCarSource;
    }


    public List<SimilarStyleConfigBean> getSimilarStyleConfig() {
        return similarStyleConfig;
    }

    public void setSimilarStyleConfig(List<SimilarStyleConfigBean> similarStyleConfig) {
        this.similarStyleConfig = similarStyleConfig;
    }

    public List<StockModelRankingBean> getStockModelRanking() {
        return stockModelRanking;
    }

    public void setStockModelRanking(List<StockModelRankingBean> stockModelRanking) {
        this.stockModelRanking = stockModelRanking;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * May return null. Callers that need a primitive long must check for null before unboxing.
     */
    public Long getCustId() {
        return custId;
    }

    public void setCustId(Long custId) {
        this.custId = custId;
    }


    public String getAppariseDate() {
        return appariseDate;
    }

    public void setAppariseDate(String appariseDate) {
        this.appariseDate = appariseDate;
    }


    /**
     * Reads ncmsrp, which is declared below this accessor. That is legal in Java because field
     * visibility does not depend on declaration order.
     */
    public String getNcmsrp() {
        return ncmsrp;
    }

    public void setNcmsrp(String ncmsrp) {
        this.ncmsrp = ncmsrp;
    }

    /**
     * Another String price value with no accessor logic, so it stays null until setNcmsrp is
     * called.
     */
    private String ncmsrp;

    public String getC2BPrices() {
        return c2BPrices;
    }

    public void setC2BPrices(String c2BPrices) {
        this.c2BPrices = c2BPrices;
    }

    public String getB2CPrices() {
        return b2CPrices;
    }

    public void setB2CPrices(String b2CPrices) {
        this.b2CPrices = b2CPrices;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAccidentLevel() {
        return accidentLevel;
    }

    public void setAccidentLevel(String accidentLevel) {
        this.accidentLevel = accidentLevel;
    }

    public String getAccidentLevelDesc() {
        return accidentLevelDesc;
    }

    public void setAccidentLevelDesc(String accidentLevelDesc) {
        this.accidentLevelDesc = accidentLevelDesc;
    }

    public String getCompositeRating() {
        return compositeRating;
    }

    public void setCompositeRating(String compositeRating) {
        this.compositeRating = compositeRating;
    }

    public String getCompositeRatingDesc() {
        return compositeRatingDesc;
    }

    public void setCompositeRatingDesc(String compositeRatingDesc) {
        this.compositeRatingDesc = compositeRatingDesc;
    }

    public String getCarAgeDesc() {
        return carAgeDesc;
    }

    public void setCarAgeDesc(String carAgeDesc) {
        this.carAgeDesc = carAgeDesc;
    }

    public String getCarMileageDesc() {
        return carMileageDesc;
    }

    public void setCarMileageDesc(String carMileageDesc) {
        this.carMileageDesc = carMileageDesc;
    }

    public String getCarColorDesc() {
        return carColorDesc;
    }

    public void setCarColorDesc(String carColorDesc) {
        this.carColorDesc = carColorDesc;
    }

    /**
     * The getter and setter repeat the field's spelling, so renaming the field alone would not
     * change the accessor names that callers use.
     */
    public List<CarHistoryPriceVo> getCarHsitoryPriceVoList() {
        return carHsitoryPriceVoList;
    }

    public void setCarHsitoryPriceVoList(List<CarHistoryPriceVo> carHsitoryPriceVoList) {
        this.carHsitoryPriceVoList = carHsitoryPriceVoList;
    }

    /**
     * Returns the ranking list as stored, in whatever order it was set. Nothing here sorts it by
     * rank.
     */
    public List<ResidualRatioRankBean> getBaoZhiLvVoList() {
        return baoZhiLvVoList;
    }

    public void setBaoZhiLvVoList(List<ResidualRatioRankBean> baoZhiLvVoList) {
        this.baoZhiLvVoList = baoZhiLvVoList;
    }

    /**
     * Independent of getCarScore. Reading this one returns null if only setCarScore was called.
     */
    public AccurateCarScore getAccurateCarScore() {
        return accurateCarScore;
    }

    public void setAccurateCarScore(AccurateCarScore accurateCarScore) {
        this.accurateCarScore = accurateCarScore;
    }

    public String getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(String transferTimes) {
        this.transferTimes = transferTimes;
    }

    public List<YearPricePaire> getB2CFuturePrice() {
        return b2CFuturePrice;
    }

    public void setB2CFuturePrice(List<YearPricePaire> b2CFuturePrice) {
        this.b2CFuturePrice = b2CFuturePrice;
    }

    public List<YearPricePaire> getC2BFuturePrice() {
        return c2BFuturePrice;
    }

    public void setC2BFuturePrice(List<YearPricePaire> c2BFuturePrice) {
        this.c2BFuturePrice = c2BFuturePrice;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
}
