package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;

/**
 * Answer of the pay confirmations: a QR code (base64 image), an Alipay order string or the
 * WeChat pay request fields, or for coin payment the wrong-password count and lock minutes.
 * A non-empty reason means the payment was refused.
 */
public class ConfirmQueryResult implements Serializable {

    public String reason;
    private String qrCode;
    private String alipayBody;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String randomField;
    private String timestamp;
    private String extendField;
    private String sign;
    private int payErrorCount;
    private int min;

    public String getReason() {
        return reason;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getAlipayBody() {
        return alipayBody;
    }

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

    public int getPayErrorCount() {
        return payErrorCount;
    }

    public int getMin() {
        return min;
    }
}
