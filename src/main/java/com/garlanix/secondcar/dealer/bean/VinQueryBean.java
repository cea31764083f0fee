/*
 * Holds a VIN lookup result: the VIN, a list of config strings and a list of StyleBean candidates.
 * Each candidate gives make, model and style ids, names, prices and standards.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

public class VinQueryBean extends BaseBean {

    public String vin;

    public List<String> configs;

    public List<StyleBean> vinVos;

    /**
     * Prices are strings while ids are ints, so price comparisons need parsing.
     */
    public static class StyleBean extends BaseBean{

        public int modelId;
        public String modelName;
        public int makeId;
        public String makeName;
        public int styleId;
        public String styleName;
        public String styleYear;
        public int nextYear;
        public String styleFullName;
        public String image;//图片

        public int styleYeaerCarstyle;

        public String vin;
        public String b2cPrice; //实际指导价，参考价为0表示此款车无官方价格
        public String guidePrice; //官方指导价
        public String emission; //排放标准
        public String environmentStandard;//环保标准


        public List<String> config;
    }
}
