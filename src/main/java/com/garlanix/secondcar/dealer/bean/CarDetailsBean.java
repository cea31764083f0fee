/*
 * Pairs a FastSellBean with a MaintenanceBean report. Since this class is Serializable, Java
 * serialization succeeds only if both objects it holds are serializable too.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */

public class CarDetailsBean implements Serializable {
    private FastSellBean fastSell;
    private MaintenanceBean report;

    public FastSellBean getFastSell() {
        return fastSell;
    }

    public void setFastSell(FastSellBean fastSell) {
        this.fastSell = fastSell;
    }

    public MaintenanceBean getReport() {
        return report;
    }

    public void setReport(MaintenanceBean report) {
        this.report = report;
    }
}
