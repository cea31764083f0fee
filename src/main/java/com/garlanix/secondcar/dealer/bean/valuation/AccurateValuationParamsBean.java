/*
 * Carries the precise-valuation form as mutable text fields, each with one getter and setter, and
 * implements Serializable so the whole form can be passed between screens in one extra. No field
 * is checked or converted here, so ids, dates and counts must be parsed by whoever reads them.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * The precise-valuation form, handed on to the vehicle condition screens. Dates are
 * yyyy-M-dd text, mileage in ten thousand km.
 */
public class AccurateValuationParamsBean implements Serializable {

    private String vin;
    private String styleId;
    private String cityId;
    /**
     * regDate and productDate share the yyyy-M-dd text form, where the month may be one digit
     * while the day has two, so a yyyy-MM-dd pattern would not format or parse every value the
     * same way.
     */
    private String regDate;
    private String productDate;
    /**
     * mileage is text counted in ten thousand km, so "3.5" means 35,000 km.
     */
    private String mileage;
    private String colorId;
    private String transferTimes;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(String transferTimes) {
        this.transferTimes = transferTimes;
    }
}
