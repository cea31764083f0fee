/*
 * Pay-capable view contract that receives an insurance result, a goods price as a string, and a
 * list of recent records.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.List;

public interface IInsuranceClaimsView extends IBasePayView{
    void dealInsuranceResult(InsuranceBean result);

    void dealGoodsPrice(String price);

    void dealRecentRecord(List<BaseRecordBean> data);
}
