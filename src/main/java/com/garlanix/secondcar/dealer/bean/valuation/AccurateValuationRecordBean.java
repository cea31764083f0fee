/*
 * Public-field record extending BaseBean for one valuation order: vehicle details, city, goods,
 * order and pay amounts, and three int status codes. Every date and time is held as a string.
 */
package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class AccurateValuationRecordBean extends BaseBean {
    public String orderId;
    public String cityName;
    public int cityId;
    public String regDate;
    public String plateNumber;
    public String styleFullName;
    public String vin;
    public double orderPrice;
    public double payPrice;
    public int orderStatus;
    public int payStatus;
    public int confirmStatus;
    public String createTime;
    public String updateTime;
    public int flag;
    public int goodsId;
    public String goodsName;
    public String mileage;
}
