/*
 * Loads one car resource's detail, records a view of it, and adds or removes it as a favourite,
 * each through a server call built from a caller-supplied parameter map. Every method follows the
 * same path: the request is subscribed on the RxJava IO scheduler and its result is observed on
 * the Android main thread. It then passes through the presenter's shared transformer and is
 * handled by a ResponseSubscriber that reads the current view through getIView. The detail load
 * and the two favourite calls report back to the view; the view-record call drops its response.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICarResouceDetailView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarResouceDetailPresenter extends BasePresenter<ICarResouceDetailView> {

    public CarResouceDetailPresenter(ICarResouceDetailView view) {
        super(view);
    }

    /**
     * Only the response's data field goes to the view; the wrapper's message is not passed on.
     * This call passes true to the subscriber, unlike the three calls below, which pass false.
     */
    public void getCarResouceDetail(Map<String, String> params) {
        ApiManager.getApiServer().getCarResouceDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarResouceDetailResponse>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarResouceDetailResponse> t) {
                        getView().carResouceDetailViewHttp(t.data);
                    }
                });
    }

    /**
     * Fire-and-forget: onSuccess is empty, so the view hears nothing when the record is saved, and
     * there is no failure override here either.
     */
    public void saveLookRecordCar(Map<String, String> params) {
        ApiManager.getApiServer().saveLookRecordCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(false) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {

                    }

                });
    }

    /**
     * The favourite add and remove calls hand the view the server's message text from getMsg, not
     * a data payload; apart from the endpoint and the view callback, the two methods are
     * identical.
     */
    public void saveCollect(Map<String, String> params) {
        ApiManager.getApiServer().saveCollectCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(false) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        getView().saveCollectHttp(t.getMsg());
                    }

                });
    }

    public void delCollect(Map<String, String> params) {
        ApiManager.getApiServer().delCollectCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(false) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        getView().delCollectHttp(t.getMsg());
                    }

                });
    }
}
