package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * A recent trade of the style: mileage in ten thousand km (text), listing price in ten
 * thousand yuan.
 */
public class TradeHistoryBean implements Serializable {

    private String fullName;
    private String purchaseDate;
    private String mileage;
    private double listingPrice;
    private String publishDate;

    public String getFullName() {
        return fullName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getMileage() {
        return mileage;
    }

    public double getListingPrice() {
        return listingPrice;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
