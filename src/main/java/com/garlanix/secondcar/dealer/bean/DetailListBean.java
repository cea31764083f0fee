/*
 * Pairs a residualRatio string with a year string in a Serializable holder; since no
 * serialVersionUID is declared, adding or changing fields alters the serial identity Java computes
 * for the class.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class DetailListBean implements Serializable {

    private String residualRatio;
    private String year;

    public String getResidualRatio() {
        return residualRatio;
    }

    public void setResidualRatio(String residualRatio) {
        this.residualRatio = residualRatio;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
