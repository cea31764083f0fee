/*
 * Loads one page of cars for sale and hands the PlatformCarResouceBean it receives to an IHomeView
 * under the caller's tag. The request runs on the IO scheduler, returns on the Android main
 * thread, and passes through the presenter's transformer and a ResponseSubscriber.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellCarListPresenter extends BasePresenter<IHomeView> {
    /**
     * Passes the weak reference itself to BasePresenter, which has a separate constructor for it,
     * instead of a direct view.
     */
    public SellCarListPresenter(WeakReference<IHomeView> weakReference) {
        super(weakReference);
    }

    /**
     * showLoading goes to the ResponseSubscriber constructor. On success the view gets data.data;
     * on failure it gets the message string, both under the same tag.
     */
    public void getSellPageList(final Number tag, Map<String, String> param, boolean showLoading) {
        ApiManager.getApiServer().getSellPageList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PlatformCarResouceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(showLoading) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for every throwable.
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
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> data) {
                        getView().onSuccess(tag, data.data);
                    }
                });
    }
}
