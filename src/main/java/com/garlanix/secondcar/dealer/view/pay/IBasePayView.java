/*
 * Callbacks shared by payment screens: results of querying payment, creating an order and polling
 * order status, success or failure of loading VIP privileges, and getGoodName, the one method
 * where the view supplies a value instead of receiving one.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;

/**
 * 支付页面基类
 */

public interface IBasePayView extends IBaseView {
    /**
     * 查询支付结果成功
     */
    void paySuccessfully(OrderStatusBean result);

    /**
     * 查询支付结果失败
     */
    void payFailure();

    /**
     * 请求微信或微信订单成功
     */
    void createOrderResult(AdvanceOrderBean result);

    /**
     * 轮询服务器获取的支付结果
     */
    void getOrderStatusResult(OrderStatusBean result);


    void getVipInfoSuccess(MemberPrivilegeBean memberPrivilegeBean);
    //商品名称
    String getGoodName();

    void getVipInfoFailure(String msg);
}
