package com.garlanix.secondcar.dealer.bean.valuation;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;

/**
 * Description:极速络卖车，聚资估价
 **/
public class Fast2JZValuationBean extends BaseRecordBean {
    /** 城市 */
    public String city;
    /** 车辆全款式名称 */
    public String carFullStyleName;
    /** 行驶里程 */
    public String mileage;
    /** 上牌时间 */
    public String onTime;
}
