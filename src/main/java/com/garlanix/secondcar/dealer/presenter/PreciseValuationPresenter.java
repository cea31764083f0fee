/*
 * Requests car offer lists and current-sale stock for a precise-valuation view held through a
 * WeakReference. Both requests run on RxJava's io scheduler, are observed on the Android main
 * thread and pass through getRxTransformer(). A ResponseSubscriber then pushes each answer to a
 * dedicated view method.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.util.Log;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IPreceseValuationView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreciseValuationPresenter extends BasePresenter<IPreceseValuationView>{

    public PreciseValuationPresenter(WeakReference<IPreceseValuationView> view) {
        super(view);
    }


    public void requestCarOfferList(final Number tag,Map<String             ,String> map){
        // Logs the whole parameter map at debug level under the tag requestCarOfferList before
        // sending it. Success goes to sucessOfferList(tag, data) and failure to onFailure(tag,
        // message), so the tag lets the view match replies to calls.
        Log.d("requestCarOfferList",map.toString());
        ApiManager.getApiServer().getCarOfferList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarOfferListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarOfferListBean> dataResponse) {
                        getView().sucessOfferList(tag,dataResponse.data);
                    }

                    @Override
                    public void onFailure(String defineMessage) {
                        getView().onFailure(tag,defineMessage);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    public void queryCurrentSale(int cityId,int modelId){
        // Builds its own map from the two ints rather than taking one from the caller; for
        // example, cityId 3 and modelId 12 become the entries cityId and modelId. Only onSuccess
        // is overridden below, so no view method of this class receives a failure, and the result
        // goes to querySuccessfully without a tag.
        Map<String,String> params = RequestParameterBuilder.builder()
                .putParameter("cityId",cityId)
                .putParameter("modelId",modelId)
                .build();
        ApiManager.getApiServer().queryCurrentSale(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SaleStockBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<SaleStockBean> dataResponse) {
                        getView().querySuccessfully(dataResponse.data);
                    }
                });
    }

}
