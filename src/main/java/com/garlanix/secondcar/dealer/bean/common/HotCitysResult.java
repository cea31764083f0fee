/*
 * Holds one city under the hot cities part of a result, reached through its getter and setter.
 */
package com.garlanix.secondcar.dealer.bean.common;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class HotCitysResult extends BaseBean {

    private CityBean cityBean;

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
