/*
 * Holds a user's membership state: the member flag, phone number, validity date, membership cards
 * and three separate privilege lists. Each getter hands back the stored list itself, not a copy,
 * so a change made through a getter also changes this object.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.util.List;

//会员权限
public class VipInfoResult {

    /**
     * A primitive boolean, so it reads false until something sets it.
     */
    private boolean member;
    private String phone;
    private String validDate;
    /**
     * The lists stay null until set, so callers must check for null before looping over them.
     */
    private List<VipDiscountBean> memberCards;
    /**
     * memberPrivileges holds plain strings, privileges holds VipPrivilegeBean objects and
     * memberPrivilegeNums holds integers, so the three lists are filled and read separately.
     */
    private List<String> memberPrivileges;
    private List<VipPrivilegeBean> privileges;
    private List<Integer> memberPrivilegeNums;

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public List<VipDiscountBean> getMemberCards() {
        return memberCards;
    }

    public void setMemberCards(List<VipDiscountBean> memberCards) {
        this.memberCards = memberCards;
    }

    public List<String> getMemberPrivileges() {
        return memberPrivileges;
    }

    public void setMemberPrivileges(List<String> memberPrivileges) {
        this.memberPrivileges = memberPrivileges;
    }

    public List<VipPrivilegeBean> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<VipPrivilegeBean> privileges) {
        this.privileges = privileges;
    }

    public void setMemberPrivilegeNums(List<Integer> memberPrivilegeNums) {
        this.memberPrivilegeNums = memberPrivilegeNums;
    }

    public List<Integer> getMemberPrivilegeNums() {
        return memberPrivilegeNums;
    }
}
