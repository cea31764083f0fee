/*
 * Drives the message-center screen through three requests: loading a page of messages, deleting
 * messages, and changing a message's status. Each takes a caller-built parameter map and runs the
 * call on the IO scheduler with callbacks on the Android main thread. Success and failure go to a
 * matching pair of IMessageCenterView methods. All three subscribers are built with the flag false
 * and answer true from onInterceptShowError, and the presenter holds its view through a
 * WeakReference passed to the base class.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MessageCenterResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMessageCenterView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCenterPresenter extends BasePresenter<IMessageCenterView> {
    public MessageCenterPresenter(WeakReference<IMessageCenterView> view) {
        super(view);
    }
    /*获取消息列表*/
    public void requestMessageList(final Number tag, Map<String, String> map) {
        ApiManager.getApiServer().getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MessageCenterResult>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MessageCenterResult>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MessageCenterResult> data) {
                        // Here the full BaseResponse, not just its payload, is passed to the view.
                        getView().onSuccess(tag, data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
    /*删除消息*/
    public void deleteMessageList(Map<String, String> map) {
        // Deletion and status update both parse the reply as a plain ResponseJson rather than a
        // typed BaseResponse, and forward it unchanged to the view.
        ApiManager.getApiServer().deleteMessage(map)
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
                        getView().daleteSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().deleteFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
    /*更新消息状态*/
    public void updateMessageStatu(Map<String, String> map) {
        // MessageStatusPresenter calls the same updateMessageStatu endpoint with a single id,
        // whereas here the caller supplies the whole map and the view is told the outcome.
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
                      getView().updateStatusSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                      getView().updateStatusFailure(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
