/*
 * Holds a pre-payment order's status, balance, fee, error count and the list of offered payment
 * modes, all as public fields.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.util.List;

public class AdvanceOrderBean {

    public String reason;
    public String goodsName;
    public int goodsId;
    public int goodsType;
    public int orderStatus;
    public int payType;
    /**
     * goldBalance and payFee are text, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    public String goldBalance;
    public int payErrorCount;
    public String payFee;
    public String vip;
    public int surplusCount;
    public int min;
    public boolean success;
    public String orderId;
    public String isExistPayPassword;
    public List<PayMode> payMode;

    public static class PayMode {

        public String code;
        public int id;
        public String name;
        public int payPlat;
    }
}
