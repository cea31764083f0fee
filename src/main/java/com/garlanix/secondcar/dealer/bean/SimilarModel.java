/*
 * Holds one similar car style as a plain mutable record. Every field has a getter and setter pair
 * with no checks, so values stay exactly as set, and nothing in the class links price to the two
 * configuration lists.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * One similar car style (/appraise/getSimilarCarStyleList): its price in 10k yuan and the
 * configuration it adds or lacks against the valued style.
 */
public class SimilarModel extends BaseBean {

    private int styleId;
    private String styleFullName;
    private double price;
    /**
     * addConfig and reduceConfig start as null and stay null until their setters run, so a caller
     * must check for null before iterating either list.
     */
    private List<String> addConfig;
    private List<String> reduceConfig;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getAddConfig() {
        return addConfig;
    }

    public void setAddConfig(List<String> addConfig) {
        this.addConfig = addConfig;
    }

    public List<String> getReduceConfig() {
        return reduceConfig;
    }

    public void setReduceConfig(List<String> reduceConfig) {
        this.reduceConfig = reduceConfig;
    }
}
