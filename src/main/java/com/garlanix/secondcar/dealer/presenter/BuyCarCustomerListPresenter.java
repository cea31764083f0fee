/*
 * Drives a buy-customer list screen: it loads a page of buy requests, deletes a quick buy need,
 * and adds or removes a collection mark. Every method sends the caller's parameter map through one
 * ApiManager call, runs it on the io scheduler, observes on the Android main thread, applies
 * getRxTransformer, and reports back through IHomeView.onSuccess or onFailure together with the
 * caller's tag. Only the page fetch lets the caller choose the subscriber flag, and the other
 * three pass true. No state is kept between calls, and each subscription stands on its own.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BuyCarBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyCarCustomerListPresenter extends BasePresenter<IHomeView> {
    /**
     * The view comes wrapped in a WeakReference. BasePresenter accepts this form as well as the
     * plain view that AuthCarSourcePresenter passes.
     */
    public BuyCarCustomerListPresenter(WeakReference<IHomeView> iView) {
        super(iView);
    }

    /**
     * The showDialog argument is handed to ResponseSubscriber unchanged. The tag is final so that
     * the anonymous subscriber can capture it and return it in both callbacks.
     */
    public void getBuyComsterPageList(final Number tag,Map<String, String> map,boolean  showDialog){
        ApiManager.getApiServer().getBuyCustomerPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<BuyCarBean> >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<BuyCarBean>>(showDialog) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarCustomerListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BuyCarBean> response) {
                        // The whole BaseResponse is passed on, not just its data, so a view shared
                        // with AuthCarSourcePresenter sees a different payload shape for each
                        // presenter.
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
    /**
     * The map goes to delFastNeed. The reply is a raw BaseResponse, so the view gets the wrapper
     * and no typed payload.
     */
    public void requestDeleteFastNeed(final Number tag,Map<String, String> map) {
        ApiManager.getApiServer().delFastNeed(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true ) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarCustomerListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag,response);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * This calls saveFastNeedCollect, the same endpoint that BuyCarListPresenter.saveCollect uses,
     * and handles the reply the same way.
     */
    public void saveCollect(final Number tag,Map<String, String> map){
        ApiManager.getApiServer().saveFastNeedCollect( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarCustomerListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Removal goes through delBuyCarCollections. The map carries only the keys the caller put in,
     * and nothing is added here.
     */
    public void delCollect(final Number tag,Map<String, String> map){
        ApiManager.getApiServer().delBuyCarCollections( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true  ) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarCustomerListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
