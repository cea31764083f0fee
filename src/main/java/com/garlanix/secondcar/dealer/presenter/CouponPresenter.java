/*
 * Fetches coupon data for a coupon view through two server queries: the coupon list and the coupon
 * use list. Each takes a ready-made parameter map from the caller, runs on the RxJava IO scheduler
 * and delivers on the Android main thread. Both results go to the same view callback,
 * onCouponResult, with no tag. A view that fires both cannot tell which answer arrived.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICouponView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPresenter extends BasePresenter<ICouponView> {

    /**
     * The two constructors let callers pass the view directly or already wrapped in a
     * WeakReference; both defer to BasePresenter.
     */
    public CouponPresenter(WeakReference<ICouponView> viewWeakReference) {
        super(viewWeakReference);
    }

    public CouponPresenter(ICouponView baseView) {
        super(baseView);
    }

    public void getCouponList(Map<String, String> params) {

        ApiManager.getApiServer().getCouponList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<CouponBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<CouponBean>>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // Only the response's data list reaches the view; failures use
                    // ResponseSubscriber's inherited handling, as no onFailure is overridden.
                    @Override
                    public void onSuccess(BaseResponse<List<CouponBean>> baseResponse) {
                        getView().onCouponResult(baseResponse.data);
                    }
                });
    }

    /**
     * Despite its name, it queries the coupon use list and reports through onCouponResult, exactly
     * like getCouponList.
     */
    public void getMyFreeTimesRecordList(Map<String, String> params) {
        ApiManager.getApiServer().queryCouponUseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<CouponBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<CouponBean>>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CouponBean>> baseResponse) {
                        getView().onCouponResult(baseResponse.data);
                    }
                });

    }
}
