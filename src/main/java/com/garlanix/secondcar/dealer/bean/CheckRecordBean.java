/*
 * Extends BaseRecordBean with public, unchecked fields for a reason, a car source, three order
 * amounts kept as text, contact details and two type values.
 */
package com.garlanix.secondcar.dealer.bean;

public class CheckRecordBean extends BaseRecordBean{

    public String reason;
    public String carSourceId;

    public String orderPrice;
    public String refundedPrice;
    public String refundingPrice;
    public String contactName;
    public String contactPhone;
    public String orderType;
    public int goodsType;


    /**
     * Prints only reason and carSourceId, followed by the parent's string; the other fields are
     * left out.
     */
    @Override
    public String toString() {
        return "CheckRecordBean{" +
                "reason='" + reason + '\'' +
                ", carSourceId='" + carSourceId + '\'' +
                "} " + super.toString();
    }
}
