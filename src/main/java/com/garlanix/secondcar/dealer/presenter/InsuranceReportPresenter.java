/*
 * Asks the server for an order-permission flag for one insurance goods id and returns the Boolean
 * to an IinsuranceReportView. The goods id and Bundle the caller supplied are returned along with
 * it. The view is held through a WeakReference, and the request runs on the IO scheduler with
 * results on the main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IinsuranceReportView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InsuranceReportPresenter extends BasePresenter<IinsuranceReportView> {

    public InsuranceReportPresenter(WeakReference<IinsuranceReportView> historyValuationViewWeakReference) {
        super(historyValuationViewWeakReference);
    }

    /**
     * @param goodsId 保险商品id
     */
    public void getOrgOrderPerm(final int goodsId, final Bundle bundle) {
        // goodsId and bundle are final so the subscriber can return both unchanged to isHavePerm.
        // This lets the view continue with the same arguments once the flag arrives.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("goodsId", goodsId).build();
        ApiManager.getApiServer().getOrgOrderPerm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> o) {
                        getView().isHavePerm(o.data, goodsId, bundle);
                    }
                });
    }
}
