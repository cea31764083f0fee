/*
 * Lists advertising slot kinds, each with a numeric id from getValue and a Chinese description
 * from getDesc. The ids are not sequential and run from 34 to 125.
 */
package com.garlanix.secondcar.dealer.enums;

/**
 * 广告位类型
 */
public enum  AdType {
     index(34,"首页")
    ,maintain(41, "维保")
    ,claims(42, "保险理赔工具")
    ,vin(43,"车架号识别")
    ,personal(44, "个人中心广告")
    ,WZ(46, "违章")
    ,BD(123, "保单")
    ,XSZCX(125, "行驶证")
    ,valuation(45,"估值定价");

    int mValue;
    String mDesc;
    AdType(int value, String desc) {
        this.mValue = value;
        this.mDesc = desc;
    }

    public int getValue() { return  mValue; }
    public String getDesc() {return mDesc;}

}
