/*
 * Mutable holder of a dealer's certification: the applicant's name and ID card, the company's
 * name, phone and address, two image references, and the review status with its reason. Each field
 * has a plain getter and setter with no checks.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * The dealer's certification as stored on the server (/authentication/queryAuthentication).
 * status: 0 pending, 1 passed, anything else failed with reason.
 */
public class AuthCarDealerBean extends BaseBean {

    private String name;
    private String idcard;
    private String companyName;
    private String companyPhone;
    private String companyAddress;
    /**
     * Both image fields are plain strings; this class does not load or check them.
     */
    private String idcardImg;
    private String storeImg;
    /**
     * An int field defaults to 0, so an object whose status was never set reads as pending.
     */
    private int status;
    /**
     * Stays null unless the server or a setter fills it.
     */
    private String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIdcardImg() {
        return idcardImg;
    }

    public void setIdcardImg(String idcardImg) {
        this.idcardImg = idcardImg;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
