/*
 * Adds styleId, isDel, custId and three double amounts to BaseRecordBean; InsuranceItem inherits
 * all of them.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;

public class FreeValuationRecordBean extends BaseRecordBean {
    public int styleId;
    public int isDel;
    public double orderPrice;
    public double payPrice;
    public int custId;
    public double appraisePrice;
}
