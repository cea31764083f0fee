package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * Home page data from /index: the banner adverts and the flag for the order-placing entry
 * (1 = open). Also cached as JSON by HomeFragment.
 */
public class HomeDataBean extends BaseBean {

    private List<AdvertBean> advertList;
    private int placeOrderFlag;

    public List<AdvertBean> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AdvertBean> advertList) {
        this.advertList = advertList;
    }

    public int getPlaceOrderFlag() {
        return placeOrderFlag;
    }

    public void setPlaceOrderFlag(int placeOrderFlag) {
        this.placeOrderFlag = placeOrderFlag;
    }
}
