package com.garlanix.secondcar.dealer.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The contact and insurer fields of the last filled order, kept as JSON in ACache so the next
 * order form starts with them.
 */
public class InsuranceCache {

    private String contact;
    private String contactPhone;
    private String address;
    private String insurer;
    private String insurerPhone;
    private String insurerIdentityNo;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInsurer() {
        return insurer;
    }

    public void setInsurer(String insurer) {
        this.insurer = insurer;
    }

    public String getInsurerPhone() {
        return insurerPhone;
    }

    public void setInsurerPhone(String insurerPhone) {
        this.insurerPhone = insurerPhone;
    }

    public String getInsurerIdentityNo() {
        return insurerIdentityNo;
    }

    public void setInsurerIdentityNo(String insurerIdentityNo) {
        this.insurerIdentityNo = insurerIdentityNo;
    }

    /**
     * True when every field is empty, i.e. there is nothing to fill in.
     */
    @JSONField(serialize = false)
    public boolean isEmptyContent() {
        return TextUtils.isEmpty(contact) && TextUtils.isEmpty(contactPhone)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(insurer)
                && TextUtils.isEmpty(insurerPhone) && TextUtils.isEmpty(insurerIdentityNo);
    }
}
