/*
 * Sends a cancel-order request and reports the outcome to a generic ICommonView. The request runs
 * on the io scheduler and is delivered on the Android main thread through getRxTransformer. A
 * ResponseSubscriber built with true then forwards the result or the message with the caller's
 * request id.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type arguments fix the view callbacks to a Number key and a raw BaseResponse, which is
 * exactly what onSuccess passes.
 */
public class CancelOrderPresenter extends BasePresenter<ICommonView<Number, BaseResponse>> {
    public CancelOrderPresenter(ICommonView<Number, BaseResponse> iView) {
        super(iView);
    }

    /**
     * The requestId is final so that both callbacks can echo it back unchanged. The paramMap is
     * sent as given.
     */
    public void requestCancelOrder(final Number requestId ,Map<String,String> paramMap){
        ApiManager.getApiServer().requestCancelOrder(paramMap)
               .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
              .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                   @Override
                   public IBaseView getIView() {
                       return CancelOrderPresenter.this.getView();
                   }

                   @Override
                   public void onSuccess(BaseResponse baseResponse) {
                       // The whole BaseResponse goes to the view, because the cancel call yields
                       // no typed payload.
                       getView().onSuccess(requestId,baseResponse);
                   }

                   @Override
                   public void onFailure(String message) {
                       getView().onFailure(requestId,message);
                   }
                   @Override
                   public boolean onInterceptShowError(Throwable e) {
                       return true;
                   }
               });

    }
}
