/*
 * Holds the detail of one extended-warranty order as plain fields that have only getters, so
 * nothing in this class changes them after they are filled. The fields cover the order's identity
 * and status, three price texts, the contact and city, and the policy name, phone and number.
 */
package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;

/**
 * Detail of one extended-warranty order (/policyOrder/getDetailByOrderId). Prices are text;
 * the refund prices are empty when nothing is refunded.
 */
public class ExtendedWarrantyDetailBean implements Serializable {

    private String orderId;
    private int goodsId;
    private String goodsName;
    /**
     * A numeric code shown together with statusDesc, its readable text; this class attaches no
     * meaning to the number.
     */
    private int orderStatus;
    private String statusDesc;
    private String createTime;
    private String orderPrice;
    /**
     * Two separate texts: the amount being refunded and the amount already refunded. Neither is
     * parsed here.
     */
    private String refundingPrice;
    private String refundedPrice;
    private String contactName;
    private String contactPhone;
    private String cityName;
    private String policyName;
    private String policyPhone;
    private String policyNum;

    public String getOrderId() {
        return orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getRefundingPrice() {
        return refundingPrice;
    }

    public String getRefundedPrice() {
        return refundedPrice;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyPhone() {
        return policyPhone;
    }

    public String getPolicyNum() {
        return policyNum;
    }
}
