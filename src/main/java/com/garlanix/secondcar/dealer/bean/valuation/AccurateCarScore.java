package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * Car condition scores of a precise valuation, each numeric text (0 to 5 per part).
 * compositeScore is the overall score shown beside the radar chart.
 */
public class AccurateCarScore implements Serializable {

    private String appearance;
    private String electrical;
    private String power;
    private String chassis;
    private String interior;
    private String engine;
    private String structure;
    private String compositeScore;
    private String createTime;

    public String getAppearance() {
        return appearance;
    }

    public String getElectrical() {
        return electrical;
    }

    public String getPower() {
        return power;
    }

    public String getChassis() {
        return chassis;
    }

    public String getInterior() {
        return interior;
    }

    public String getEngine() {
        return engine;
    }

    public String getStructure() {
        return structure;
    }

    public String getCompositeScore() {
        return compositeScore;
    }

    public String getCreateTime() {
        return createTime;
    }
}
