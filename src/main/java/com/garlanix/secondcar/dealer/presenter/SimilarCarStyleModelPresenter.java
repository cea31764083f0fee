/*
 * Fetches the configuration of a similar car style and passes the SimilarCarConfigModel from data
 * to the view's ocrSuccessfully method. The request runs on the IO scheduler, reports on the
 * Android main thread, and goes through the presenter's transformer and a ResponseSubscriber
 * constructed with true.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.SimilarCarConfigModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ISimilarCarStyleConfigView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimilarCarStyleModelPresenter extends BasePresenter<ISimilarCarStyleConfigView> {

    public SimilarCarStyleModelPresenter(ISimilarCarStyleConfigView view) {
        super(view);
    }

    /**
     * Takes no tag, and overrides neither onFailure nor onInterceptShowError. What happens on a
     * failed request is therefore left to ResponseSubscriber's own behaviour.
     */
    public void getSimilarCarStyleConfig(Map<String, String> options) {
        ApiManager.getApiServer().getSimilarCarStyleConfig(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<SimilarCarConfigModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SimilarCarConfigModel>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<SimilarCarConfigModel> data) {
                        // Only data.data is passed on, so the view never sees the response
                        // wrapper.
                        getView().ocrSuccessfully(data.data);
                    }
                });
    }
}
