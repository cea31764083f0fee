/*
 * Holds one activity record as public fields. Numbers use wrapper types such as Long and Integer,
 * so a value never set stays null instead of 0, and all times are kept as strings.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class ActivityInfoBean extends BaseBean {

    public Long id;
    public String name;
    public String describtion;
    public String startTime;
    public String endTime;
    public String activityUrl;
    public Integer type;
    public Long operatorId;
    public Integer isDel;
    public String createTime;
    public String updateTime;
    public String goldCount;
    public Integer validDays;
    public Integer joinLimitNum;
    public Integer isLimitTime;
    public Integer isShow;
}
