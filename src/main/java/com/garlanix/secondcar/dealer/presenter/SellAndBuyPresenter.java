/*
 * Serves an IHomeView screen that lists buy-and-sell clues. It loads a page, checks validity,
 * records a viewing and changes the contacted state, each through one API call. Each request
 * subscribes on the IO scheduler, observes on the Android main thread, composes the presenter's
 * transformer and reports through a ResponseSubscriber. Failures always reach the view with the
 * caller's tag, but only the page load and the validity check forward a success.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellAndBuyPresenter extends BasePresenter<IHomeView> {
    public SellAndBuyPresenter(IHomeView view) {
        super(view);
    }

    /**
     * The only method here whose ResponseSubscriber flag comes from the caller; the other three
     * always pass true. param is forwarded to getSellAndBuyPageList unchanged, and data.data
     * reaches the view on success.
     */
    public void getSellAndBuyPageList(final Number tag, Map<String, String> param, boolean showLoading) {
        ApiManager.getApiServer().getSellAndBuyPageList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ReponseSellAndBuyClue>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ReponseSellAndBuyClue>>(showLoading) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for any throwable, the same answer as the other three
                        // requests.
                        return true;
                    }

                    // Returns the presenter's view as it is when ResponseSubscriber asks.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ReponseSellAndBuyClue> data) {
                        getView().onSuccess(tag, data.data);
                    }
                });
    }

    /**
     * Parses a raw BaseResponse with no typed payload. On success the server message from getMsg()
     * is what the view receives under tag.
     */
    public void isValid(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().isValid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        getView().onSuccess(tag, data.getMsg());
                    }
                });

    }

    /**
     * Sends the viewing record. The empty success callback means callers learn only of failures.
     */
    public void saveLookRecord(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().saveLookRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                    }
                });
    }

    /**
     * Calls isContacted with an int tag rather than a Number. A success is not reported, while a
     * failure goes to onFailure with that tag.
     */
    public void changeContactedState(final int tag, Map<String, String> param) {
        ApiManager.getApiServer().isContacted(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                    }
                });

    }
}
