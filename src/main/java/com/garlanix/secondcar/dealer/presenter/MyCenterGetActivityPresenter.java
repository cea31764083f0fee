/*
 * Fetches one activity's details from a caller-built map and hands the ActivityInfoBean payload or
 * the error message to an ICommonView<Number, ActivityInfoBean>, together with the caller's Number
 * tag. The request runs on the IO scheduler with callbacks on the Android main thread, and the
 * subscriber is built with the flag false.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ActivityInfoBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCenterGetActivityPresenter extends BasePresenter<ICommonView<Number, ActivityInfoBean>> {
    public MyCenterGetActivityPresenter(ICommonView<Number, ActivityInfoBean> view) {
        super(view);
    }

    /**
     * tag is final so the anonymous subscriber can capture it. It is returned unchanged in both
     * callbacks, which lets the view tell this request's answer apart from others that share the
     * same interface.
     */
    public void requestGetActivity(final Number tag, Map<String, String> map) {
        ApiManager.getApiServer().getActivity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ActivityInfoBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ActivityInfoBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ActivityInfoBean> data) {
                        getView().onSuccess(tag, data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
