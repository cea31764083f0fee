package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;

/**
 * A car (VIN and its earlier order) the dealer can place a follow-up order for. clicked is
 * the list's selection mark.
 */
public class SearchVinBean implements Serializable {

    private String orderId;
    private String vinCode;
    private boolean clicked;

    public String getOrderId() {
        return orderId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
