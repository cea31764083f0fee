/*
 * Loads market car-source data for an IHomeView: one method fetches a page of listings, the other
 * fetches a total count. Both take a caller-built parameter map and a Number tag that is echoed
 * back in every success or failure callback, so a single view can tell which request answered.
 * Requests subscribe on the IO scheduler and deliver results on the Android main thread, and
 * errors reach the view's onFailure together with the tag.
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

public class MarketCarSourcePresenter extends BasePresenter<IHomeView> {
    public MarketCarSourcePresenter(IHomeView view) {
        super(view);
    }

    /*获取市场挂车分页数据*/
    public void getPageList(final Number tag, Map<String, String> map, boolean showLoading) {
        ApiManager.getApiServer().getMarketCarSourceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PlatformCarResouceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(showLoading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        getView().onFailure(tag, errorMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every throwable, in both methods of this class, while
                        // the error text is also handed to the view through onFailure with the
                        // tag.
                        return true;
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> data) {
                        // A page response with a null payload is dropped: the view gets neither
                        // onSuccess nor onFailure for it.
                        if (data.data != null) {
                            getView().onSuccess(tag, data.data);
                        }
                    }
                });
    }

    /*获取市场车源总数*/
    public void getAuthCarSourceTotalList(final Number tag, Map<String, String> map) {
        ApiManager.getApiServer().getMarketCarSourceTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Integer>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>() {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        getView().onFailure(tag, errorMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> data) {
                        // Unlike the page request there is no null check, so the Integer total,
                        // even if null, goes straight to the view.
                        getView().onSuccess(tag, data.data);
                    }
                });
    }

}
