package com.garlanix.secondcar.dealer.bean.record;

import java.io.Serializable;

/**
 * A free-use coupon, or one use of it in the usage records. dealType 0 is a use, other
 * values a return.
 */
public class CouponBean implements Serializable {

    private String couponName;
    private int couponNum;
    private String releaseDate;
    private String expireDate;
    private String orderId;
    private String orderTime;
    private int dealType;

    public String getCouponName() {
        return couponName;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getDealType() {
        return dealType;
    }
}
