/*
 * Groups city names under one province name through public fields with no accessors or checks.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class FastNeedCityBean extends BaseBean {


    public String provName;
    public List<ListModel> list;

    public static   class ListModel{
        public String cityName;
    }


}
