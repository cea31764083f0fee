/*
 * Sends a push-notification setting change from a caller-built map and reports the server's
 * Integer reply to an ICommonView<Number, Integer>. The Number tag passed in is returned with both
 * success and failure, so the view can match each reply to the request that produced it.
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

public class MessagePushSwitchPresenter extends BasePresenter<ICommonView<Number, Integer>> {
    public MessagePushSwitchPresenter(ICommonView<Number, Integer> view) {
        super(view);
    }

    /*更新推送*/
    public void requestModifyPushStatus(final Number tag, Map<String, String> map) {
        // The request runs on the IO scheduler and its callbacks on the Android main thread. The
        // subscriber is created with the flag true, and onInterceptShowError answers true for
        // every error.
        ApiManager.getApiServer().modifyPushStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Integer>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> data) {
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
