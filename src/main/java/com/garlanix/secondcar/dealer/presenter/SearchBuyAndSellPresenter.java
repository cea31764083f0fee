/*
 * Loads a keyword list for buy-and-sell search and reports it with a caller-supplied tag to a
 * pay-capable home view. It extends BasePayPresenter rather than BasePresenter, and uses the same
 * pipeline as the other presenters: IO scheduler, main-thread delivery and the base transformer.
 * The raw BaseResponse is passed whole to the view.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomePayView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchBuyAndSellPresenter extends BasePayPresenter<IHomePayView>{
    public SearchBuyAndSellPresenter(IHomePayView view) {
        super(view);
    }

    /**
     * The tag is final so both callbacks can return it to the view.
     */
    public void getKeyWordsList(final Number requestTag, Map<String, String> parMap){
        ApiManager.getApiServer()
                .getKeyWordsList(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(false) {
                    // The subscriber is built with false, while it still overrides the failure and
                    // error hooks below.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestTag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response is raw and untyped, so the view casts or reads its data
                        // itself.
                        getView().onSuccess(requestTag, response);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}
