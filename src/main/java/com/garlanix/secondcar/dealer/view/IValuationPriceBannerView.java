/*
 * Extends IBasePayView with an advert list callback and a pair of history valuation callbacks. The
 * failure callback takes no arguments, so implementers receive no error detail.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

/**
 * 广告相关数据
 */
public interface IValuationPriceBannerView extends IBasePayView {

    void onSuccess(BaseListResponse.BaseListBean<AdvertBean> result);

    void getHistoryAppraiseFailed();

    void getHistoryAppraiseSucceed(HistoryValuationModel historyValuationModel);

}
