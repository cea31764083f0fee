/*
 * Holds the extra filter choices for the sell listing as strings: an exhaust choice, car age and
 * mileage values, and begin/end bounds for car age, mileage and exhaust. The constructor runs
 * init, so a new object starts with all six bounds at "0" and exhaust at "不限", while carAge and
 * mileage stay null until set. Callers can run init again to reset a selection, and the class
 * implements Serializable so the whole selection can be serialized as one object.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class FiltrateMoreForSellInfo implements Serializable {

    private String exhaust;//排量
    private String carAge;//车龄
    private String mileage;//里程区间
    private String beginCarAge;//开始车龄
    private String endCarAge;//结束车龄
    private String beginMileage;//选择的开始里程
    private String endMileage;//选择的结束里程
    private String beginExhaust;
    private String endExhaust;

    /**
     * Delegating to init keeps a new object and a reset object on the same defaults.
     */
    public FiltrateMoreForSellInfo() {
        init();
    }

    /**
     * Resets only the six bounds and exhaust; carAge and mileage keep whatever was set before, so
     * clearing a selection fully also needs those two setters.
     */
    public void init() {
        beginCarAge = "0";
        endCarAge = "0";
        beginMileage = "0";
        endMileage = "0";
        beginExhaust = "0";
        endExhaust = "0";
        exhaust = "不限";
    }

    public String getExhaust() {
        return exhaust;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBeginCarAge() {
        return beginCarAge;
    }

    public void setBeginCarAge(String beginCarAge) {
        this.beginCarAge = beginCarAge;
    }

    public String getEndCarAge() {
        return endCarAge;
    }

    public void setEndCarAge(String endCarAge) {
        this.endCarAge = endCarAge;
    }

    public String getBeginMileage() {
        return beginMileage;
    }

    public void setBeginMileage(String beginMileage) {
        this.beginMileage = beginMileage;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(String endMileage) {
        this.endMileage = endMileage;
    }

    public String getBeginExhaust() {
        return beginExhaust;
    }

    public void setBeginExhaust(String beginExhaust) {
        this.beginExhaust = beginExhaust;
    }

    public String getEndExhaust() {
        return endExhaust;
    }

    public void setEndExhaust(String endExhaust) {
        this.endExhaust = endExhaust;
    }
}
