/*
 * Fetches city data for a city picker and hands it to the view, checking the app-wide network flag
 * before any request is made.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.choosecity.IChooseCityView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCityPresenter extends BasePresenter<IChooseCityView> {

    /**
     * Unlike the other presenters here, this one is built from a WeakReference to the view, which
     * is passed straight to the base class.
     */
    public ChooseCityPresenter(WeakReference<IChooseCityView> refer) {
        super(refer);
    }

    public void getChooseCityInfo(Map<String, String> params) {
        // When DealerApp.networkAvailable is false, the view gets the error_net string through
        // showError and the method returns before subscribing, so no request is sent.
        if (!DealerApp.networkAvailable) {
            getView().showError(DealerApp.app.getResources().getString(R.string.error_net));
            return;
        }
        ApiManager.getApiServer().getCityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCity>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChooseCity> t) {
                        // Only t.data is passed on, and only on success; there is no onError
                        // override here, so errors are left to the base subscriber.
                        getView().getCityInfo(t.data);
                    }

                });
    }


}
