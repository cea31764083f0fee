package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;

/**
 * Parameters of an earlier check order (/order/getOrderParams), used to prefill the
 * second check's contact and to send firstOrderId.
 */
public class TwoCheckOrderBean implements Serializable {

    private String orderId;
    private String contactName;
    private String contactPhone;
    private String contactAddress;

    public String getOrderId() {
        return orderId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }
}
