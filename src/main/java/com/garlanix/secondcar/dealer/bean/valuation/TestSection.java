package com.garlanix.secondcar.dealer.bean.valuation;

/**
 * A section header of the sectioned config list.
 */
public class TestSection {

    private String section;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
