/*
 * Coupon states mapped to fixed codes through value(): unused 0, used 1, expired 2.
 */
package com.garlanix.secondcar.dealer.enums;

/**
 * 优惠券状态
 */

public enum CouponType {
    unused(0),  //未使用
    used(1), //已使用
    expired(2); //已过期

    int type;

    CouponType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
