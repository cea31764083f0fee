/*
 * View contract with two query callbacks. One delivers a single SaleStockBean and the other
 * delivers a list of StockDetailBean entries.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;

import java.util.List;

public interface ITotalSaleRankView extends IBaseView {

    void queryCurrentSaleSuccessfully(SaleStockBean saleStockBean);

    void querySuccessfully(List<StockDetailBean> list);
}
