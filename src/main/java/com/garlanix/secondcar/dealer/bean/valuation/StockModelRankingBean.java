package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * A city and how many cars of the model are on sale there.
 */
public class StockModelRankingBean implements Serializable {

    private String cityName;
    private int onSale;

    public String getCityName() {
        return cityName;
    }

    public int getOnSale() {
        return onSale;
    }
}
