/*
 * Extends IBasePayView with callbacks for recent records, a MaintenanceBean result and a goods
 * price passed as a string.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.List;

public interface IQueryMaintenanceView extends IBasePayView {
    void dealRecentRecord(List<BaseRecordBean> recordBeanList);

    void dealMaintenanceResult(MaintenanceBean maintenanceBean);

    void dealGoodsPrice(String s);

    @Override
    void createOrderResult(AdvanceOrderBean advanceOrderBean);
}
