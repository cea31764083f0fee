package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * Price text of a paid query (/adprice/getprices), shown above the query button.
 */
public class HistoryValuationPriceBean implements Serializable {

    private String price;

    public String getPrice() {
        return price;
    }
}
