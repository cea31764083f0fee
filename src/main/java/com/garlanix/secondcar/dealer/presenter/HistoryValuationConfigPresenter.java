/*
 * Sends a goods id to the getOrgOrderPerm endpoint and reports the Boolean it returns, together
 * with that id, to an IHistoryValuationConfigView. RequestParameterBuilder wraps the id into a
 * request map, the request subscribes on an RxJava IO thread, and the answer arrives on the
 * Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHistoryValuationConfigView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryValuationConfigPresenter extends BasePresenter<IHistoryValuationConfigView> {

    public HistoryValuationConfigPresenter(WeakReference<IHistoryValuationConfigView> weakReference){
        super(weakReference);
    }

    /**
     * goodsId is final so the subscriber can echo it back; calling with 12 puts goodsId 12 into
     * the map and later calls isHavePerm(data, 12), so the view knows which goods the answer
     * belongs to.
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
                    // Only success is overridden; failures and error display are left to
                    // ResponseSubscriber.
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
