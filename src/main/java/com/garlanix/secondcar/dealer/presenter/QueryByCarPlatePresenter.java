/*
 * Drives a plate-query screen. It loads a goods price, lists driving-licence and insurance query
 * records, fetches a single licence or insurance record from the caller's map, and closes an
 * order. Each request runs on RxJava's io scheduler, is observed on the Android main thread and
 * passes through getRxTransformer(). A ResponseSubscriber then calls one dedicated
 * IQueryByCarPlateView method, so no tag is needed. The presenter extends BasePayPresenter, takes
 * its view directly and keeps no state of its own between calls.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IQueryByCarPlateView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryByCarPlatePresenter extends BasePayPresenter<IQueryByCarPlateView> {

    public QueryByCarPlatePresenter(IQueryByCarPlateView view) {
        super(view);
    }

    /**
     * 获取商品价格
     */
    public void getGoodsPrice(int goodsNo) {
        // Wraps goodsNo as a single string parameter; for example, 7 is sent as goodsNo "7". Only
        // getPrice() of the returned bean reaches dealGoodsPrice. The subscriber flag is false,
        // unlike every other request in this class, which passes true.
        ApiManager.getApiServer().getGoodsPrice(RequestParameterBuilder.createOneParameter("goodsNo", String.valueOf(goodsNo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> dataResponse) {
                        getView().dealGoodsPrice(dataResponse.data.getPrice());
                    }
                });
    }

    /**
     * 查询驾驶证列表
     */
    public void findDrivingLicenseList(Map<String, String> map) {
        // The response is a BaseListResponse, and only its data.list is handed to
        // dealDLQueryRecord.
        ApiManager.getApiServer().findDrivingLicenseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ViolationListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ViolationListBean> dataResponse) {
                        // A null list is dropped without any view call, so the view keeps whatever
                        // it showed before; an empty list still reaches the view.
                        if (dataResponse.data.list != null) {
                            getView().dealDLQueryRecord(dataResponse.data.list);
                        }
                    }
                });
    }

    /**
     * 查看保险列表
     */
    public void findInsuranceList(Map<String, String> map) {
        // Calls the insurance endpoint but decodes into the same ViolationListBean list type as
        // the licence records, then hands the list to dealInsuranceRecord.
        ApiManager.getApiServer().findInsuranceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ViolationListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ViolationListBean> dataResponse) {
                        // The same null guard as the licence list: nothing is passed on when the
                        // list is null.
                        if (dataResponse.data.list != null) {
                            getView().dealInsuranceRecord(dataResponse.data.list);
                        }
                    }
                });
    }

    /**
     * 查询驾驶证历史记录
     */
    public void getDrivingLicenseByOrderNo(Map<String, String> map) {
        // Fetches one licence record as a DrivingLicenseDetail and passes it to queryDLSucceed.
        // Both error paths below also reach the view.
        ApiManager.getApiServer().getDrivingLicenseByOrderNo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<DrivingLicenseDetail>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<DrivingLicenseDetail> dataResponse) {
                        getView().queryDLSucceed(dataResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ResponseSubscriber's own onError runs first, then showError receives the
                        // throwable's message, which Java leaves null for exceptions created
                        // without one.
                        super.onError(e);
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onFailure(String defineMessage) {
                        // The base onFailure returns before showError is called, so the view
                        // receives the message after the subscriber's own handling.
                        super.onFailure(defineMessage);
                        getView().showError(defineMessage);
                    }
                });
    }

    /**
     * 查询保险历史记录
     */
    public void getInsuranceByOrderNo(Map<String, String> map) {
        // Mirrors getDrivingLicenseByOrderNo for insurance. The InsuranceOrderDetail goes to
        // queryIOSucceed, and both onError and onFailure end in showError after their super calls.
        ApiManager.getApiServer().getInsuranceByOrderNo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<InsuranceOrderDetail>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<InsuranceOrderDetail> dataResponse) {
                        getView().queryIOSucceed(dataResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onFailure(String defineMessage) {
                        super.onFailure(defineMessage);
                        getView().showError(defineMessage);
                    }
                });
    }

    /**
     * 关闭订单
     */
    public void closeOrder(Map<String, String> map) {
        // Only the success path is overridden here, so a failed close reaches no view method of
        // this class.
        ApiManager.getApiServer().closeOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> dataResponse) {
                        // A null Boolean is skipped, so dealCloseOrder only ever receives true or
                        // false.
                        if (dataResponse.data != null) {
                            getView().dealCloseOrder(dataResponse.data);
                        }
                    }
                });
    }

}
