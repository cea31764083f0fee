package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;

/**
 * A coin recharge card: pay price yuan, get count coins plus valueNum bonus coins.
 * checked is the card's selection on the recharge screen.
 */
public class JBRechargeBean implements Serializable {

    private int id;
    private String price;
    private int count;
    private int valueNum;
    private String description;
    private String policyDescription;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getValueNum() {
        return valueNum;
    }

    public String getDescription() {
        return description;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
