/*
 * Asks the getOrgOrderPerm endpoint about one goods id and reports the returned Boolean, paired
 * with that id, to an IHistoryValuationDetailsView. The request and thread handling match
 * HistoryValuationConfigPresenter: build the map with RequestParameterBuilder, subscribe on an
 * RxJava IO thread, and deliver on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHistoryValuationDetailsView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryValuationDetailsPresenter extends BasePresenter<IHistoryValuationDetailsView> {

    public HistoryValuationDetailsPresenter(WeakReference<IHistoryValuationDetailsView> weakReference){
        super(weakReference);
    }

    /**
     * The id is captured by the subscriber and returned with the answer; with goodsId 7 the view
     * gets isHavePerm(data, 7), whatever other requests are still pending.
     */
    public void getOrgOrderPerm(final int goodsId) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("goodsId", goodsId)
                .build();
        ApiManager.getApiServer().getOrgOrderPerm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    // Failure handling is not overridden, so errors go only to
                    // ResponseSubscriber's default path and the view hears nothing.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().isHavePerm(response.data,goodsId);
                    }
                });
    }
}
