/*
 * Event carrying an order id and a confirmStatus; the two constants name a multiple-result and a
 * unique-result query outcome. It does not extend BaseEvent.
 */
package com.garlanix.secondcar.dealer.event;

public class ReportEvent {
    public static final int MULTI_RESULT = 0;//多个查询结果
    public static final int UNIQUE_RESULT = 1;//唯一查询结果

    public String orderId;
    public int confirmStatus;

    public ReportEvent(String orderId,int confirmStatus){
        this.orderId = orderId;
        this.confirmStatus = confirmStatus;
    }
}
