/*
 * Holds an order's payment status, error count, reason and update time as public fields.
 */
package com.garlanix.secondcar.dealer.bean.pay;

public class OrderStatusBean {

    public String goodsName;
    /**
     * A long here, whereas AdvanceOrderBean declares min as an int.
     */
    public long min;
    public String orderId;
    public int orderStatus;
    public int payErrorCount;
    public int payStatus;
    public String reason;
    public String updateTime;
}
