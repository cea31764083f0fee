package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

/**
 * One maintenance record of a car history report. recordType is numeric text: 1 normal,
 * 2 component fault, 3 structure fault. content, material and remark may hold HTML.
 */
public class MaintenanceRecordBean implements Serializable {

    private String recordType;
    private String type;
    private String dateTime;
    private String mileage;
    private String content;
    private String material;
    private String remark;

    public String getRecordType() {
        return recordType;
    }

    public String getType() {
        return type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMileage() {
        return mileage;
    }

    public String getContent() {
        return content;
    }

    public String getMaterial() {
        return material;
    }

    public String getRemark() {
        return remark;
    }
}
