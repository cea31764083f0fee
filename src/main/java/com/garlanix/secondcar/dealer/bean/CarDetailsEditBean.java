/*
 * Same pairing as CarDetailsBean but with FastSellEditBean. It does not implement Serializable, so
 * it cannot go through Java serialization.
 */
package com.garlanix.secondcar.dealer.bean;

/**
 * 车辆信息
 */

public class CarDetailsEditBean {
    private FastSellEditBean fastSell;
    private MaintenanceBean report;

    public FastSellEditBean getFastSell() {
        return fastSell;
    }

    public void setFastSell(FastSellEditBean fastSell) {
        this.fastSell = fastSell;
    }

    public MaintenanceBean getReport() {
        return report;
    }

    public void setReport(MaintenanceBean report) {
        this.report = report;
    }
}
