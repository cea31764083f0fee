/*
 * Holds an Alipay request body string and a reason text returned when a recharge order is created.
 */
package com.garlanix.secondcar.dealer.bean.pay;

public class RechargeOrderBean  {

    private String alipayBody;
    private String reason;

    public String getAlipayBody() {
        return alipayBody;
    }

    public void setAlipayBody(String alipayBody) {
        this.alipayBody = alipayBody;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
