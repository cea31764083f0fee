/*
 * Carries one car valuation result as a ResponseJson subclass: make, model, style and city ids and
 * names, a guide price, the AppraisePrice in allAppraisePrice, historyPrice and futurePrice series
 * of Year2Price, configuration lists and a trade history. The class is only fields with
 * pass-through getters and setters, so there is no shared logic or call order to respect. Object
 * fields, every list and the boxed mileage read null until set, while primitive ints and doubles
 * read 0.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

public class FreeValuationModel extends ResponseJson implements Serializable {

    /**
     * Primitive int and double fields read 0 when absent, so a 0 id or price cannot be told apart
     * from a missing value.
     */
    private int id;
    /**
     * 保值率排名
     */
    private int hedgeRatioRank;
    /**
     * 指导价 +
     */
    private double guidePrice;
    /**
     * 最新的整车价格+
     */
    private AppraisePrice allAppraisePrice;
    /**
     * 报告id+
     */
    private int reportId;
    /**
     * 车系名称+
     */
    private String modelName;
    /**
     * 车系id+
     */
    private int modelId;
    /**
     * 城市id+
     */
    private int cityId;
    /**
     * 城市名称+
     */
    private String cityName;
    /**
     * 车全款式名称+
     */
    private String styleFullName;
    /**
     * 车图片
     */
    private String imgUrl;


    /**
     * A series of Year2Price points that stays null until setHistoryPrice runs, unlike
     * HistoryValuationModel, whose lists start empty.
     */
    private List<Year2Price> historyPrice;

    /**
     * 行驶里程
     */
    private Double mileage;
    /**
     * 环保标准+
     */
    private String environmentalStandard;
    /**
     * 上牌时间+
     */
    private String regDate;
    /**
     * 品牌Id
     */
    private int makeId;
    /**
     * 品牌名称+
     */
    private String makeName;

    /**
     * 车级别 厂商 和经销商里让+
     */
    private int modelLevel;
    /**
     * 车级别+
     */
    private String modelLevelName;
    /**
     * 车款式id
     */
    private int styleId;

    private String shareUrl;

    /**
     * 预测的保值率以及估价
     */
    private List<Year2Price> futurePrice;

    /**
     * The two new-car discount prices are primitive doubles, so both read 0.0 when not supplied.
     */
    private double newCarDiscountLowPrice;

    private double newCarDiscountUpPrice;


    /**
     * Both configuration lists are null until set, and their setters store the given reference.
     */
    private List<CarStyleConfigModel> carStyleConfig;

    private List<String> addConfig;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Year2Price> getHistoryPrice() {
        return historyPrice;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getHistoryPrice.
     */
    public void setHistoryPrice(List<Year2Price> historyPriceList) {
        this.historyPrice = historyPriceList;
    }

    /**
     * May return null when no AppraisePrice was set, so check before reading its four
     * TradeTypePrice slots.
     */
    public AppraisePrice getAllAppraisePrice() {
        return allAppraisePrice;
    }

    public void setAllAppraisePrice(AppraisePrice allAppraisePrice) {
        this.allAppraisePrice = allAppraisePrice;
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

    public String getEnvironmentalStandard() {
        return environmentalStandard;
    }

    public void setEnvironmentalStandard(String environmentalStandard) {
        this.environmentalStandard = environmentalStandard;
    }

    /**
     * guidePrice is a double here but a String in HistoryValuationModel, so moving the value
     * between the two needs conversion.
     */
    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getHedgeRatioRank() {
        return hedgeRatioRank;
    }

    public void setHedgeRatioRank(int hedgeRatioRank) {
        this.hedgeRatioRank = hedgeRatioRank;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    /**
     * The accessor names use the spelling Mielage while the field is mileage. The boxed Double
     * returns null when unset rather than 0.
     */
    public Double getMielage() {
        return mileage;
    }

    /**
     * Null is accepted and stored, which clears any earlier mileage.
     */
    public void setMielage(Double mielage) {
        this.mileage = mielage;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getModelLevel() {
        return modelLevel;
    }

    public void setModelLevel(int modelLevel) {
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

    public double getNewCarDiscountLowPrice() {
        return newCarDiscountLowPrice;
    }

    public void setNewCarDiscountLowPrice(double newCarDiscountLowPrice) {
        this.newCarDiscountLowPrice = newCarDiscountLowPrice;
    }

    public double getNewCarDiscountUpPrice() {
        return newCarDiscountUpPrice;
    }

    public void setNewCarDiscountUpPrice(double newCarDiscountUpPrice) {
        this.newCarDiscountUpPrice = newCarDiscountUpPrice;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    /**
     * styleId is an int with a setter here, unlike the String styleId in HistoryValuationModel.
     */
    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<Year2Price> getFuturePrice() {
        return futurePrice;
    }

    public void setFuturePrice(List<Year2Price> futurePrice) {
        this.futurePrice = futurePrice;
    }

    /**
     * Returns the tradeHistory list declared below the accessors; it reads null until
     * setTradeHistory runs.
     */
    public List<TradeHistoryBean> getTradeHistory() {
        return tradeHistory;
    }

    public void setTradeHistory(List<TradeHistoryBean> tradeHistory) {
        this.tradeHistory = tradeHistory;
    }

    /**
     * Declared last and, like the other lists in this class, given no initial value, so it starts
     * null.
     */
    private List<TradeHistoryBean> tradeHistory;

}
