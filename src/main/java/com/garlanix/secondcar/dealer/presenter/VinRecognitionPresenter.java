/*
 * Presents VIN recognition to an IVinRecognitionView: it fetches a goods price, resolves a VIN to
 * an order number, loads the report for an order and lists recent VIN records. Each public method
 * builds a string parameter map, calls the matching ApiManager endpoint on the RxJava IO
 * scheduler, delivers the result on the Android main thread after the inherited getRxTransformer,
 * and passes the response data to one view callback. The methods share no state of their own, so
 * they can be called in any order. Each call replies to the view independently.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.OrderNoBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IVinRecognitionView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VinRecognitionPresenter extends BasePayPresenter<IVinRecognitionView> {
    public VinRecognitionPresenter(IVinRecognitionView view) {
        super(view);
    }

    /**
     * Asks the server for the price of one goods item and hands the bare price, not the whole
     * bean, to dealGoodsPrice.
     */
    public void getGoodsPrice(int goodsId) {
        // The int id is sent as text under the key "goodsNo", so goodsId 5 goes out as goodsNo=5.
        ApiManager.getApiServer().getGoodsPrice(RequestParameterBuilder.createOneParameter("goodsNo", String.valueOf(goodsId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<HistoryValuationPriceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    // Every subscriber here returns the presenter's current view from getIView,
                    // which gives ResponseSubscriber the view it reports to.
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
     * The vin is final because the anonymous subscriber captures it and passes it back with the
     * result, so the view learns which VIN the order number belongs to.
     */
    public void getOrderNo(final String vin) {
        Map<String, String> parameters = RequestParameterBuilder.createOneParameter("VIN", vin);

        ApiManager.getApiServer().getOrderNoByVin(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<OrderNoBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OrderNoBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderNoBean> response) {

                        // The view gets the OrderNoBean together with the vin that produced it.
                        getView().dealOrderNo(response.data,vin);
                    }
                });
    }

    /**
     * Loads the recognition report by order number, sent under the key "orderNo"; orderId is
     * echoed back to dealReport beside the report data.
     */
    public void getReport(final String orderId) {
        Map<String, String> parameters = RequestParameterBuilder.createOneParameter("orderNo", orderId);

        ApiManager.getApiServer().getVinRecognitionReport(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<VinQueryReportBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VinQueryReportBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VinQueryReportBean> response) {

                        getView().dealReport(orderId,response.data);
                    }
                });

    }

    /**
     * Shortcut that always asks for the recent records with the flag set to true.
     */
    public void queryRecentRecord() {
        queryRecentRecord(true);
    }

    /**
     * Always asks for page 1 with 10 records and an empty orderStatus, so only the first ten
     * records come back, whatever their status.
     */
    public void queryRecentRecord(boolean loading) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageIndex", "1")
                .putParameter("pageSize", "10").build();
        ApiManager.getApiServer().getVinRecordlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<BaseRecordBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(loading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> response) {
                        // Only the list inside the paged response reaches the view; any other
                        // paging data in response.data is dropped.
                        getView().dealRecentRecord(response.data.list);
                    }
                });


    }
}
