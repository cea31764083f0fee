/*
 * Holds the server-signed WeChat pay fields as text with getters only, so a request built from
 * them carries the values exactly as received.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;

/**
 * WeChat pay request fields of a recharge or VIP order, signed by the server.
 */
public class VipOrderBean implements Serializable {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String randomField;
    private String timestamp;
    private String extendField;
    /**
     * sign covers the other fields, so altering any of them before they reach the WeChat SDK would
     * make the signature fail to match.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getRandomField() {
        return randomField;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getExtendField() {
        return extendField;
    }

    public String getSign() {
        return sign;
    }
}
