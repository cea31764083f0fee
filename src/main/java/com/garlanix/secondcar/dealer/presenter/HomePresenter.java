/*
 * Loads the home screen data with the caller's parameters and reports it to an IHomeView, tagged
 * with the caller's request code. The request runs on the IO scheduler and results arrive on the
 * Android main thread. The base presenter's Rx transformer is applied before subscribing.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.HomeDataBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(IHomeView iHomeView) {
        super(iHomeView);
    }

    /**
     * requestCode is final so the anonymous subscriber can hand it back unchanged on success and
     * on failure. The subscriber is created with false, whereas the login and valuation calls pass
     * true.
     */
    public void getIndex(final Number requestCode, Map<String, String> param) {
        ApiManager.getApiServer()
                .getIndex(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomeDataBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HomeDataBean> baseResponse) {
                        getView().onSuccess(requestCode, baseResponse.data);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Every error is claimed by this subscriber, so the view learns of
                        // failures only through onFailure with the same request code.
                        return true;
                    }
                });

    }

}
