/*
 * Pages through collected urgent-sale car sources and deletes chosen ones, reporting to a
 * collection view. The load builds pageIndex and pageSize parameters and passes the list bean to
 * the view with the caller's tag. The delete joins item ids with commas into one parameter and, on
 * success, returns the same list to the view through deleteSuccess. Both requests run on the
 * RxJava IO scheduler, with results delivered on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionUrgentSalePresenter<M> extends BasePresenter<IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>>> {

    public CollectionUrgentSalePresenter(IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>> view) {
        super(view);
    }

    /**
     * Uses the subscriber's no-argument constructor, where the delete passes true;
     * onInterceptShowError returns true for any error, and the onFailure override forwards the
     * message to the view with the tag.
     */
    public void getUrgentSaleCollections(final Number tag, int pageIndex, int pageSize) {

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(pageIndex))
                .putParameter("pageSize", String.valueOf(pageSize))
                .build();

        ApiManager.getApiServer().getSaleCarCollections(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<PlatformCarResouceBean.ListBean>>() {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The raw cast to IMyCollectionView lets ListBean data reach a view declared
                    // for any M.
                    @Override
                    public void onSuccess(BaseListResponse<PlatformCarResouceBean.ListBean> t) {
                        ((IMyCollectionView) getView()).onSuccess(tag, t.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });

    }

    /**
     * Needs at least one item, since the trailing comma is removed with substring(0, length - 1).
     * Items with car source IDs 3 and 7 give "3,7,", and then fastSellIds "3,7", which is sent
     * through delCollect.
     */
    public void delUrgentSaleCollections(final List<PlatformCarResouceBean.ListBean> removes) {
        StringBuilder idsBuilder = new StringBuilder();
        for (PlatformCarResouceBean.ListBean buyCar : removes) {
            idsBuilder.append(buyCar.getCarSourceID() + ",");
        }

        String ids = idsBuilder.toString();
        Map<String, String> params = RequestParameterBuilder.createOneParameter("fastSellIds",
                ids.substring(0, ids.length() - 1));

        ApiManager.getApiServer().delCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        ((IMyCollectionView) getView()).deleteSuccess(removes);
                    }

                });
    }
}
