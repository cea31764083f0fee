/*
 * An insurance record row built on the FreeValuationRecordBean fields, adding contact, policy,
 * refund and payment details.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

/**
 * 保险记录列表项
 */
public class InsuranceItem extends FreeValuationRecordBean {
    public String goodsDesc;
    public String contactName;
    public String contactPhone;
    public String carSourceId;
    public int flag;
    /** 保险公司名称 */
    public String policyName;
    public String policyPhone;
    /** 退款原因 */
    public String reason;
    public int orderType;
    public int payMode;
    /**
     * The refund amounts are strings, unlike the inherited double prices.
     */
    public String refundingPrice;
    public String refundedPrice;
}
