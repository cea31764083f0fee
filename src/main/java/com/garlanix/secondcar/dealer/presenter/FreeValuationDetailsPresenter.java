/*
 * Loads the offers received for a quick-valuation entry and hands them to an
 * IFreeValuationDetailsView along with the caller's Number tag. The request runs on the io
 * scheduler and reports on the main thread. Success calls the view's sucessOfferList, and failure
 * calls onFailure with the same tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.util.Log;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarOfferListBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IFreeValuationDetailsView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeValuationDetailsPresenter extends BasePresenter<IFreeValuationDetailsView> {

    public FreeValuationDetailsPresenter(WeakReference<IFreeValuationDetailsView> reference) {
        super(reference);
    }

    /**
     * 快速评估工作台 - 收到的询价
     *
     * @param tag
     */
    public void requestCarOfferList(final Number tag, Map<String, String> param) {
        // Logs the whole parameter map at debug level before sending; param must be non-null, or
        // toString() throws before the request starts.
        Log.d("requestCarOfferList",param.toString());
        ApiManager.getApiServer().getCarOfferList(param)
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
                        // Only response.data, the CarOfferListBean, reaches the view, through
                        // sucessOfferList rather than a generic onSuccess.
                        getView().sucessOfferList(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every error, so failures follow the same route as in
                        // the other presenters here.
                        return true;
                    }
                });
    }
}
