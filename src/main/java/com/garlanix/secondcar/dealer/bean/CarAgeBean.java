/*
 * Holds one car-age choice, set only through the constructor: an id, low and high age bounds, and
 * a label. Low is not checked against high.
 */
package com.garlanix.secondcar.dealer.bean;

public class CarAgeBean {
    public int id;
    public int carLowAge;
    public int carHigAge;
    public String carAgeStr;

    public CarAgeBean(int id, int carLowAge, int carHigAge, String carAgeStr) {
        this.id = id;
        this.carLowAge = carLowAge;
        this.carHigAge = carHigAge;
        this.carAgeStr = carAgeStr;
    }
}
