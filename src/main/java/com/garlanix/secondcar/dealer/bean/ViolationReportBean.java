/*
 * Models one violation report as an outer record of car identity and untreated totals plus a
 * nested list of ListBean entries, one per violation. All fields are plain mutable properties with
 * no validation. The totals are stored as given and are not computed from the list, so
 * untreatedCount, untreatedScore and untreatedMoney need not match what the entries add up to.
 * Consistent totals require summing the entries' status, money and degree separately.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

import java.util.List;

/**
 * A traffic violation report (/trafficPeccancy/getReportByOrderNo): the car, the untreated totals
 * and one ListBean per violation.
 */
public class ViolationReportBean extends BaseBean {

    private String plateNum;
    private String vin;
    private String engineNum;
    private int untreatedCount;
    private int untreatedScore;
    /**
     * untreatedMoney is text while each ListBean.money is a double, so summing the list and
     * comparing the result with this total needs a parse step.
     */
    private String untreatedMoney;
    /**
     * list is null until setList runs, so a loop over it should check for null first.
     */
    private List<ListBean> list;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public int getUntreatedCount() {
        return untreatedCount;
    }

    public void setUntreatedCount(int untreatedCount) {
        this.untreatedCount = untreatedCount;
    }

    public int getUntreatedScore() {
        return untreatedScore;
    }

    public void setUntreatedScore(int untreatedScore) {
        this.untreatedScore = untreatedScore;
    }

    public String getUntreatedMoney() {
        return untreatedMoney;
    }

    public void setUntreatedMoney(String untreatedMoney) {
        this.untreatedMoney = untreatedMoney;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One violation. status 0 untreated; money is the fine in yuan, degree the points.
     */
    public static class ListBean extends BaseBean {

        /**
         * time is kept as raw text, and no date parsing happens here.
         */
        private String time;
        private String address;
        private String reason;
        private int status;
        /**
         * money is a double, so adding several fines may show floating-point rounding such as 0.1
         * + 0.2 giving 0.30000000000000004; format the sum before display.
         */
        private double money;
        private int degree;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }
    }
}
