/*
 * Holds a maintenance report for one car: order and vehicle identifiers, last maintenance mileage
 * and time, several int flags, a few summary values, and a list of maintenance records each with
 * content, material, type, date, mileage and remark.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养信息
 */
public class MaintenanceBean implements Serializable {

    public String orderNo;//订单编号
    public String vIN;//车架号
    public String styleFullName;//车型名称
    public String lastMileage;//上次保养里程
    public String lastTime;//上次保养时间
    public String shareUrl;//分享链接
    public String createTime;//创建时间
    public int carConstructRecordsFlag;//车身结构件锈蚀的标志
    public int mileageUnusualFlag;//里程异常标志
    public int carWaterFlag;//泡水标志
    public int carFireFlag;//起火标志
    public int threeBigUnusualFlag;//三大件异常标志

    /**
     * maintainCountAvg, lastMaintainTime and steerMileageAvg are strings, so no numeric or date
     * parsing happens here.
     */
    public int status;
    public String maintainCountAvg;
    public String lastMaintainTime;
    public String steerMileageAvg;

    public List<MaintainSubVo> maintainRecordList;

    public static class MaintainSubVo implements Serializable {

        public String Content;
        public String Material;
        public String Type;
        public String Date;
        /**
         * Mileage is a double in each record, while the report-level lastMileage is a string.
         */
        public double Mileage;
        public String Remark;

    }
}
