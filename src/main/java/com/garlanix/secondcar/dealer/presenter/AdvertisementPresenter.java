/*
 * Loads advertisement lists for any view implementing ICommon2View, tagging each result so one
 * view can issue several requests and tell the replies apart. requestADs runs the getADs call on
 * the IO scheduler and observes it on the Android main thread. Success is routed to onSuccess2 and
 * failure to onFailure2, each with the caller's tag. The type parameter M only shapes the list the
 * view receives, because the AdvertBean list is cast to List<M> without a check.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommon2View;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertisementPresenter<M> extends BasePresenter<ICommon2View<Number,List<M>>> {

    public AdvertisementPresenter(ICommon2View<Number, List<M>> iView) {
        super(iView);
    }

    public void requestADs(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .getADs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<AdvertBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<AdvertBean>>(false) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AdvertisementPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<AdvertBean> response) {
                        // When the response carries no data the view hears nothing for this tag,
                        // neither onSuccess2 nor onFailure2.
                        if (response.data != null) {
                            getView().onSuccess2(tag, (List<M>) response.data.list);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure2(tag, msg);
                    }
                });
    }


}
