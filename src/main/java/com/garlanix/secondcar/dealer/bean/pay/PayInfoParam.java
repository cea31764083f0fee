/*
 * Carries one order's payment details between screens as a mutable Serializable record. Each field
 * has a getter and setter with no validation, so whoever fills it decides which fields are set.
 * Amounts such as payMoney and balance are text, so any comparison, for example whether the
 * balance covers the payment, needs parsing first.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;

/**
 * What the pay screens and the pay password dialog need to know about one order. lock is
 * set when the pay password is locked, so only third-party payment is offered.
 */
public class PayInfoParam implements Serializable {

    private String orderId;
    private String orederDesc;
    private String payMoney;
    private String balance;
    /**
     * vip is text rather than a boolean flag.
     */
    private String vip;
    private String vin;
    private int goodsId;
    private int goodsType;
    /**
     * payType and goodsType are bare int codes, and their meanings are not defined in this class.
     */
    private int payType;
    /**
     * lock defaults to false, so a bean filled without a call to setLock counts as unlocked.
     */
    private boolean lock;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrederDesc() {
        return orederDesc;
    }

    public void setOrederDesc(String orederDesc) {
        this.orederDesc = orederDesc;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
