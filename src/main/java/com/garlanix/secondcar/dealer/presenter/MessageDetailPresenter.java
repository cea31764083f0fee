/*
 * Loads the detail of one message, chosen by the caller-built map, and passes the decoded
 * MessageDetailBean to IMessageDetailView.onSuccess or the error text to onFailure. The call runs
 * on the IO scheduler with callbacks on the Android main thread, and the subscriber is created
 * with the flag true. The presenter holds the view through a WeakReference.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MessageDetailBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMessageDetailView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailPresenter extends BasePresenter<IMessageDetailView> {
    public MessageDetailPresenter(WeakReference<IMessageDetailView> view) {
        super(view);
    }

    /*获取消息详情*/
    public void getMessageDetail(Map<String, String> map) {
        ApiManager.getApiServer().getMessageDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MessageDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MessageDetailBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MessageDetailBean> data) {
                        // Only the payload is forwarded and it is not checked for null, so the
                        // view must handle a missing detail itself.
                        getView().onSuccess(data.data);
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
}
