/*
 * Holds one year's pair of prices, c2b and c2c. The futurePrice and historyPrice lists of
 * PreciseValuationModel use this type.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * 未来一年价格Model
 */

public class Year2Price implements Serializable {
    /**
     * The prices are primitive doubles that default to 0.0, while year is a String that stays null
     * when unset. Only the year can show that an entry is missing.
     */
    private double c2bPrice;
    private double c2cPrice;
    private String year;

    public double getC2bPrice() {
        return c2bPrice;
    }

    public void setC2bPrice(double c2bPrice) {
        this.c2bPrice = c2bPrice;
    }

    public double getC2cPrice() {
        return c2cPrice;
    }

    public void setC2cPrice(double c2cPrice) {
        this.c2cPrice = c2cPrice;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
