/*
 * Sends a new pay password through setPayPassword and passes the response, typed as ResponseJson,
 * to an ICommonView keyed by the caller's tag. The call runs on the IO scheduler and reports on
 * the main thread through the presenter's transformer and a ResponseSubscriber.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPayPasswordPresenter extends BasePresenter<ICommonView<Number, ResponseJson>> {

    public SetPayPasswordPresenter(ICommonView<Number, ResponseJson> view) {
        super(view);
    }

    /**
     * param is forwarded unchanged. The whole ResponseJson goes to onSuccess, so the view inspects
     * it itself, while a failure arrives as a message string under the same tag.
     */
    public void setPayPassword(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().setPayPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseJson>getRxTransformer())
                .subscribe(new ResponseSubscriber<ResponseJson>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for any throwable.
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
                    public void onSuccess(ResponseJson data) {
                        getView().onSuccess(tag, data);
                    }
                });
    }

}
