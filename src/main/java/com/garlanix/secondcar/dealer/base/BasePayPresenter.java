/*
 * Sends the three requests BasePayActivity relies on: member quota, order creation and order
 * status. Each one runs on an IO thread, is delivered on the main thread, is bound to the view's
 * lifecycle through getRxTransformer, and hands the response data to the matching IBasePayView
 * callback.
 */
package com.garlanix.secondcar.dealer.base;

import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseStatus;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasePayPresenter<T extends IBasePayView> extends BasePresenter<T> {
    public BasePayPresenter(T view) {
        super(view);
    }

    public void getVipFreeTimes(Map<String, String> params) {
        // compose follows observeOn; for an activity view the binding ends the stream at DESTROY,
        // so no callback reaches a destroyed screen.
        ApiManager.getApiServer().getMemberPrivilegeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MemberPrivilegeBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MemberPrivilegeBean>>(true, new ResponseStatus[0]) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MemberPrivilegeBean> res) {
                        // The data goes to getVipInfoSuccess, and a failure message to
                        // getVipInfoFailure.
                        getView().getVipInfoSuccess(res.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().getVipInfoFailure(msg);
                    }
                });
    }

    public void createOrder(Map<String, String> params){
        // Only a successful response reaches the view, through createOrderResult; errors are left
        // to ResponseSubscriber's own handling, because onError just calls super.
        ApiManager.getApiServer().createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<AdvanceOrderBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AdvanceOrderBean>>(true, new ResponseStatus[0]) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AdvanceOrderBean> res) {
                        getView().createOrderResult(res.data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void getOrderStatus(String orderId) {
        // Sends only the orderId; the result goes to getOrderStatusResult, which BasePayActivity
        // forwards to paySuccessfully.
        ApiManager.getApiServer().getOrderStatus(RequestParameterBuilder.
                createOneParameter("orderId",orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<OrderStatusBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OrderStatusBean>>(true, new ResponseStatus[0]) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderStatusBean> res) {
                        getView().getOrderStatusResult(res.data);
                    }
                });
    }
}
