/*
 * Sends two requests about a clue record, a validity check and a contacted-state change, and
 * reports the outcome to a common view keyed by a caller-chosen tag. Each request runs on the IO
 * scheduler with results on the Android main thread. The tag is captured by the subscriber so the
 * view can match each reply to its call.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClueRecordPresenter extends BasePresenter<ICommonView<Number, BaseResponse>> {

    public ClueRecordPresenter(ACommonView<Number, BaseResponse> iBaseView) {
        super(iBaseView);
    }

    /**
     * On success the view gets the tag with a null payload, since the response body is not used;
     * on failure it gets the tag and the message.
     */
    public void isValid(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().isValid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {
                        getView().onSuccess(tag, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    // Returns true for every error, whatever its type; both requests in this class
                    // use the same override.
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });

    }

    /**
     * The int tag is boxed to a Number when passed to onFailure. Success is silent: the view is
     * told only through the onFailure override.
     */
    public void changeContactedState(final int tag, Map<String, String> params) {
        ApiManager.getApiServer().isContacted(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse t) {

                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                });
    }
}
