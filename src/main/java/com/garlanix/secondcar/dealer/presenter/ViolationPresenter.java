/*
 * Drives the violation screens for an IViolationView: it fetches a goods price, loads a violation
 * report by order number, lists violation records and closes orders. Each method sends one
 * ApiManager request on the RxJava IO scheduler, observes it on the Android main thread through
 * the inherited getRxTransformer, and forwards the response data to one view callback. The list
 * and close-order methods take a parameter map prepared by the caller. The other two build their
 * map from a single value.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ViolationReportBean;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IViolationView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViolationPresenter extends BasePayPresenter<IViolationView>{
    public ViolationPresenter(IViolationView view) {
        super(view);
    }

    /**
     * Same flow as the price lookup for VIN recognition: the id is sent as text under "goodsNo"
     * and only the price reaches dealGoodsPrice.
     */
    public void getGoodsPrice(int goodsId) {
        ApiManager.getApiServer().getGoodsPrice(RequestParameterBuilder.createOneParameter("goodsNo", String.valueOf(goodsId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<HistoryValuationPriceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> response) {
                        getView().dealGoodsPrice(response.data.getPrice());
                    }
                });
    }

    /**
     * orderId is final so the subscriber can hand it back to dealReport together with the
     * ViolationReportBean.
     */
    public void getReport(final String orderId) {
        Map<String,String> parameters = RequestParameterBuilder.createOneParameter("orderNo",orderId);

        ApiManager.getApiServer().getReportByOrderNo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ViolationReportBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ViolationReportBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ViolationReportBean> response) {

                        getView().dealReport(orderId,response.data);
                    }
                });

    }


    /**
     * The caller owns all request parameters, paging included; the map goes to the endpoint
     * unchanged.
     */
    public void getTrafficPeccancyList(Map<String, String> allParamsMap) {
        ApiManager.getApiServer().getMargetTrafficPeccancyListketList(allParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<ViolationListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ViolationListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ViolationListBean> response) {
                        // A response whose list is null produces no callback, so the view keeps
                        // whatever records it was showing.
                        if (response.data.list != null){
                            getView().dealRecentRecord(response.data.list);
                        }
                    }
                });
    }


    /**
     * Sends the caller's map to the closeOrder endpoint and reports the Boolean result.
     */
    public void closeOrder(Map<String, String> allParamsMap){
        ApiManager.getApiServer().closeOrder(allParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // dealCloseOrder is only called when the server returned a value; a null
                        // data field produces no callback at all.
                        if (response.data != null){
                            getView().dealCloseOrder(response.data);
                        }
                    }
                });

    }
}
