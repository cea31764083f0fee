/*
 * Describes one stock row: a model's on-sale and stock counts, its city, price, date and car
 * details.
 */
package com.garlanix.secondcar.dealer.bean.saleinventory;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class StockBean extends BaseBean {

    /**
     * modelId and cityId are ints here but Strings in StockDetailBean, so moving values between
     * the two needs conversion.
     */
    public int modelId;

    public int onSale;

    public int stock;

    public String modelName;

    public int cityId;

    public String cityName;

    /**
     * The price, mileage and date fields are text, so callers must parse them before any
     * arithmetic.
     */
    public String listingPrice;

    public String buyCarDate;

    public String newCarPrice;

    public String displacement;

    public String gearBox;

    public String styleName;

    public String mileage;

    public String trimId;

    public String sourceWeb;
    public String publishDate;
}
