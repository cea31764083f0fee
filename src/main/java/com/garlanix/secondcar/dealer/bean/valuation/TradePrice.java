/*
 * Groups three condition-class prices, A, B and C, as primitive doubles with getters and setters.
 * TradeTypePrice holds three of these objects.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * 车况评估的模型：A类，B类，C类
 */
public class TradePrice implements Serializable {

    /**
     * An unset class price reads as 0.0, not null, so a zero price cannot be told apart from a
     * missing one.
     */
    private double price_A;
    private double price_B;
    private double price_C;

    public double getPrice_A() {
        return price_A;
    }

    public void setPrice_A(double price_A) {
        this.price_A = price_A;
    }

    public double getPrice_B() {
        return price_B;
    }

    public void setPrice_B(double price_B) {
        this.price_B = price_B;
    }

    public double getPrice_C() {
        return price_C;
    }

    public void setPrice_C(double price_C) {
        this.price_C = price_C;
    }
}
