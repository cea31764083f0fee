/*
 * Extends IBasePayView with callbacks for a violation query flow. They cover recent
 * ViolationListBean records, an order number with an extra string, a price string, the report with
 * its order id, a Boolean close-order result and a LicenseBean.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.List;

public interface IViolationView extends IBasePayView {

    void dealRecentRecord(List<ViolationListBean> recordBeanList);

    void dealOrderNo(OrderNoBean orderNoBean, String s);

    void dealGoodsPrice(String s);

    /**
     * The order id arrives alongside the violation report bean.
     */
    void dealReport(String orderId, ViolationReportBean reportBean);

    void dealCloseOrder(Boolean aBoolean);

    /**
     * Redeclared from IBasePayView with the same signature, so the contract is unchanged.
     */
    @Override
    void createOrderResult(AdvanceOrderBean advanceOrderBean);

    void ocrSuccessfully(LicenseBean licenseBean);
}
