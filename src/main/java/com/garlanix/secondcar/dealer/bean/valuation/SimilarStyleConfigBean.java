package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * A similar style with its price (numeric text, ten thousand yuan).
 */
public class SimilarStyleConfigBean implements Serializable {

    private String styleId;
    private String styleFullName;
    private String price;

    public String getStyleId() {
        return styleId;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public String getPrice() {
        return price;
    }
}
