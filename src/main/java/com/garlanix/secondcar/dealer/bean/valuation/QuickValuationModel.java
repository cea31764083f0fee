/*
 * Carries the result of a quick all-in-one query as a ResponseJson subclass. It has fields for the
 * car, its city, price descriptions by condition, price trends by year and a same-level
 * residual-ratio ranking, each read and written by a plain getter and setter. Unlike
 * PreciseValuationModel, cityId and styleId are int and guidePrice is double. Absent values
 * therefore read as 0 or 0.0 rather than null, and cannot be told apart from a real zero. Getters
 * for lists and objects return the stored references, so edits made through them change this
 * model.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 全能查询Model
 */

public class QuickValuationModel extends ResponseJson implements Serializable {


    /**
     * A single AppraisePrice object, null until setAllAppraisePrice runs. Any getter called on it
     * before then throws NullPointerException.
     */
    private AppraisePrice allAppraisePrice;
    private List<YearPricePaire> b2CFuturePrice;
    private List<YearPricePaire> c2BFuturePrice;
    private List<CarHistoryPriceVo> carHistoryPriceVoList;
    /**
     * current : 车主最低价格:31900,平台指导价:32600,车主最高价格:41900
     * desc : 车主最低价格:31900,平台指导价:32600,车主最高价格:41900
     * rank :
     * title : 买新车价格
     * value : ""
     */

    private List<NameDescPaire> carPriceDesc;
    /**
     * A primitive int, so a city that was never set reads as 0. Matching against
     * PreciseValuationModel's String cityId needs a conversion in one direction or the other.
     */
    private int cityId;
    private String cityName;
    private String color;
    private String createTime;

    //车辆排放标准
    private String environmentStandard;
    /**
     * The excellent, good and poor condition lists share the NameDescPaire type but are
     * independent. A caller showing one condition picks the matching list, and any of the three
     * may be null.
     */
    private List<NameDescPaire> excellentCondition;
    private List<NameDescPaire> goodCondition;
    /**
     * A double that defaults to 0.0, so a missing guide price reads as zero rather than as absent.
     * Any formatting for display is left to the caller.
     */
    private double guidePrice;
    private String imgUrl;
    private String mileage;
    private String orderId;
    private List<NameDescPaire> poorCondition;
    private String regDate;
    /**
     * Holds the same element type as PreciseValuationModel's baoZhiLvVoList, under a different
     * name.
     */
    private List<ResidualRatioRankBean> residualRatioRank;
    private String styleFullName;
    private int styleId;


    public AppraisePrice getAllAppraisePrice() {
        return allAppraisePrice;
    }

    public void setAllAppraisePrice(AppraisePrice allAppraisePrice) {
        this.allAppraisePrice = allAppraisePrice;
    }

    public String getEnvironmentStandard() {
        return environmentStandard;
    }

    public void setEnvironmentStandard(String environmentStandard) {
        this.environmentStandard = environmentStandard;
    }

    public List<NameDescPaire> getCarPriceDesc() {
        return carPriceDesc;
    }

    public void setCarPriceDesc(List<NameDescPaire> carPriceDesc) {
        this.carPriceDesc = carPriceDesc;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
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

    /**
     * Stores the int directly with no range check, so 0 or a negative id is kept as given.
     */
    public void setStyleId(int styleId) {
        this.styleId = styleId;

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


    public List<NameDescPaire> getExcellentCondition() {
        return excellentCondition;
    }

    public void setExcellentCondition(List<NameDescPaire> excellentCondition) {
        this.excellentCondition = excellentCondition;
    }

    public List<NameDescPaire> getGoodCondition() {
        return goodCondition;
    }

    public void setGoodCondition(List<NameDescPaire> goodCondition) {
        this.goodCondition = goodCondition;
    }

    public List<NameDescPaire> getPoorCondition() {
        return poorCondition;
    }

    public void setPoorCondition(List<NameDescPaire> poorCondition) {
        this.poorCondition = poorCondition;
    }

    public List<ResidualRatioRankBean> getResidualRatioRank() {
        return residualRatioRank;
    }

    public void setResidualRatioRank(List<ResidualRatioRankBean> residualRatioRank) {
        this.residualRatioRank = residualRatioRank;
    }

    public List<CarHistoryPriceVo> getCarHistoryPriceVoList() {
        return carHistoryPriceVoList;
    }

    public void setCarHistoryPriceVoList(List<CarHistoryPriceVo> carHistoryPriceVoList) {
        this.carHistoryPriceVoList = carHistoryPriceVoList;
    }
}
