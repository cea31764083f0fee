/*
 * Holds one policy package as a bean: ids, display text, prices and the policy's mileage, quota
 * and time, each in a plain field with a getter and setter. Prices, mileage, quota and time are
 * kept as strings, and two helper methods turn mileage and time into numbers for arithmetic or
 * comparison. It extends ResponseJson and is Serializable, so an instance can be passed between
 * components as a whole.
 */
package com.garlanix.secondcar.dealer.bean.AgentOrder;

import android.text.TextUtils;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;

public class PolicyPackage extends ResponseJson implements Serializable {

    private int freeOrderFlag;
    private String freePrice;
    private int goodsId;
    private String packageDesc;
    private String packageName;
    private String packagePrice;
    private int policyId;
    private String policyMileage;
    private String policyQuota;
    private String policyTime;

    private int goodsType;


    /**
     * Selection flag kept alongside the package data; it starts false and is changed only through
     * setCheck.
     */
    private boolean isCheck=false;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getFreeOrderFlag() {
        return freeOrderFlag;
    }

    public void setFreeOrderFlag(int freeOrderFlag) {
        this.freeOrderFlag = freeOrderFlag;
    }

    public String getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(String freePrice) {
        this.freePrice = freePrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyMileage() {
        return policyMileage;
    }

    public void setPolicyMileage(String policyMileage) {
        this.policyMileage = policyMileage;
    }

    public String getPolicyQuota() {
        return policyQuota;
    }

    public void setPolicyQuota(String policyQuota) {
        this.policyQuota = policyQuota;
    }

    public String getPolicyTime() {
        return policyTime;
    }

    public void setPolicyTime(String policyTime) {
        this.policyTime = policyTime;
    }

    /**
     * Returns 0 for null or empty mileage text, otherwise the parsed float, so "1.5" gives 1.5f;
     * text that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    public float getMileageFloatValue(){
        if(TextUtils.isEmpty(policyMileage)){
            return 0;
        }else{
            return Float.parseFloat(policyMileage);
        }
    }

    /**
     * Returns 0 for null or empty time text, otherwise the parsed value, so "12" gives 12;
     * Integer.valueOf returns an Integer that is unboxed here, and text such as "1.5" throws
     * NumberFormatException.
     */
    public int getPolicyTimeIntValue(){
        if(TextUtils.isEmpty(policyTime)){
            return 0;
        }else{
            return Integer.valueOf(policyTime);
        }
    }

}
