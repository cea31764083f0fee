package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.List;

public interface IVinRecognitionView extends IBasePayView {

    void dealRecentRecord(List<BaseRecordBean> recordBeanList);

    /**
     * The VIN is delivered together with the order number bean.
     */
    void dealOrderNo(OrderNoBean orderNoBean, String vin);

    void dealGoodsPrice(String price);

    /**
     * The order id arrives alongside the report bean.
     */
    void dealReport(String orderId, VinQueryReportBean reportBean);

    /**
     * This redeclares IBasePayView's method with the same signature.
     */
    @Override
    void createOrderResult(AdvanceOrderBean advanceOrderBean);
}
