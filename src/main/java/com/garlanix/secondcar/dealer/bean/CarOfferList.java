package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

/**
 * One dealer's new-car offer in CarOfferListBean. price is in 10k yuan ("0" when none); tels holds
 * the phone numbers separated by commas.
 */
public class CarOfferList implements Serializable {

    private String fulleName;
    private String address;
    private String price;
    private String tels;

    public String getFulleName() {
        return fulleName;
    }

    public void setFulleName(String fulleName) {
        this.fulleName = fulleName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTels() {
        return tels;
    }

    public void setTels(String tels) {
        this.tels = tels;
    }
}
