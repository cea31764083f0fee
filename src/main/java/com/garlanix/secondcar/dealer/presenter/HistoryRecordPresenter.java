/*
 * Fetches paged record lists of many kinds, such as VIN, claim history, maintenance, valuation,
 * clue, check and policy records, and reports each to a single ICommonView keyed by a Number tag.
 * Every public method has the same shape: send the caller's map to one ApiManager endpoint on an
 * RxJava IO thread, observe on the Android main thread, then forward response.data or the failure
 * message along with the caller's tag. Response beans differ per endpoint while the view is typed
 * by one M, so each success casts the list bean to BaseListBean<M> unchecked. The isRequest flag
 * goes straight into each ResponseSubscriber.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.CheckRecordBean;
import com.garlanix.secondcar.dealer.bean.ClueRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.bean.valuation.InsuranceItem;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * M is fixed once per instance, so the caller should only invoke methods whose response bean fits
 * M; for example M = BaseRecordBean fits the VIN, claim, maintenance and history valuation lists.
 */
public class HistoryRecordPresenter<M> extends BasePresenter<ICommonView<Number, BaseListResponse.BaseListBean<M>>> {
    /**
     * The view goes straight to BasePresenter; this class stores nothing else.
     */
    public HistoryRecordPresenter(ICommonView<Number, BaseListResponse.BaseListBean<M>> view) {
        super(view);
    }

    /**
     * Requests the VIN record list; the tag comes back unchanged in onSuccess or onFailure, and
     * isRequest is passed to ResponseSubscriber's constructor untouched.
     */
    public void requestVinRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getVinRecordlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> response) {
                        // The cast is unchecked: generics are erased, so nothing is verified at
                        // this point and a mismatched M only shows up when the view reads an
                        // element as M.
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is forwarded as given with the same tag the success path
                        // would use, so the view can tell which of its requests failed.
                        getView().onFailure(tag, message);
                    }

                    // Returning true marks every error as intercepted for ResponseSubscriber; each
                    // method in this class repeats this override.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Claim history records, parsed as BaseRecordBean like the VIN list, so the same M serves
     * both.
     */
    public void requestInsuranceRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getClaimHistoryRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Maintenance query records, also BaseRecordBean; only the endpoint differs from the VIN
     * request.
     */
    public void requestMaintenanceQueryRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getMaintainRecordlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * History valuation records from getHistoryAppraiseRecord, again typed as BaseRecordBean.
     */
    public void requestHistoryValuationRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getHistoryAppraiseRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Free valuation history pages arrive as FreeValuationRecordBean, so an instance used here
     * needs an M that fits that bean rather than BaseRecordBean.
     */
    public void requestFreeValuationRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getAppriseHistoryPageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<FreeValuationRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<FreeValuationRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Accurate valuation records use AccurateValuationRecordBean, and the same unchecked cast
     * hands them to the view as BaseListBean<M>.
     */
    public void requestAccurateValuationRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getAccurateAppraiseRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<AccurateValuationRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<AccurateValuationRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Buy-car clue records are parsed as ClueRecordBean; the overrides are declared in a different
     * order than in the sibling methods, which has no effect at runtime.
     */
    public void getBuyCarClueRecordList(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getBuyCarClueRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ClueRecordBean>>(isRequest) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(tag, message);
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ClueRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Check records arrive as CheckRecordBean and follow the common flow.
     */
    public void requestCheckRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getCheckRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<CheckRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<CheckRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Fast appraise records reuse FreeValuationRecordBean, so a presenter whose M fits that bean
     * can serve both this method and requestFreeValuationRecord.
     */
    public void requestFastAppraiseRecord(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getFastAppraiseRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<FreeValuationRecordBean>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<FreeValuationRecordBean> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Policy list entries come back as InsuranceItem beans.
     */
    public void getPolicyList(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getPolicyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<InsuranceItem>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<InsuranceItem> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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

    /**
     * Calls getCBJCPolicyList and, like getPolicyList, yields InsuranceItem beans, so one instance
     * with M fitting InsuranceItem covers both calls.
     */
    public void getCBJCList(final Number tag, Map<String, String> params, boolean isRequest) {
        ApiManager.getApiServer().getCBJCPolicyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<InsuranceItem>>(isRequest) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<InsuranceItem> response) {
                        getView().onSuccess(tag, (BaseListResponse.BaseListBean<M>) response.data);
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
