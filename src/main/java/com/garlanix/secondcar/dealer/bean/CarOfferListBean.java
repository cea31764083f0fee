/*
 * Wraps a list of CarOfferList items on top of ResponseJson. The list starts as an empty
 * ArrayList, so getList returns an empty list, not null, until setList replaces it.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.network.ResponseJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆报价列表
 */
public class CarOfferListBean extends ResponseJson implements Serializable {


    private List<CarOfferList> list = new ArrayList<>();

    public List<CarOfferList> getList() {
        return list;
    }

    public void setList(List<CarOfferList> list) {
        this.list = list;
    }


}
