/*
 * Holds one privilege as three strings with getters only and no setters or constructor, so every
 * field stays null unless filled by reflection or Java deserialization.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;

/**
 * One VIP privilege: icon url, title and description.
 */
public class VipPrivilegeBean implements Serializable {

    private String img;
    private String title;
    private String desc;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
