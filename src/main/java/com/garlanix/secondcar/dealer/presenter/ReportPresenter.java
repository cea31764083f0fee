/*
 * Requests three kinds of valuation report, named in the method comments, and delivers each
 * payload with a caller-supplied tag to a common view. ReportPresenter is generic in the payload
 * type M its view expects. Each request runs on the RxJava IO scheduler, delivers on the Android
 * main thread and passes through the base transformer. Success casts the view to the raw
 * ICommonView so that the fixed payload type of each endpoint compiles whatever M is. The caller
 * must therefore only call methods whose payload the view's M can hold. Failures use the typed
 * view with the same tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter<M> extends BasePresenter<ICommonView<Number, M>> {
    /**
     * The view is given directly and stored by the base class, which the callbacks reach through
     * getView().
     */
    public ReportPresenter(ICommonView<Number, M> view) {
        super(view);
    }

    /**
     * @功能描述  车估结-平台定价列表
     */
    public void requestAccurateAppraiseReport(final Number requestTag, Map<String, String> parMap){
        // The tag is final so the anonymous subscriber can return it with the result.
        ApiManager.getApiServer()
                .getAccurateAppraiseReport(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PreciseValuationModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PreciseValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The raw ICommonView cast lets a PreciseValuationModel through whatever M is;
                    // a view typed for another model would see a mismatched object only when it
                    // uses it.
                    @Override
                    public void onSuccess(BaseResponse<PreciseValuationModel> response) {
                        ((ICommonView) getView()).onSuccess(requestTag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure needs no cast because only the Number tag and a String message
                        // are passed.
                        getView().onFailure(requestTag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }


    /**
     * @功能描述  车初报-获取车初报列表
     */
    public void requestFreeAppraiseReport(final Number requestTag, Map<String, String> parMap){
        // Same pipeline as the accurate report, differing only in endpoint and payload type.
        ApiManager.getApiServer()
                .getFreeAppraiseReport(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<FreeValuationModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FreeValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The raw cast here carries a FreeValuationModel, so M must match it when this
                    // request is used.
                    @Override
                    public void onSuccess(BaseResponse<FreeValuationModel> response) {
                        ((ICommonView) getView()).onSuccess(requestTag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The tag lets the view tell this failure from those of the other report
                        // requests.
                        getView().onFailure(requestTag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    /**
     * @功能描述  车历史-获取车估结评估信息列表
     */
    public void requestHistoryAppraiseReport(final Number requestTag, Map<String, String> parMap){
        // Same pipeline again, for the history report endpoint.
        ApiManager.getApiServer()
                .getHistoryAppraiseReport(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<HistoryValuationModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The raw cast here carries a HistoryValuationModel to the view with the tag.
                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationModel> response) {
                        ((ICommonView) getView()).onSuccess(requestTag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestTag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        // Answers true for any throwable, as in the other two requests.
                        return true;
                    }
                });
    }
}
