/*
 * Updates the status of a single message, identified by id, without reporting back: both result
 * callbacks are empty, so the call is fire-and-forget for the caller.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Typed on plain IBaseView, so any view can own it; getView() is used only to give the subscriber
 * its view.
 */
public class MessageStatusPresenter extends BasePresenter<IBaseView> {
    public MessageStatusPresenter(WeakReference<IBaseView> view) {
        super(view);
    }


    /*更新消息状态*/
    public void updateMessageStatus(String id) {
        // The map holds just the id; MessageCenterPresenter.updateMessageStatu hits the same
        // endpoint with a caller-built map instead.
        Map<String, String> map = RequestParameterBuilder.builder().putParameter("id", id).build();
        ApiManager.getApiServer().updateMessageStatu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseJson>getRxTransformer())
                .subscribe(new ResponseSubscriber<ResponseJson>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(ResponseJson data) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    // Returns true for every error, matching the other message presenters.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
