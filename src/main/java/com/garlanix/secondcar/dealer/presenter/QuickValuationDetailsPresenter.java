/*
 * Fetches the offer list for a valuation details screen and checks whether an order is permitted
 * for a goods id, handing each result to the view held by the base class. Both requests make the
 * API call on the RxJava IO scheduler and switch to the Android main thread for callbacks. Each
 * then passes through the base class transformer before the anonymous subscriber forwards to the
 * view. The offer-list request carries a caller-supplied tag to the view on success and on
 * failure, so the view can match each answer to the request that caused it.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.util.Log;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IQuickValuationDetailsView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuickValuationDetailsPresenter extends BasePresenter<IQuickValuationDetailsView> {
    /**
     * The view is kept only through the weak reference given to the base class, and the callbacks
     * below reach it through getView().
     */
    public QuickValuationDetailsPresenter(WeakReference<IQuickValuationDetailsView> viewWeakReference) {
        super(viewWeakReference);
    }

    /**
     * 获取车估结报价列表
     */
    public void requestCarOfferList(final Number requestTag, Map<String, String> parMap) {
        // Logs the whole parameter map before the call; parMap must not be null, because
        // toString() on null throws before any request is made.
        Log.d("requestCarOfferList", parMap.toString());
        // The order of scheduling steps matters: the request runs on the IO scheduler and results
        // arrive on the main thread, so the view methods called below run on the UI thread.
        ApiManager.getApiServer()
                .getCarOfferList(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CarOfferListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarOfferListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarOfferListBean> response) {
                        // Only the payload of the response reaches the view, paired with the tag
                        // the caller passed in.
                        getView().sucessOfferList(requestTag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures report the same tag as success, so one view can handle several
                        // tagged requests.
                        getView().onFailure(requestTag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        // Returns true for every throwable, the same answer given by each override
                        // of this hook in these files.
                        return true;
                    }
                });
    }

    public void getOrgOrderPerm(final int goodsId) {
        // The int goods id becomes the single entry of a String-valued map under the key
        // "goodsId".
        Map<String,String> params = RequestParameterBuilder.builder().putParameter("goodsId",goodsId).build();
        ApiManager.getApiServer()
                .getOrgOrderPerm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // This subscriber overrides neither onFailure nor onInterceptShowError, so
                    // failures get the ResponseSubscriber defaults.
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // goodsId is final so the callback can send it back alongside the Boolean
                        // permission, telling the view which goods the answer is for.
                        getView().isHavePerm(response.data,goodsId);
                    }
                });
    }
}
