/*
 * Submits four payment orders: a recharge or a VIP purchase, each through a ZFB or a WX request.
 * Every request runs on the RxJava IO scheduler, delivers on the Android main thread and goes
 * through the base transformer. The two ZFB methods take RechargeZFBResult as the whole response,
 * not wrapped in BaseResponse, and pass it intact to getZFBOrderSuccess. The two WX methods unwrap
 * a BaseResponse<VipOrderBean> and pass only its data to getWXOrderSuccess. All four send failure
 * messages to the same onFailure method, so the view cannot tell from the callback which
 * submission failed.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.RechargeZFBResult;
import com.garlanix.secondcar.dealer.bean.pay.VipOrderBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.pay.IRechargeOrderPayView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeOrderPayPresenter extends BasePresenter<IRechargeOrderPayView> {

    /**
     * The parameter is a raw WeakReference, so any reference compiles here; callers must pass one
     * to an IRechargeOrderPayView.
     */
    public RechargeOrderPayPresenter(WeakReference viewWeakReference) {
        super(viewWeakReference);
    }

    public void submitZFBRechargeInfo(Map<String, String> parMap){
        // Recharge order through ZFB; the transformer is typed to RechargeZFBResult itself because
        // this endpoint's response is not wrapped in BaseResponse.
        ApiManager.getApiServer()
                .submitZFBRechargeInfo(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RechargeZFBResult>getRxTransformer())
                .subscribe(new ResponseSubscriber<RechargeZFBResult>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(RechargeZFBResult data) {
                        // The whole result object goes to the view, since here there is no wrapper
                        // to unpack.
                        getView().getZFBOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    /**
     * Recharge order through WX, where the response is wrapped and the order bean sits in data.
     */
    public void submitWXRechargeInfo(Map<String, String> parMap){
        ApiManager.getApiServer()
                .submitWXRechargeInfo(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<VipOrderBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VipOrderBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipOrderBean> data) {
                        // Only the unwrapped VipOrderBean reaches the view.
                        getView().getWXOrderSuccess(data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    /**
     * VIP purchase through ZFB; the request shape and callbacks match submitZFBRechargeInfo, only
     * the endpoint differs.
     */
    public void submitZFBBuyVipInfo(Map<String, String> parMap){
        ApiManager.getApiServer()
                .submitZFBBuyVipInfo(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RechargeZFBResult>getRxTransformer())
                .subscribe(new ResponseSubscriber<RechargeZFBResult>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(RechargeZFBResult data) {
                        // Shares getZFBOrderSuccess with the recharge path, so the view handles
                        // both results the same way.
                        getView().getZFBOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    /**
     * VIP purchase through WX, built the same way as submitWXRechargeInfo.
     */
    public void submitWXBuyVipInfo(Map<String, String> parMap){
        ApiManager.getApiServer()
                .submitWXBuyVipInfo(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<VipOrderBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VipOrderBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipOrderBean> data) {
                        // Shares getWXOrderSuccess with the WX recharge path.
                        getView().getWXOrderSuccess(data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        // Like every other override in this file, answers true for any throwable.
                        return true;
                    }
                });
    }

}
