package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a style's configuration (e.g. body), with its items.
 */
public class CarStyleConfigModel implements Serializable {

    private String chineseName;
    private List<ListBean> list;

    public String getChineseName() {
        return chineseName;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One configuration item: name, unit (may be empty) and value.
     */
    public static class ListBean implements Serializable {

        private String name;
        private String unit;
        private String value;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }
    }
}
