/*
 * Handles two payment requests for an order, fetching payment confirmation details and fetching a
 * QR-code payment, and reports both to the same ICommonView<Number, ConfirmQueryResult>. Both
 * requests decode into ConfirmQueryResult and call the same view methods, so the Number tag
 * supplied by the caller is the only way the view can tell which request answered. Each call runs
 * on the IO scheduler with callbacks on the Android main thread and a subscriber created with the
 * flag true.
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

public class OrderPresenter extends BasePresenter<ICommonView<Number, ConfirmQueryResult>> {
    /**
     * Two constructors let callers pass the view either wrapped in a WeakReference or directly;
     * both forward it to the base presenter.
     */
    public OrderPresenter(WeakReference<ICommonView<Number, ConfirmQueryResult>> view) {
        super(view);
    }

    public OrderPresenter(ICommonView<Number, ConfirmQueryResult> view) {
        super(view);
    }

    /*获取订单支付信息*/
    public void getOrderPayInfo(final Number tag, Map<String, String> map) {
        ApiManager.getApiServer().confirmPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ConfirmQueryResult>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ConfirmQueryResult>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConfirmQueryResult> data) {
                        // Only the payload is passed on, without a null check.
                        getView().onSuccess(tag, data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    /*获取二维码支付 */
    public void getPayQRcode(final Number tag, Map<String, String> map) {
        // Same pipeline as getOrderPayInfo but against the QR-code endpoint; callers should pass a
        // tag different from the one used there, or the view cannot tell the two replies apart.
        ApiManager.getApiServer().getPayQRcode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ConfirmQueryResult>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ConfirmQueryResult>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ConfirmQueryResult> data) {
                        getView().onSuccess(tag, data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }


}
