/*
 * Fetches the list of marketing activities with an empty parameter map and hands the list inside
 * the response to IMarketingView.dealActivities. The request runs on the IO scheduler with the
 * result delivered on the Android main thread, and the subscriber is created with the flag true.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MarketingBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMarketingView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketingPresenter extends BasePresenter<IMarketingView> {
    public MarketingPresenter(IMarketingView view) {
        super(view);
    }

    /*获取活动*/
    public void getActivities() {
        ApiManager.getApiServer().getActivities(RequestParameterBuilder.createEmptyParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<MarketingBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<MarketingBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<MarketingBean> data) {
                        // Only data.data.list reaches the view; neither the payload nor its list
                        // field is checked for null, so both are expected to be present.
                        getView().dealActivities(data.data.list);
                    }
                });
    }
}
