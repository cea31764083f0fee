/*
 * Holds a style name and trim id with the StockBean rows that belong to them.
 */
package com.garlanix.secondcar.dealer.bean.saleinventory;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class SaleDetailBean extends BaseBean {

    public String styleName;
    /**
     * An int here, whereas StockBean.trimId is a String.
     */
    public int trimId;

    public List<StockBean> list;
}
