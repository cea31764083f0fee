package com.garlanix.secondcar.dealer.bean;

/**
 * One label/value row of a query result; showDivider picks the full-width divider under it.
 */
public class KeyValueItem {

    private String key;
    private String value;
    private boolean showDivider;

    public KeyValueItem(String key, String value) {
        this(key, value, false);
    }

    public KeyValueItem(String key, String value, boolean showDivider) {
        this.key = key;
        this.value = value;
        this.showDivider = showDivider;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
