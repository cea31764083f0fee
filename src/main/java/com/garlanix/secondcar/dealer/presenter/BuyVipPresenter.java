/*
 * Fetches VIP membership information for a buy-VIP screen with a single request. The call runs on
 * the io scheduler and is observed on the Android main thread. It passes through getRxTransformer,
 * and a ResponseSubscriber built with true hands either the VipInfoResult or the failure message
 * to IBuyVipView.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.VipInfoResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.pay.IBuyVipView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyVipPresenter extends BasePresenter<IBuyVipView> {
    public BuyVipPresenter(WeakReference<IBuyVipView> iView) {
        super(iView);
    }

    /**
     * There is no tag parameter, and the view callbacks take only the data or the message, since
     * this presenter has just this one request.
     */
    public void getVipInfo( Map<String, String> map ){

        ApiManager.getApiServer().getVipInfo( map  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<VipInfoResult>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VipInfoResult >>(true) {
                    @Override
                    public IBaseView getIView() {
                        return BuyVipPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipInfoResult> response) {
                        // Only response.data, the VipInfoResult, is passed to the view, not the
                        // wrapper.
                        getView().onSuccess(response.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message goes to the view as is, and onInterceptShowError
                        // below returns true for every Throwable.
                        getView().onFailure(message);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
