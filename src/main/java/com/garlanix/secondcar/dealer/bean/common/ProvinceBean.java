/*
 * Province entry that adds a city count and a check-all flag to the shared area record; each flag
 * test requires exactly 1.
 */
package com.garlanix.secondcar.dealer.bean.common;

public class ProvinceBean extends BaseSelectBean {

    public int cityCount;

    // 1 means all cities of the province are checked
    public int checkAll;

    public ProvinceBean() {

    }

    public ProvinceBean(BaseSelectBean s) {
        super(s);
        checkAll = 0;
    }

    public boolean isSingleCity() {
        return cityCount == 1;

    }

    public boolean isCheckAll() {
        return checkAll == 1;
    }
}
