/*
 * Loads platform car listings, search keywords and three kinds of totals for a home-type view,
 * sending each request with the caller's parameter map unchanged. Every method builds the same
 * chain. The request is made through ApiManager's API server, runs on RxJava's io scheduler, is
 * observed on the Android main thread and passes through getRxTransformer(). A ResponseSubscriber
 * then forwards the result. All six requests report through the one pair of view methods,
 * onSuccess(tag, data) and onFailure(tag, message), so the tag the caller passes is the only thing
 * that tells the view which request answered. No state is kept between calls.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.bean.ReponseKeyWord;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bound to an IHomeView handed straight to the constructor, not wrapped in a WeakReference as the
 * valuation, feedback and QR-code presenters do.
 */
public class PlatformCarResoucePresenter extends BasePresenter<IHomeView> {

    public PlatformCarResoucePresenter(IHomeView view) {
        super(view);
    }

    /**
     * 获取资源列表
     * @param map
     * @param isShowLoading
     */
    public void getPageList(final Number tag, Map<String, String> map, boolean isShowLoading) {
        // The caller's isShowLoading goes straight into the ResponseSubscriber constructor.
        // subscribeOn moves the network call off the caller's thread, and observeOn brings the
        // callbacks back to the main thread, which is why they can call the view directly. The tag
        // is final so the anonymous subscriber can capture it and return it unchanged.
        ApiManager.getApiServer().getPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(isShowLoading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> dataResponse) {
                        // Here data is a PlatformCarResouceBean, but the same onSuccess also
                        // receives ReponseKeyWord and Integer values from the other requests, so
                        // the view has to dispatch on the tag before casting.
                        getView().onSuccess(tag, dataResponse.data);
                    }

                    @Override
                    public void onFailure(String defineMessage) {
                        getView().onFailure(tag,defineMessage);
                    }

                    // Returns true for every Throwable. Each subscriber in this class overrides
                    // the hook in the same way, so all six requests behave alike here.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
    /**
     * 获取资源列表
     * @param map
     */
    public void getSearchPageList(final Number tag, Map<String, String> map) {
        // Same endpoint, result type and callbacks as getPageList, but with the subscriber flag
        // fixed to true; for example, getSearchPageList(t, m) behaves exactly like getPageList(t,
        // m, true).
        ApiManager.getApiServer().getPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PlatformCarResouceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PlatformCarResouceBean> dataResponse) {
                        getView().onSuccess(tag, dataResponse.data);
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

    /**
     * Requests the keyword list with the subscriber flag false; the view receives a ReponseKeyWord
     * as data under the caller's tag.
     */
    public void getKeyWordsList(final Number tag, Map<String, String> map){
        ApiManager.getApiServer().getKeyWordsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ReponseKeyWord>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ReponseKeyWord> dataResponse) {
                        getView().onSuccess(tag,dataResponse.data);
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
    /**
     * Delivers an Integer total through the same view callbacks. Unlike the sell and buy totals,
     * it uses the no-argument ResponseSubscriber constructor instead of passing false.
     */
    public void getTotalList(final Number tag, Map<String, String> map){
        ApiManager.getApiServer().getTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>() {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> dataResponse) {
                        getView().onSuccess(tag,dataResponse.data);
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
    /**
     * Sell-side total from the getTotalListForSell endpoint, with flag false and an Integer
     * result.
     */
    public void getTotalListForSell(final Number tag, Map<String, String> map){
        ApiManager.getApiServer().getTotalListForSell(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> dataResponse) {
                        getView().onSuccess(tag,dataResponse.data);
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
    /**
     * Identical to getTotalListForSell except for the endpoint, so the view can tell sell and buy
     * totals apart only by the tag the caller passes.
     */
    public void getTotalListForBuy(final Number tag, Map<String, String> map){
        ApiManager.getApiServer().getTotalListForBuy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> dataResponse) {
                        getView().onSuccess(tag,dataResponse.data);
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

}
