/*
 * Holds one marketing activity: name, click type, link, description, gold and claim limits as
 * strings, a time window and int limits.
 */
package com.garlanix.secondcar.dealer.bean;

public class MarketingBean {
    public String name;
    public int clickType;//点击行为
    public String activityUrl;//活动链接
    public String describtion;//描述
    public String goldCount;//金币数
    public String limitCount;//累计可领取次数
    public String startTime;
    public String endTime;
    public int joinLimitNum;
    public int validDays;
}
