package com.garlanix.secondcar.dealer.bean.pay;

import com.garlanix.secondcar.dealer.network.ResponseJson;

/**
 * Alipay answer of recharge and VIP purchase: data is the order string for the Alipay SDK.
 */
public class RechargeZFBResult extends ResponseJson {

    private String data;

    public String getData() {
        return data;
    }
}
