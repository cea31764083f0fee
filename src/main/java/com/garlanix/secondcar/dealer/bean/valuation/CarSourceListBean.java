/*
 * Describes one car source offer by colour, discount price and full style name. It also holds that
 * offer's CarSourceDetailListBean entries as a list, with pass-through accessors only.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;
import java.util.List;

public class CarSourceListBean implements Serializable {


    private String color;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String discountPrice;
    private String styleFullName;

    /**
     * Null until setCarSourceDetailList runs; the setter stores the given list reference as it is.
     */
    private List<CarSourceDetailListBean> carSourceDetailList;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public List<CarSourceDetailListBean> getCarSourceDetailList() {
        return carSourceDetailList;
    }

    public void setCarSourceDetailList(List<CarSourceDetailListBean> carSourceDetailList) {
        this.carSourceDetailList = carSourceDetailList;
    }
}
