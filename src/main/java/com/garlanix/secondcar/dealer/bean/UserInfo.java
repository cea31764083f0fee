/*
 * Holds a user's profile on top of BaseBean: push and membership state, balance, ids, invite code,
 * token, names, city and staff type. Most fields are public and paired with getters. Only
 * customerType is private, and only customerType, cityId and cityName have setters.
 * getAuthStatusStr turns the numeric authStatus into a display label.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.math.BigDecimal;

public class UserInfo extends BaseBean {

    public int pushStatus; //推送状态(1:开启,0:不开启)

    public int memberStatus;

    /**
     * Read as a display label through getAuthStatusStr, which has labels for raw values 0 to 3.
     */
    public int authStatus;
    /**
     * BigDecimal keeps the balance exact in decimal, unlike a double. The field stays null until
     * assigned.
     */
    public BigDecimal balance; //余额
    public int customerId; //用户Id
    public String endTime; //截止时间
    public boolean firstRecharge; //是否首次购买会员
    public String inviteCode; //邀请码
    public int memberLevel; //会员等级
    public boolean setPayPassword;
    public String token;
    public String userName;
    public String cityName;
    public String createTime;
    public int cityId;
    /**
     * customerType : 员工类型（1：咨询专家；2：估价专家；3：电销）
     */

    private int customerType;

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public boolean isSetPayPassword() {
        return setPayPassword;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }


    public String getToken() {
        return token;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Starts from a label meaning undefined, then replaces it for 0 (pending), 1 (in progress), 2
     * (certified) and 3 (failed). Any other value, e.g. 7 or -1, matches no case and returns the
     * default.
     */
    public String getAuthStatusStr() {

        String authStatusStr = "未定义";
        switch (authStatus) {
            case 0:
                authStatusStr = "待认证";
                break;
            case 1:
                authStatusStr = "认证中";
                break;
            case 2:
                authStatusStr = "已认证";
                break;
            case 3:
                authStatusStr = "认证失败";
                break;

        }

        return authStatusStr;
    }
}
