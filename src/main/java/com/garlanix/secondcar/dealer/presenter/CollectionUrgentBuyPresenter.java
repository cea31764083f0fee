/*
 * Pages through and deletes collected urgent-buy entries and a list of car sources, reporting each
 * result to a collection view. The two list loads build pageIndex and pageSize parameters, call
 * the server, and pass the list bean to the view with the caller's tag. The two deletes join the
 * ids of the given items with commas into one parameter and, on success, hand the same list back
 * through deleteSuccess. Every request is subscribed on the RxJava IO scheduler and observed on
 * the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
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

/**
 * M is the item type the view is declared with; the subscribers below cast the view to the raw
 * IMyCollectionView, so BuyCar and ListBean data reach it whatever M is.
 */
public class CollectionUrgentBuyPresenter<M> extends BasePresenter<IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>>> {


    public CollectionUrgentBuyPresenter(IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>> view) {
        super(view);
    }

    /**
     * Example: pageIndex 2 and pageSize 20 are sent as the string parameters "2" and "20"; the
     * method does no range check on either.
     */
    public void getUrgentBuyCollections(final Number tag, int pageIndex, int pageSize) {

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(pageIndex))
                .putParameter("pageSize", String.valueOf(pageSize))
                .build();

        ApiManager.getApiServer().getBuyCarCollections(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BuyCarBean.BuyCar>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // Hands the view t.data, the list bean, together with the tag the caller
                    // passed in, so replies from different calls can be told apart.
                    @Override
                    public void onSuccess(BaseListResponse<BuyCarBean.BuyCar> t) {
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
     * Expects at least one item: the trailing comma is cut with substring(0, length - 1), which
     * needs a non-empty string. For items with ids 5 and 9 the builder holds "5,9," and the
     * parameter fastNeedIds becomes "5,9".
     */
    public void delUrgentBuyCollections(final List<BuyCarBean.BuyCar> removes) {

        StringBuilder idsBuilder = new StringBuilder();
        for (BuyCarBean.BuyCar buyCar : removes) {
            idsBuilder.append(buyCar.getId() + ",");
        }

        String ids = idsBuilder.toString();
        Map<String, String> params = RequestParameterBuilder.createOneParameter("fastNeedIds",
                ids.substring(0, ids.length() - 1));

        ApiManager.getApiServer().delBuyCarCollections(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // On success the view receives the list that was passed in, not data from the
                    // response.
                    @Override
                    public void onSuccess(BaseResponse t) {
                        ((IMyCollectionView) getView()).deleteSuccess(removes);
                    }

                });
    }

    /**
     * Same comma joining as above, but it uses each item's car source ID under the carSourceIds
     * parameter and calls delCarSourceCollections; the same non-empty precondition holds.
     */
    public void delUrgentCarResource(final List<PlatformCarResouceBean.ListBean> removes) {

        StringBuilder idsBuilder = new StringBuilder();
        for (PlatformCarResouceBean.ListBean buyCar : removes) {
            idsBuilder.append(buyCar.getCarSourceID() + ",");
        }

        String ids = idsBuilder.toString();
        Map<String, String> params = RequestParameterBuilder.createOneParameter("carSourceIds",
                ids.substring(0, ids.length() - 1));

        ApiManager.getApiServer().delCarSourceCollections(params)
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

    /**
     * Unlike the other loads, the caller chooses the subscriber flag through showLoading instead
     * of fixing it to true; the list comes from getLookRecordPageList and reaches the view with
     * the tag, as in getUrgentBuyCollections.
     */
    public void getUrgentCarSource(final Number tag, int pageIndex, int pageSize, boolean showLoading) {
        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(pageIndex))
                .putParameter("pageSize", String.valueOf(pageSize))
                .build();

        ApiManager.getApiServer().getLookRecordPageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<PlatformCarResouceBean.ListBean>>(showLoading) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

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
}
