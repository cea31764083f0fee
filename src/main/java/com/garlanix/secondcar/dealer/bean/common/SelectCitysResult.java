/*
 * Selection result holding the chosen provinces with their cities, plus single province, city and
 * location entries; each counter walks provinces and returns 0 when it is null. A fully checked
 * province with more than one city is shown as one item, while the cities of any other province
 * are shown one by one.
 */
package com.garlanix.secondcar.dealer.bean.common;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class SelectCitysResult extends BaseBean {

    public List<ProvinceBeanResult> provinces;
    public HotCitysResult hotCitys;
    public ProvinceBean province;
    public CityBean locationCity;

    public CityBean city;


    public int getMultiProvinceCount() {
        if (provinces == null) {
            return 0;
        }
        return provinces.size();
    }

    /**
     * Example: A with cityCount 5, checkAll 1 and five cities, and B with cityCount 1, checkAll 1
     * and one city; this returns 1, because B is skipped as a single city.
     */
    public int getMultiProvinceShowCount() {
        if (provinces == null) {
            return 0;
        }
        int count = 0;
        for (ProvinceBeanResult bean : provinces) {
            if (bean.cityCount == 1) {
                continue;
            }
            if (bean.isCheckAll()) {
                count++;
            }
        }
        return count;
    }

    public int getMultiCitysCount() {
        if (provinces == null) {
            return 0;
        }
        int count = 0;
        for (ProvinceBeanResult bean : provinces) {
            if (bean.citys != null) {
                count += bean.citys.size();
            }
        }
        return count;

    }

    /**
     * Same example: A's five cities sit behind its province item and B's city is counted, so this
     * returns 1 while getMultiCitysCount returns 6.
     */
    public int getMultiCitysShowCount() {
        if (provinces == null) {
            return 0;
        }
        int count = 0;
        for (ProvinceBeanResult bean : provinces) {
            if (bean.citys != null) {

                if (!bean.isCheckAll() || bean.cityCount == 1) {
                    count += bean.citys.size();
                }
            }
        }
        return count;
    }

    /**
     * Returns the first entry whose id equals beanOth.id, or null when none matches or the list is
     * null or empty; beanOth must be non-null once the list has entries.
     */
    public ProvinceBeanResult findProvinceBeanResultByProvinceBean(ProvinceBean beanOth) {
        if (provinces != null && provinces.size() > 0) {
            for (int i = 0; i < provinces.size(); i++) {
                ProvinceBeanResult bean = provinces.get(i);
                if (bean.id == beanOth.id) {
                    return bean;
                }
            }
        }
        return null;
    }
}
