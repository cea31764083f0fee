package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * One car on sale: platform, registration date, mileage, days in stock and price (numeric
 * text).
 */
public class CarSourceDetailListBean implements Serializable {

    private String onSalePlatform;
    private String regDate;
    private String mileage;
    private String stockDays;
    private String price;

    public String getOnSalePlatform() {
        return onSalePlatform;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getStockDays() {
        return stockDays;
    }

    public String getPrice() {
        return price;
    }
}
