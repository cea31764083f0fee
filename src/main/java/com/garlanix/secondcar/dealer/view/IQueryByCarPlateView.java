/*
 * Extends IBasePayView with callbacks for several plate-based query results. They deliver a goods
 * price as raw JSON text, a DrivingLicenseDetail, an InsuranceOrderDetail, two lists of
 * ViolationListBean records and a Boolean close-order outcome.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.List;

public interface IQueryByCarPlateView extends IBasePayView {
    void dealGoodsPrice(String json);

    void queryDLSucceed(DrivingLicenseDetail detail);

    void dealDLQueryRecord(List<ViolationListBean> list);

    void dealInsuranceRecord(List<ViolationListBean> list);

    void dealCloseOrder(Boolean isSuccess);

    void queryIOSucceed(InsuranceOrderDetail detail);
}
