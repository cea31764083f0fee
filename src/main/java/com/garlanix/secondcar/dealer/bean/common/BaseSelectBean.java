/*
 * Shared area record for city and province entries; Gson fills id and name from the JSON keys
 * areaId and areaName, and the other fields by their own names.
 */
package com.garlanix.secondcar.dealer.bean.common;

import com.google.gson.annotations.SerializedName;
import com.garlanix.secondcar.dealer.base.BaseBean;

public abstract class BaseSelectBean extends BaseBean {
    @SerializedName("areaId")
    public int id;
    @SerializedName("areaName")
    public String name;
    public String mark;
    public String standard;
    public String groupName;
    public int isHotCity;
    public int orderIndex;
    public int parentAreaId;
    public String shortName;
    public int type;
    public String shortCode;

    public BaseSelectBean() {

    }

    /**
     * Copies each field of s in turn, which is how subclasses convert one area kind into another;
     * s must be non-null.
     */
    public BaseSelectBean(BaseSelectBean s) {
        id = s.id;
        name = s.name;
        mark = s.mark;
        standard = s.standard;
        groupName = s.groupName;
        isHotCity = s.isHotCity;
        orderIndex = s.orderIndex;
        parentAreaId = s.parentAreaId;
        shortName = s.shortName;
        type = s.type;
        shortCode = s.shortCode;
    }
}
