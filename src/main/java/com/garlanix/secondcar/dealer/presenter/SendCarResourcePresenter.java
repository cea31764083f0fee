/*
 * Saves a fast-need notice through saveFastNeedNotify and reports the outcome to an ICommonView
 * under the caller's tag. It uses an IO-scheduler subscription, main-thread observation, the
 * presenter's transformer and a ResponseSubscriber constructed with true.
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

/**
 * ICommonView is a raw type here, so the compiler ties neither the tag nor the success payload to
 * any type argument.
 */
public class SendCarResourcePresenter extends BasePresenter<ICommonView> {

    public SendCarResourcePresenter(WeakReference<ICommonView> weakReference) {
        super(weakReference);
    }

    /**
     * param is forwarded unchanged, and the tag is echoed back in both callbacks.
     */
    public void saveFastNeedNotify(final Number tag, Map<String, String> param) {

        ApiManager.getApiServer().saveFastNeedNotify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> data) {
                        // The whole BaseResponse of Boolean is forwarded, not data.data, so the
                        // view must unwrap the Boolean itself.
                        getView().onSuccess(tag, data);
                    }
                });

    }
}
