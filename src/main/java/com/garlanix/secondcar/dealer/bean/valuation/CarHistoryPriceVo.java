package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * One past trade of the style: dates, mileage and price (ten thousand km / yuan).
 */
public class CarHistoryPriceVo implements Serializable {

    private String publishDate;
    private String buyCarDate;
    private String mileage;
    private String price;

    public String getPublishDate() {
        return publishDate;
    }

    public String getBuyCarDate() {
        return buyCarDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPrice() {
        return price;
    }
}
