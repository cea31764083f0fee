/*
 * Describes one transaction record with its ids, type codes, time, amount and balance.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.math.BigDecimal;

public class JBRecordBean extends BaseBean {

    public int   id;
    public int  businessId;
    public int  customerId;
    public int   businessType;
    public int   dealType;
    public int  tradeType;
    public String createTime;
    public String description;
    /**
     * count is an exact BigDecimal while balance is a double, so balance can carry binary rounding
     * that count does not.
     */
    public BigDecimal   count;
    public String  requestIp;
    public String   mac;
    public double  balance;
}
