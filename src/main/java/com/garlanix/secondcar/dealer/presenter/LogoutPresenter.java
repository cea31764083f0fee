/*
 * Calls the delCustomer endpoint with the caller's parameters and reports the outcome to a raw
 * ICommonView held through a WeakReference. The request runs on the IO scheduler with results on
 * the main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutPresenter extends BasePresenter<ICommonView> {

    public LogoutPresenter(WeakReference<ICommonView> iCommonViewWeakReference) {
        super(iCommonViewWeakReference);
    }

    /**
     * No request code is taken. Failure is reported as -1 with the message, and success as 200
     * with the whole BaseResponse rather than its data field, so the view must unwrap the response
     * itself.
     */
    public void delCustomer(Map<String, String> param) {
        ApiManager.getApiServer().delCustomer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(-1, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        getView().onSuccess(200, booleanBaseResponse);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Every error is claimed here, leaving onFailure(-1, msg) as the view's
                        // error signal.
                        return true;
                    }
                });
    }
}
