/*
 * Holds on-sale counts for one city and overall, together with two StockBean lists.
 */
package com.garlanix.secondcar.dealer.bean.saleinventory;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.ArrayList;

public class SaleStockBean extends BaseBean {

    public int cityOnSale;

    public int allOnSale;

    /**
     * Declared as ArrayList rather than List, so a value assigned here must be an ArrayList.
     */
    public ArrayList<StockBean> modelStock;

    public ArrayList<StockBean> modelRanking;
}
