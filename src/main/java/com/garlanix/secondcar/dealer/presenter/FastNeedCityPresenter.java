/*
 * Loads the list of cities open for quick car collection and hands it to an ICommonView keyed by a
 * Number tag. The request runs on the io scheduler with callbacks on the main thread. The list or
 * the failure message goes back with the caller's tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.FastNeedCityBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is typed to receive the city list itself, so success passes response.data rather than
 * the wrapper.
 */
public class FastNeedCityPresenter extends BasePresenter<ICommonView<Number, List<FastNeedCityBean>>> {

    public FastNeedCityPresenter(ICommonView<Number, List<FastNeedCityBean>> view) {
        super(view);
    }

    /**
     * 获取收车城市
     * @param tag
     * @param param
     */
    public void requestFastNeedCity(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().getFastNeedCity(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<FastNeedCityBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<FastNeedCityBean>>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FastNeedCityBean>> response) {
                        // The tag comes back unchanged, so a screen can issue this request for
                        // more than one purpose and tell the replies apart.
                        getView().onSuccess(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every error, the same as the delete presenter's
                        // callbacks.
                        return true;
                    }
                });
    }
}
