package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

/**
 * A gear box or displacement filter tag over the style list.
 */
public class ChooseStyleFilterModel implements Serializable {

    private String id;
    private String name;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
