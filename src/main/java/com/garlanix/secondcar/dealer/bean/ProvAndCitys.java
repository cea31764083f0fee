package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * The buying area of a car wanted request, sent and read back as JSON (jsonArea / jsonId): one
 * Data per province, with its city ids joined by commas; type 1 means the whole province.
 */
public class ProvAndCitys extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data extends BaseBean {

        private int provId;
        private String provName;
        private int type;
        private String cityIDs;

        public int getProvId() {
            return provId;
        }

        public void setProvId(int provId) {
            this.provId = provId;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCityIDs() {
            return cityIDs;
        }

        public void setCityIDs(String cityIDs) {
            this.cityIDs = cityIDs;
        }
    }
}
