/*
 * View callback that receives the sale stock bean returned by a query.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;

public interface ICurrentSaleView extends IBaseView {
    void querySuccessfully(SaleStockBean saleStockBean);
}
