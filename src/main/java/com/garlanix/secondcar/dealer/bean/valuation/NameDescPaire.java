package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * A name with its description, e.g. a price factor (type 1 car age, 2 mileage, 3 colour,
 * 4 sale city) or a condition grade line.
 */
public class NameDescPaire implements Serializable {

    private int type;
    private String name;
    private String desc;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
