/*
 * Fetches a payment QR code and checks the state of an offline payment for a view typed
 * ICommonView<Number, ConfirmQueryResult> and held through a WeakReference. Both requests send the
 * caller's map unchanged, run on RxJava's io scheduler, come back on the Android main thread
 * through getRxTransformer() and decode to a ConfirmQueryResult. Both also report through the same
 * onSuccess(biz, data) and onFailure(biz, message) pair. Because the data type is the same either
 * way, the biz number the caller passes is what tells the view which of the two requests answered.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.ConfirmQueryResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRcodePayPresenter extends BasePresenter<ICommonView<Number, ConfirmQueryResult>> {

    public QRcodePayPresenter(WeakReference<ICommonView<Number, ConfirmQueryResult>> view) {
        super(view);
    }

    /**
     * 获取二维码
     * @param biz
     * @param map
     */
    public void getPayQRcode(final Number biz, Map<String, String> map) {
        // Uses the subscriber flag true. biz is final so the anonymous subscriber can capture it
        // and return it with the result.
        ApiManager.getApiServer().getPayQRcode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ConfirmQueryResult>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConfirmQueryResult> dataResponse) {
                        getView().onSuccess(biz, dataResponse.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(biz, message);
                    }

                    // Returns true for every error, in the same way as the confirmOfflinePay
                    // subscriber.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 确认扫描二维码状态
     *
     * @param biz
     * @param map
     */
    public void confirmOfflinePay(final Number biz, Map<String, String> map) {
        // Same chain, flag and callbacks as getPayQRcode but against the confirmOfflinePay
        // endpoint; a reply here and a reply there differ only in biz.
        ApiManager.getApiServer().confirmOfflinePay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ConfirmQueryResult>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConfirmQueryResult> dataResponse) {
                        getView().onSuccess(biz, dataResponse.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(biz, message);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
