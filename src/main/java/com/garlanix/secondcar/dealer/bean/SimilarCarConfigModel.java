/*
 * Models a response describing a similar car style: price figures, an image link, a full style
 * name and three lists of config entries. It extends ResponseJson, so it carries whatever that
 * class defines alongside the fields declared here. It is a plain bean filled through setters.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.bean.valuation.CarStyleConfigModel;
import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.List;

public class SimilarCarConfigModel extends ResponseJson implements Serializable{

    /**
     * Prices are doubles that read 0.0 when never set, so a 0.0 here cannot be told apart from a
     * missing value.
     */
    private double discountLowPrice;
    private double discountUpPrice;
    private double guidePrice;
    private String imgUrl;
    private String styleFullName;
    /**
     * The three lists are null until their setters run. The getters hand back the stored list
     * objects, not copies.
     */
    private List<String> addConfig;
    private List<CarStyleConfigModel> carStyleConfig;
    private List<String> reduceConfig;

    public double getDiscountLowPrice() {
        return discountLowPrice;
    }

    public void setDiscountLowPrice(double discountLowPrice) {
        this.discountLowPrice = discountLowPrice;
    }

    public double getDiscountUpPrice() {
        return discountUpPrice;
    }

    public void setDiscountUpPrice(double discountUpPrice) {
        this.discountUpPrice = discountUpPrice;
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

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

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

    public List<String> getReduceConfig() {
        return reduceConfig;
    }

    public void setReduceConfig(List<String> reduceConfig) {
        this.reduceConfig = reduceConfig;
    }
}
