/*
 * Loads a dealer's page of sell listings and deletes a quick sell entry for an IHomeView. Both
 * methods run the request on the io scheduler, observe on the Android main thread, and apply
 * getRxTransformer. Each forwards the full BaseResponse or the failure message to the view
 * together with the caller's tag. The page load lets the caller choose the subscriber flag, while
 * the delete always passes true.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarDealerSellCarListPresenter extends BasePresenter<IHomeView> {
    /**
     * The view is held through a WeakReference, in the same constructor form as the buy-list
     * presenters.
     */
    public CarDealerSellCarListPresenter(WeakReference<IHomeView> iView) {
        super(iView);
    }

    /**
     * The data comes from the getSellCustomerPageList endpoint, typed as PlatformCarResouceBean,
     * the same bean that AuthCarSourcePresenter uses for its pages.
     */
    public void getSellPageList(final Number tag,Map<String, String> map,boolean  showDialog){
        ApiManager.getApiServer().getSellCustomerPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PlatformCarResouceBean> >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(showDialog) {
                    @Override
                    public IBaseView getIView() {
                        return CarDealerSellCarListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> response) {
                        // Unlike AuthCarSourcePresenter, this passes the whole BaseResponse rather
                        // than its data, so the view must unwrap data itself.
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
    /**
     * The map is sent to delFastSell, and the raw BaseResponse reply carries no typed payload.
     */
    public void requestDeleteFastSell(final Number tag,Map<String, String> map) {
        ApiManager.getApiServer().delFastSell(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true  ) {
                    @Override
                    public IBaseView getIView() {
                        return CarDealerSellCarListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The result returns under the same tag channel as the page load, so the
                        // view tells the two apart by tag.
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }



}
