/*
 * Holds a model's stock and on-sale counts for one city, plus year, gearbox and displacement.
 */
package com.garlanix.secondcar.dealer.bean.saleinventory;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class StockDetailBean extends BaseBean {

    public int stock;

    public int onSale;

    public String modelName;

    /**
     * modelId and cityId are Strings here, unlike the int fields in StockBean.
     */
    public String modelId;

    public String cityId;

    public String cityName;

    public String buyCarYear;

    public String gearBox;

    public String displacement;
}
