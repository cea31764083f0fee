/*
 * View contract with a SaleStockBean query callback, an offer-list success callback and a shared
 * failure callback. The last two both carry a Number flag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;

public interface IPreceseValuationView extends IBaseView {

    void querySuccessfully(SaleStockBean saleStockBean);
    void onFailure(Number flag, String msg);

    void sucessOfferList(Number flag, CarOfferListBean result);
}
