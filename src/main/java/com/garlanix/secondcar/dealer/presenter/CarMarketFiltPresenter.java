/*
 * Fetches the list of car markets for a filter screen and returns it to an ICommonView under the
 * caller's tag. The request runs on the io scheduler, is observed on the Android main thread, and
 * passes through getRxTransformer before a ResponseSubscriber built with true forwards the result
 * or the message.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarMarketFiltBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:获取市场
 */
public class CarMarketFiltPresenter extends BasePresenter<ICommonView> {

    /**
     * ICommonView is used here as a raw type, so the view callbacks are not checked against the
     * list response type.
     */
    public CarMarketFiltPresenter(ICommonView iView) {
        super(iView);
    }

    /**
     * The tag is final so that the anonymous subscriber can return it in both callbacks. The
     * caller supplies no parameters.
     */
    public void getMarketList(final Number tag){

        // The request carries the parameter set from RequestParameterBuilder.createEmptyParameter,
        // so no caller filters are sent.
        ApiManager.getApiServer().getMarketList( RequestParameterBuilder.createEmptyParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<CarMarketFiltBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<CarMarketFiltBean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return CarMarketFiltPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<CarMarketFiltBean> response) {
                        // The reply is a BaseListResponse of CarMarketFiltBean, a different
                        // wrapper from the BaseResponse that the other presenters use. It is
                        // passed to the view whole.
                        getView().onSuccess(tag,response);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // This returns true for every Throwable, as the tagged presenters in the
                        // other files do.
                        return true;
                    }
                });
    }
}
