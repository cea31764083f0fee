/*
 * Drives a buy-and-sell clue screen whose view is an IHomePayView. It loads a page of clues,
 * checks validity, records a viewing and changes the contacted state, each with one API call.
 * Every method subscribes on the IO scheduler, observes on the Android main thread, composes the
 * presenter's transformer and reports through a ResponseSubscriber constructed with true. Only the
 * page load and the validity check pass a success on to the view. All four report failures through
 * onFailure with the caller's tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ReponseSellAndBuyClue;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomePayView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellAndBuyPayPresenter extends BasePayPresenter<IHomePayView> {
    public SellAndBuyPayPresenter(IHomePayView view) {
        super(view);
    }

    /**
     * Loads one page of clues; param goes to getSellAndBuyPageList unchanged. On success the view
     * gets data.data, a ReponseSellAndBuyClue, under the same tag.
     */
    public void getSellAndBuyPageList(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().getSellAndBuyPageList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ReponseSellAndBuyClue>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ReponseSellAndBuyClue>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true whatever the throwable, as every request in this class
                        // does.
                        return true;
                    }

                    // Hands ResponseSubscriber the presenter's current view each time it is asked.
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
     * The body is read as a raw BaseResponse, so no payload type is parsed. On success the view
     * receives the server's message from getMsg() instead of any data.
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
     * Records a viewing through saveLookRecord. Because the success callback is empty, the view
     * hears back only when the call fails.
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
     * Takes tag as an int, unlike the Number used by the other methods, and calls isContacted. As
     * with saveLookRecord, only a failure is passed to the view.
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

                    // Left empty: a successful state change produces no call to the view.
                    @Override
                    public void onSuccess(BaseResponse data) {
                    }
                });

    }
}
