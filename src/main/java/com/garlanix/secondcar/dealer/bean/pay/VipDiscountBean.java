package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP membership card on sale: price yuan for expiryMonth months. expand is whether its
 * privileges are unfolded in the list.
 */
public class VipDiscountBean implements Serializable {

    private int id;
    private String name;
    private String price;
    private int expiryMonth;
    private List<VipPrivilegeBean> rulesDesc;
    private boolean expand;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public List<VipPrivilegeBean> getRulesDesc() {
        return rulesDesc;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
