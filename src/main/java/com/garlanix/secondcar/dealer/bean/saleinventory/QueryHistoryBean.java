/*
 * Pairs a chosen city with a chosen car style as one history entry.
 */
package com.garlanix.secondcar.dealer.bean.saleinventory;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.secondcar.dealer.bean.common.CityBean;

public class QueryHistoryBean {

    public CityBean city;   // 城市
    public JzgCarChooseStyle style; //车款

    /**
     * Stores both references as given and does no null checks; the fields stay public and mutable
     * afterwards.
     */
    public QueryHistoryBean(CityBean city, JzgCarChooseStyle style) {
        this.city = city;
        this.style = style;
    }
}
