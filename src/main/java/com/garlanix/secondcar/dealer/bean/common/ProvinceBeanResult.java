/*
 * Province that also carries its chosen cities, used as one entry of the selection result.
 */
package com.garlanix.secondcar.dealer.bean.common;

import java.util.List;

public class ProvinceBeanResult extends ProvinceBean {

    public List<CityBean> citys;

    public ProvinceBeanResult() {

    }

    public ProvinceBeanResult(ProvinceBean bean) {
        // super copies only the base fields and sets checkAll to 0, so cityCount has to be copied
        // here.
        super(bean);
        cityCount = bean.cityCount;
    }

    /**
     * A null city list means not fully checked, whatever checkAll holds.
     */
    @Override
    public boolean isCheckAll() {
        if (citys == null) {
            return false;
        }
        return super.isCheckAll();
    }
}
