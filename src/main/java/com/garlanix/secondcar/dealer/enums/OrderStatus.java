/*
 * Order states coded 1 to 5 through getValue, each with a Chinese label; the labels mix actions,
 * such as paying or viewing the report, with statuses.
 */
package com.garlanix.secondcar.dealer.enums;

public enum OrderStatus {

    ORDER_SUBMIT(1,"去支付"),
    ORDER_QUERY(2,"查询中"),
	ORDER_REPORT(3,"查看报告"),
    ORDER_ERROR(4,"退款中"),
	ORDER_CANCELED(5,"已退款");

    int mValue;
    String mDesc;
    OrderStatus(int value, String desc) {
        this.mValue = value;
        this.mDesc = desc;
    }

    public int getValue() { return  mValue; }

    public String getDesc() {return mDesc;}

}
