/*
 * Holds one city entry of the grouped list as plain mutable fields with getters and setters and no
 * checks.
 */
package com.garlanix.secondcar.dealer.bean.choosecity;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * One city of the grouped city list; parentAreaId is its province.
 */
public class ListBean extends BaseBean {

    private int areaId;
    private String areaName;
    private int parentAreaId;
    private String groupName;
    /**
     * isHotCity is an int flag rather than a boolean, matching the INTEGER is_hot_city column of
     * CityListBean.
     */
    private int isHotCity;
    /**
     * orderIndex is the value CityListBean's comment places in its status column, so code that
     * maps table rows back to this bean has to read status into this field.
     */
    private int orderIndex;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getParentAreaId() {
        return parentAreaId;
    }

    public void setParentAreaId(int parentAreaId) {
        this.parentAreaId = parentAreaId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
