/*
 * Runs two independent requests for the valuation hedge screen, one for the appraise ranking
 * result and one for the city list, and routes both to an IHedgeRatioView. Each call takes a
 * caller-chosen Number tag that is echoed back in the success and failure callbacks, so the view
 * can match each response to its request. Requests subscribe on an RxJava IO thread and deliver on
 * the Android main thread, and a success response whose status is not 200 reaches neither view
 * callback.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.HedgeRatioResultModels;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.ui.activity.ValuationHedgeActivity;
import com.garlanix.secondcar.dealer.view.IHedgeRatioView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HedgeRatioPresenter extends BasePresenter<IHedgeRatioView> {

    /**
     * The activity itself is handed to the base class as the view.
     */
    public HedgeRatioPresenter(ValuationHedgeActivity view) {
        super(view);
    }

    /**
     * Parameters are sent unchanged; tag is final so the anonymous subscriber can capture it and
     * return it with the result.
     */
    public void getHedgeRatio(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().getAppraiseRanking(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HedgeRatioResultModels>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HedgeRatioResultModels> response) {
                        // Only status 200 forwards data; a success response carrying, say, status
                        // 500 ends here with no call to getHedgeRatioResult or onFailure.
                        if (response.getStatus() == 200)
                            getView().getHedgeRatioResult(tag, response.data);

                    }

                    // Every throwable is reported to ResponseSubscriber as intercepted; failures
                    // reach the view through onFailure with the same tag.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same shape as getHedgeRatio, but against the city info endpoint, delivering a list instead
     * of the whole model.
     */
    public void getHedgeCityList(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().getCityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCity>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChooseCity> response) {
                        // Unwraps the list with getList(), so this path relies on data being
                        // present whenever the status is 200.
                        if (response.getStatus() == 200)
                            getView().getCityInfo(tag, response.data.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
