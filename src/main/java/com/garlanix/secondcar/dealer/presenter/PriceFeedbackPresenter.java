/*
 * Submits a price feedback form for a view held through a WeakReference and reports the outcome
 * back to it. The caller's map is sent unchanged; the request runs on RxJava's io scheduler, is
 * observed on the Android main thread and passes through getRxTransformer().
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IPriceFeedbackView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceFeedbackPresenter extends BasePresenter<IPriceFeedbackView>{

    public PriceFeedbackPresenter(WeakReference<IPriceFeedbackView> view) {
        super(view);
    }

    public void submitPriceFeedbackInfo(Map<String, String> params){
        // The Boolean in the response goes to the view's submitPriceFeedbackInfo and a failure
        // message goes to submitPriceFeedbackInfoFailed. No tag is passed, since each outcome has
        // its own view method.
        ApiManager.getApiServer().submitPriceFeedbackInfo(params)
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
                        getView().submitPriceFeedbackInfo(dataResponse.data);
                    }

                    @Override
                    public void onFailure(String defineMessage) {
                        getView().submitPriceFeedbackInfoFailed(defineMessage);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
