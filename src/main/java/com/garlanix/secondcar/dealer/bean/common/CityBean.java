/*
 * City entry that adds nothing to the shared area record.
 */
package com.garlanix.secondcar.dealer.bean.common;

public class CityBean extends BaseSelectBean {

    public CityBean() {
    }

    public CityBean(BaseSelectBean s) {
        super(s);
    }
}
