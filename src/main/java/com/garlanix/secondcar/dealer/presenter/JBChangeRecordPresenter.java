/*
 * Fetches balance change records with a caller-built parameter map and returns the list wrapper to
 * an ICommonView keyed by a Number request code. The caller also decides the subscriber's loading
 * flag. Results arrive on the Android main thread after the base presenter's Rx transformer.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.JBRecordBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JBChangeRecordPresenter extends BasePresenter<ICommonView<Number, BaseListResponse.BaseListBean<JBRecordBean>>> {

    public JBChangeRecordPresenter(ICommonView<Number, BaseListResponse.BaseListBean<JBRecordBean>> recordCommonView) {
        super(recordCommonView);
    }

    /**
     * requestCode is returned on both success and failure. On success the view receives
     * baseListResponse.data, which is the whole BaseListBean wrapper rather than just its list,
     * matching the view's generic type.
     */
    public void requestBalanceRecord(final Number requestCode, Map<String, String> map, boolean isLoading) {
        ApiManager.getApiServer().goldBalanceRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<JBRecordBean>>(isLoading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<JBRecordBean> baseListResponse) {
                        getView().onSuccess(requestCode, baseListResponse.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // All errors are claimed here, so the view's onFailure with the request
                        // code is the only error path the view sees from this subscriber.
                        return true;
                    }
                });
    }

}
