/*
 * Names the result codes of two payment channels: ZFB codes are Strings and must be compared with
 * equals, while WX codes are ints compared with ==.
 */
package com.garlanix.secondcar.dealer.bean.pay;

public interface PayResultCode {

    /**
     * 9000	订单支付成功
     * 8000	正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     * 4000	订单支付失败
     * 5000	重复请求
     * 6001	用户中途取消
     * 6002	网络连接出错
     * 6004	支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     */
    String ZFB_PAY_SUCCESS = "9000";

    String ZFB_PAY_PROCESSING = "8000";

    String ZFB_PAY_FAIL = "4000";

    String ZFB_PAY_REPEAT = "5000";

    String ZFB_PAY_CANCLE = "6001";

    String ZFB_PAY_NET_ERROR = "6002";

    String ZFB_PAY_UNKNOW = "6004";


    /**
     * -1 支付失败
     * 0 支付成功
     * -2 用户取消
     */
    int WX_PAY_ERROR = -1;

    int WX_PAY_SUCCESS = 0;

    int WX_PAY_CANCLE = -2;

}
