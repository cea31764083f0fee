/*
 * Loads pages of buy-car listings and adds or removes their collection mark for an IHomeView. Each
 * of the three methods runs the request on the io scheduler, observes on the Android main thread,
 * applies getRxTransformer, and forwards the full BaseResponse or the failure message to the view
 * under the caller's tag. saveCollect and delCollect call the same two endpoints as
 * BuyCarCustomerListPresenter. This class differs from that one only in its list endpoint,
 * getBuyPageList, and in having no delete request.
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

public class BuyCarListPresenter extends BasePresenter<IHomeView> {
    /**
     * The view is held through a WeakReference, in the same constructor form as
     * BuyCarCustomerListPresenter.
     */
    public BuyCarListPresenter(WeakReference<IHomeView> iView) {
        super(iView);
    }

    /**
     * The showDialog argument reaches the subscriber unchanged, and the collect calls below pass
     * true fixed.
     */
    public void getBuyPageList(final Number tag,Map<String, String> map,boolean  showDialog){
        ApiManager.getApiServer().getBuyPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<BuyCarBean> >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<BuyCarBean>>(showDialog) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BuyCarBean> response) {
                        // The view receives the entire BaseResponse of BuyCarBean, so it must
                        // unwrap data itself.
                        getView().onSuccess(tag,response);
                    }
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The tag and map are passed through untouched, and a successful save hands the raw
     * BaseResponse to the view.
     */
    public void saveCollect(final Number tag,Map<String, String> map){
        ApiManager.getApiServer().saveFastNeedCollect( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarListPresenter.this.getView();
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
     * This removes the collection mark through delBuyCarCollections, the same endpoint and reply
     * handling as in BuyCarCustomerListPresenter.
     */
    public void delCollect(final Number tag,Map<String, String> map){
        ApiManager.getApiServer().delBuyCarCollections( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true  ) {
                    @Override
                    public IBaseView getIView() {
                        return BuyCarListPresenter.this.getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag,message);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag,response);
                    }
                    // This returns true for every Throwable, as the other two subscribers in this
                    // class do.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
