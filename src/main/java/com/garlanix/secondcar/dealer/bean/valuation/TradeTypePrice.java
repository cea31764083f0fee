/*
 * Combines three TradePrice objects, one per trade type, into a 3-by-3 grid of prices. For
 * example, getB_Prices().getPrice_C() reads the C-class price of the b type.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * 精准估价结果
 * */
public class TradeTypePrice implements Serializable {
    /**
     * Each TradePrice stays null until its setter runs. Calling a price getter on a null one
     * throws NullPointerException.
     */
    private TradePrice a_Prices;
    private TradePrice b_Prices;
    private TradePrice c_Prices;

    public TradePrice getA_Prices() {
        return a_Prices;
    }

    public void setA_Prices(TradePrice a_Prices) {
        this.a_Prices = a_Prices;
    }

    public TradePrice getB_Prices() {
        return b_Prices;
    }

    public void setB_Prices(TradePrice b_Prices) {
        this.b_Prices = b_Prices;
    }

    public TradePrice getC_Prices() {
        return c_Prices;
    }

    public void setC_Prices(TradePrice c_Prices) {
        this.c_Prices = c_Prices;
    }
}
