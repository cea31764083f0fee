package com.garlanix.secondcar.dealer.bean.record;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;

/**
 * A query order in the violation, driving-licence and insurance record lists. orderPrice is
 * in coins; 0 means it was paid with a free use.
 */
public class ViolationListBean extends BaseRecordBean {

    public double orderPrice;

    public double getOrderPrice() {
        return orderPrice;
    }
}
