/*
 * Holds one entry of a same-level residual-ratio ranking: a place number, the ratio as text, and
 * the style's full name, each behind a getter and setter.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * 同级别保值率排行
 */
public class ResidualRatioRankBean implements Serializable{

    /**
     * rank : 1
     * residualRatio : 84%
     * styleFullName : 2010款Roadster
     */

    private int rank;
    /**
     * The ratio keeps its percent sign as text. Numeric use means stripping the % and parsing the
     * rest, so "84%" gives 84.
     */
    private String residualRatio;
    private String styleFullName;

    /**
     * rank is a primitive int, so an entry whose rank was never set reads as 0, below the first
     * place of 1.
     */
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getResidualRatio() {
        return residualRatio;
    }

    public void setResidualRatio(String residualRatio) {
        this.residualRatio = residualRatio;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }
}
