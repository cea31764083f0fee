/*
 * Loads three lists for a car picker from the server, the make list, the style model info and the
 * style info, each from a caller-supplied parameter map. Each method subscribes on the RxJava IO
 * scheduler, observes on the Android main thread and applies the presenter's shared transformer
 * before a ResponseSubscriber handles the reply. On success the response's data goes to the
 * matching Succeed method of the view; on error the base handling runs first and then the matching
 * Failed method. The three requests share no state and can be called in any order.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarMakeView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseCarMakePresenter extends BasePresenter<IChooseCarMakeView> {


    public ChooseCarMakePresenter(IChooseCarMakeView view) {
        super(view);
    }

    /**
     * Failure handling is the same in all three methods: super.onError(e) is called before the
     * view's failure hook, so whatever the base subscriber does with the error happens first.
     */
    public void getChooseCarMakeList(Map<String, String> params) {
        ApiManager.getApiServer().getChooseCarMakeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarMake>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChooseCarMake> t) {
                        getView().getStyleMakeInfoSucceed(t.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getStyleMakeInfoFailed();
                    }

                });
    }

    /**
     * Same pattern as the make list; only the endpoint, the ChooseStyleModeResult type and the
     * pair of view callbacks differ.
     */
    public void getStyleModelInfo(Map<String, String> params) {
        ApiManager.getApiServer().getStyleModelInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseStyleModeResult>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChooseStyleModeResult> t) {
                        getView().getStyleModelInfoSucceed(t.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getStyleModelInfoFailed();
                    }

                });
    }

    /**
     * Uses the getStyleInfo endpoint and hands ChooseStyleResult data to getStyleInfoSucceed;
     * getStyleInfoFailed takes no argument, so the view gets no error detail through it.
     */
    public void getStyleInfo(Map<String, String> params) {
        ApiManager.getApiServer().getStyleInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseStyleResult>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChooseStyleResult> t) {
                        getView().getStyleInfoSucceed(t.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getStyleInfoFailed();
                    }

                });
    }
}
