package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * A future price point: year as yyyy-MM(-dd) text and the price (numeric text, ten
 * thousand yuan).
 */
public class YearPricePaire implements Serializable {

    private String year;
    private String price;

    public String getYear() {
        return year;
    }

    public String getPrice() {
        return price;
    }
}
