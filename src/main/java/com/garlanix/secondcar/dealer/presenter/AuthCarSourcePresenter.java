/*
 * Fetches a page of certified car sources and their total count from the API server for an
 * IHomeView. Both methods build the same RxJava chain: the request subscribes on the io scheduler,
 * results are observed on the Android main thread and pass through the presenter's
 * getRxTransformer, and a ResponseSubscriber forwards them to the view. The caller's tag comes
 * back unchanged on success and on failure, so one view can tell the page reply from the count
 * reply.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthCarSourcePresenter extends BasePresenter<IHomeView> {
    public AuthCarSourcePresenter(IHomeView iView) {
        super(iView);
    }

    /**
     * The showDialog flag goes straight to ResponseSubscriber's constructor, while the count
     * request below uses the no-argument constructor. The tag must be final because the anonymous
     * subscriber captures it.
     */
    public void getPageList(final Number tag ,Map<String, String> map,boolean  showDialog){
        ApiManager.getApiServer().getAuthCarSourcePageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PlatformCarResouceBean> >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(showDialog) {
                    @Override
                    public IBaseView getIView() {
                        return AuthCarSourcePresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> baseResponse) {
                        // Only baseResponse.data, the PlatformCarResouceBean, reaches the view,
                        // not the BaseResponse wrapper that the buy-list presenters hand over.
                        getView().onSuccess(tag,baseResponse.data);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Both subscribers in this file return true from onInterceptShowError for
                        // every Throwable, whatever its type.
                        return true;
                    }
                });
    }

    public void getAuthCarSourceTotalList(final Number tag ,Map<String, String> map){
        ApiManager.getApiServer().getAuthCarSourceTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Integer> >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>() {
                    @Override
                    public IBaseView getIView() {
                        return AuthCarSourcePresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        // The Integer held in data arrives through the same onSuccess channel as
                        // the page list, so the view has to switch on tag to know which type it
                        // was given.
                        getView().onSuccess(tag,baseResponse.data);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
