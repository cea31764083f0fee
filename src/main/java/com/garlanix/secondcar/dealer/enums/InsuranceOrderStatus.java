/*
 * Insurance order states with codes 1 to 8 from getValue and Chinese status labels from getDesc.
 * The codes follow declaration order but start at 1, whereas ordinal starts at 0.
 */
package com.garlanix.secondcar.dealer.enums;

public enum InsuranceOrderStatus {

    ORDER_SUBMIT(1,"待支付"),
    ORDER_QUERY(2,"待检测"),
	ORDER_REPORT(3,"保单审核中"),
    ORDER_REFUNDING(4,"检测失败"),
    ORDER_CANCEL(5,"订单取消"),
	ORDER_ACCEPTED(6,"已承保"),
	ORDER_REFUSED(7,"已拒保"),
	ORDER_REPORT_JC(8,"已出报告");


    int mValue;
    String mDesc;
    InsuranceOrderStatus(int value, String desc) {
        this.mValue = value;
        this.mDesc = desc;
    }

    public int getValue() { return  mValue; }
    public String getDesc() {return mDesc;}

}
