/*
 * Pairs one registration year with the car sources listed under it; both fields are only read
 * through the getters.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;
import java.util.List;

/**
 * Cars on sale of one registration year.
 */
public class OnSaleCarSourceBean implements Serializable {

    private String year;
    private List<CarSourceListBean> carSourceList;

    public String getYear() {
        return year;
    }

    public List<CarSourceListBean> getCarSourceList() {
        return carSourceList;
    }
}
