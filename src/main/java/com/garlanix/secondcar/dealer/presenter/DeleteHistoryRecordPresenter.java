/*
 * Sends delete requests for several kinds of history and lead records to the API service and
 * reports each outcome to one ICommonView, keyed by a Number tag the caller chooses. Every method
 * passes the caller's parameter map straight to its endpoint and runs the call on the RxJava io
 * scheduler. Callbacks are delivered on the Android main thread through the presenter's shared
 * transformer, and success or failure goes back to the view with the same tag. The class adds no
 * fields of its own, so requests may overlap and are told apart only by their tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseJson;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view's type parameters fix the tag as a Number and every success payload as a Boolean, which
 * is why endpoints that do not return a Boolean report a literal true instead.
 */
public class DeleteHistoryRecordPresenter extends BasePresenter<ICommonView<Number, Boolean>> {

    /**
     * The view is handed to BasePresenter; getView() in every callback below reads it back from
     * there.
     */
    public DeleteHistoryRecordPresenter(ICommonView<Number, Boolean> view) {
        super(view);
    }

    /**
     * 删除车架号查询历史记录
     *
     * @param tag 请求标记
     * @param p
     */
    public void requestDeleteVinRecords(final Number tag, Map<String, String> p) {
        // Subscribing starts the request: subscribeOn moves the network call onto the io pool, and
        // observeOn brings the callbacks back to the main thread so they can touch the view
        // directly.
        ApiManager.getApiServer().deleteVinRecords(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        // getIView gives the base subscriber the same view, so any handling done
                        // inside ResponseSubscriber itself targets the same screen as the
                        // callbacks here.
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // The server's Boolean is forwarded unchanged, so onSuccess can still tell
                        // the view false; echoing the tag lets a screen that issues several
                        // deletes know which one finished.
                        getView().onSuccess(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures arrive as a message string and carry the same tag back, so the
                        // view can match the message to the request that failed.
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every throwable whatever its type, so all errors take
                        // the same path through the base subscriber's intercept check.
                        return true;
                    }
                });
    }

    /**
     * 删除 查事故记录
     *
     * @param tag
     * @param p
     */
    public void requestDeleteInsuranceRecords(final Number tag, Map<String, String> p) {
        // The accident-claim history delete uses the same pipeline as the VIN delete. Parameters
        // are sent exactly as the caller built them, so the caller decides which records are
        // named.
        ApiManager.getApiServer().deleteClaimHistoryRecords(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // As in the VIN delete, the server's Boolean and the caller's tag go
                        // straight to the view.
                        getView().onSuccess(tag, response.data);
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

    /**
     * 删除查保养历史记录
     *
     * @param tag
     * @param p
     */
    public void requestDeleteMaintenanceQueryRecords(Number tag, Map<String, String> p) {
        // The maintenance-query history delete does not declare tag final, but never reassigns it;
        // being effectively final is what lets the anonymous subscriber capture it.
        ApiManager.getApiServer().deleteMaintainRecords(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, response.data);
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

    /**
     * 快速评估删除历史记录
     *
     * @param tag
     * @param p
     */
    public void requestDeleteFreeVBaluationRecord(final Number tag, Map<String, String> p) {
        // The quick-valuation history delete is routed to delAppraiseHistory, and its callbacks
        // mirror those of the VIN delete.
        ApiManager.getApiServer().delAppraiseHistory(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, response.data);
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

    /**
     * 精确评估删除历史记录
     *
     * @param tag
     * @param p
     */
    public void requestDeleteAccurateBaluationRecord(final Number tag, Map<String, String> p) {
        // The accurate-valuation history delete goes to delAccurateAppraiseHistory; the Boolean
        // result and the tag reach the view unchanged.
        ApiManager.getApiServer().delAccurateAppraiseHistory(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, response.data);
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

    /**
     * 评估历史删除历史记录
     *
     * @param tag
     * @param p
     */
    public void requestDeleteValuationHistoryRecord(final Number tag, Map<String, String> p) {
        // The valuation-history delete goes to delHistoryAppraiseHistory, and response.data flows
        // to the view just as in the methods above.
        ApiManager.getApiServer().delHistoryAppraiseHistory(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, response.data);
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

    /**
     * 删除买车线索
     *
     * @param tag
     * @param param
     */
    public void deleteBuyCarClueRecord(final Number tag, Map<String, String> param) {
        // The buy-car lead delete answers with a ResponseJson rather than a BaseResponse<Boolean>,
        // so there is no Boolean to forward.
        ApiManager.getApiServer().deleteBuyCarClueRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseJson>getRxTransformer())
                .subscribe(new ResponseSubscriber<ResponseJson>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(ResponseJson response) {
                        // Reaching onSuccess is taken as the delete having worked, so the view
                        // always receives true here, whatever the response holds.
                        getView().onSuccess(tag, true);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 删除 快速收车历史
     * @param tag
     * @param param
     */
    public void requestDeleteFastNeed(final Number tag, Map<String, String> param) {
        // The quick-buy history delete uses the raw BaseResponse type, which leaves its data
        // untyped and unread.
        ApiManager.getApiServer().delFastNeed(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // As with the lead delete, success is reported as a literal true rather
                        // than read from the response.
                        getView().onSuccess(tag, true);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 删除 快速卖车历史
     * @param tag
     * @param param
     */
    public void requestDeleteFastSell(final Number tag, Map<String, String> param) {
        // The quick-sell history delete is the sell-side twin of requestDeleteFastNeed, with
        // identical callbacks.
        ApiManager.getApiServer().delFastSell(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // This method also reports a literal true on success, so the view cannot
                        // tell this result apart from a Boolean answer except by its tag.
                        getView().onSuccess(tag, true);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 删除搜索记录
     *
     * @param tag
     * @param p
     */
    public void deleteRecords(Number tag, Map<String, String> p) {
        // The search-record delete is like the maintenance method: its tag is effectively final
        // rather than declared final, and the server's Boolean is forwarded as-is.
        ApiManager.getApiServer().deleteRecords(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // This method also answers true for every error, so its failures follow
                        // the same route as those of the other deletes.
                        return true;
                    }
                });
    }
}
