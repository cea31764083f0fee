package com.garlanix.secondcar.dealer.bean.valuation;

/**
 * A row of the sectioned config list: item name and value.
 */
public class TestData {

    private String content;
    private String value;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
