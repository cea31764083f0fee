/*
 * Holds one dated pair of Personal and Business price strings, and is Serializable so it can be
 * stored or passed as a whole.
 */
package com.garlanix.secondcar.dealer.bean.newbuycarvaluation;

import java.io.Serializable;

public class YearPriceBean implements Serializable {
    /**
     * The field names begin with a capital letter, so any mapping by field name needs keys written
     * the same way.
     */
    private String Date;
    private String Personal;
    private String Business;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPersonal() {
        return Personal;
    }

    public void setPersonal(String personal) {
        Personal = personal;
    }

    public String getBusiness() {
        return Business;
    }

    public void setBusiness(String business) {
        Business = business;
    }


}
