/*
 * Receives a car offer list or an error message, each paired with a numeric request tag.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;

public interface IFreeValuationDetailsView extends IBaseView{
    void sucessOfferList(Number tag, CarOfferListBean body);

    void onFailure(Number tag, String msg);
}
