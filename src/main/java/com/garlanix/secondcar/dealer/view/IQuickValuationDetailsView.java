/*
 * View contract with a permission result, plus offer-list success and failure callbacks that are
 * each tagged by a Number flag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;

public interface IQuickValuationDetailsView extends IBaseView {

    void isHavePerm(boolean isHave, int flag);

    void onFailure(Number flag, String msg);

    void sucessOfferList(Number flag, CarOfferListBean result);
}
