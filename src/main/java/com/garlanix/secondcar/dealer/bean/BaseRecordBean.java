/*
 * Holds one order record as public mutable fields. It covers order and goods identifiers, order,
 * pay and confirm status codes, vehicle data, and timestamps kept as strings. The int fields
 * default to 0 when never set, so a 0 cannot be told apart from a missing value.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

public class BaseRecordBean extends BaseBean {

    public String createTime;
    public int goodsId;
    public String goodsName;
    public String orderId;
    public int orderStatus;
    public int payStatus;
    public String plateNumber;
    public String styleFullName;
    public String vin;
    public int confirmStatus;
    public int cityId;
    public String cityName;
    public String mileage;
    public String regDate;
    public String updateTime;

    @Override
    public String toString() {
        // Lists every field except goodsName, which is left out of the text.
        return "BaseRecordBean{" +
                "createTime='" + createTime + '\'' +
                ", goodsId=" + goodsId +
                ", orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", payStatus=" + payStatus +
                ", plateNumber='" + plateNumber + '\'' +
                ", styleFullName='" + styleFullName + '\'' +
                ", vin='" + vin + '\'' +
                ", confirmStatus=" + confirmStatus +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", mileage='" + mileage + '\'' +
                ", regDate='" + regDate + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
