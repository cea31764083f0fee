/*
 * A response bean for one purchasable goods item, adding balance, surplusCount, price, pay type
 * and a vip flag to ResponseJson.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.network.ResponseJson;

public class MemberPrivilegeBean extends ResponseJson {


    /**
     * The boxed Integer and Long fields read null until set. surplusCount starts at 0, so its
     * getter returns null only if a setter passes null.
     */
    private Integer balance;

    private String desc;

    private Long goodsId;

    private String goodsName;

    private Integer surplusCount = 0;
    private double goodsPrice;
    private double payType;
    private boolean vip;

    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Takes an int, which Java widens to double on assignment, so fractional prices cannot be set
     * through this method.
     */
    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }



    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the vip field, which starts false.
     */
    public boolean isVip() {
        return vip;
    }


    public void setVip(boolean vip) {
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(Integer surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
