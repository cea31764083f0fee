/*
 * A Serializable, string-only record of one mileage reading, tied to a report and an order by id.
 * HistoryValuationModel keeps these in its mileageRecord list, and the accessors pass values
 * through without parsing.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import java.io.Serializable;

public class MileageRecordBean implements Serializable {

    /**
     * Every field, including mileage and the time values, is a String, so callers must parse
     * before comparing or sorting readings.
     */
    private String analysis;
    private String createTime;
    private String id;
    private String mileage;
    private String reportId;
    private String intoStoreTime;
    /**
     * No allowed values for mileageType are defined here; it is stored exactly as given.
     */
    private String mileageType;
    private String orderId;
	public String getMileageType() {
		return mileageType;
	}
	public void setMileageType(String mileageType) {
		this.mileageType = mileageType;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	public String getIntoStoreTime() {
		return intoStoreTime;
	}
	public void setIntoStoreTime(String intoStoreTime) {
		this.intoStoreTime = intoStoreTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


}
