/*
 * Fetches recharge information for the caller's parameter map and reports the outcome to the view
 * held by the base class. The call runs on the RxJava IO scheduler, callbacks arrive on the
 * Android main thread, and the base transformer is applied before subscribing.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.pay.IRechargeJBView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeJBPresenter extends BasePresenter<IRechargeJBView> {

    public RechargeJBPresenter(WeakReference<IRechargeJBView> viewWeakReference) {
        super(viewWeakReference);
    }

    /**
     * The map is sent as given, so the caller builds every parameter.
     */
    public void getRechargeInfoList(Map<String, String> parMap){
        ApiManager.getApiServer()
                .getRechargeInfoList(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<JBRechargeResult>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<JBRechargeResult>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<JBRechargeResult> data) {
                        // Unlike most presenters here, the whole response wrapper is passed on, so
                        // the view unpacks the data itself.
                        getView().onSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure messages are handed to the view's general onFailure method.
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        // Answers true for any throwable.
                        return true;
                    }
                });
    }

}
