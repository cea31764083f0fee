package com.garlanix.secondcar.dealer.bean.choosecity;

import com.garlanix.secondcar.dealer.base.BaseBean;
import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.util.List;

/**
 * The grouped city list (/area/getCityGroupList). CityListService also rebuilds one from its
 * table, with status 200 (rows found) or 500 (empty).
 */
public class ChooseCity extends ResponseJson {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One letter group of cities.
     */
    public static class ListBeanX extends BaseBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
