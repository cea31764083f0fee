package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;

/**
 * Answer of /placeOrder/saveOrder. When success is false, reason says why the order was
 * refused. Travels to the QR-code pay screen as an intent extra.
 */
public class AgentOrderBean implements Serializable {

    private boolean success;
    private String reason;
    private String orderId;
    private int goodsId;
    private String goodsName;
    private int goodsType;
    private double payFee;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public double getPayFee() {
        return payFee;
    }
}
