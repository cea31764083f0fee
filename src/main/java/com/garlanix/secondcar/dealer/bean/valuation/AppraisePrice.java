/*
 * Groups four TradeTypePrice results, one for each trade type named B2B, B2C, C2B and C2C.
 * FreeValuationModel holds one of these as allAppraisePrice, and the class has only accessors.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

public class AppraisePrice implements Serializable {

    /**
     * Each slot stays null until its setter runs, so a caller reading a price must check for null
     * first.
     */
    private TradeTypePrice b2BPrices;
    private TradeTypePrice b2CPrices;
    private TradeTypePrice c2BPrices;
    private TradeTypePrice c2CPrices;

    public TradeTypePrice getB2BPrices() {
        return b2BPrices;
    }

    public void setB2BPrices(TradeTypePrice b2BPrices) {
        this.b2BPrices = b2BPrices;
    }

    public TradeTypePrice getB2CPrices() {
        return b2CPrices;
    }

    public void setB2CPrices(TradeTypePrice b2CPrices) {
        this.b2CPrices = b2CPrices;
    }

    public TradeTypePrice getC2BPrices() {
        return c2BPrices;
    }

    public void setC2BPrices(TradeTypePrice c2BPrices) {
        this.c2BPrices = c2BPrices;
    }

    public TradeTypePrice getC2CPrices() {
        return c2CPrices;
    }

    public void setC2CPrices(TradeTypePrice c2CPrices) {
        this.c2CPrices = c2CPrices;
    }
}
