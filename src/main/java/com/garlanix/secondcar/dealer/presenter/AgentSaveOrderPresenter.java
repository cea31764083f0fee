/*
 * Issues the agent order requests for a view implementing ICommonView. These cover saving an
 * order, loading policy packages by several routes, policy configuration, order details, VIN
 * lookups, order parameters and policy condition lists. Every method runs its API call on the
 * RxJava IO scheduler, observes on the Android main thread, applies getRxTransformer and
 * subscribes a ResponseSubscriber whose getIView returns the presenter's view. Results go back
 * through the view's shared onSuccess(tag, response) with the whole BaseResponse, so the caller's
 * tag is what tells one reply from another. Methods differ in how failures reach the view: some
 * override onFailure only, several override both onError and onFailure after calling super, and
 * getPolicyPackage overrides neither.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.AgentOrder.AgentOrderBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ConditionAddBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ExtendedWarrantyDetailBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackageConfigBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.SearchVinBean;
import com.garlanix.secondcar.dealer.bean.AgentOrder.TwoCheckOrderBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ICommonView is used without type arguments, so the view has to know from the tag which response
 * type arrived in onSuccess.
 */
public class AgentSaveOrderPresenter extends BasePresenter<ICommonView> {

    public AgentSaveOrderPresenter(ICommonView iView) {
        super(iView);
    }

    /**
     * The tag is final so the anonymous subscriber can hand it back. A failure message goes to the
     * view's onFailure with the same tag, and the base onFailure is not called.
     */
    public void saveOrder(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().agentSaveOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                this.<BaseResponse<AgentOrderBean>>getRxTransformer()).subscribe(
                new ResponseSubscriber<BaseResponse<AgentOrderBean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AgentOrderBean> response) {
                        // The full BaseResponse is passed on, rather than only its data field as
                        // the valuation presenters do.
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Has the same request shape as saveOrder, but uses the queryPackageList endpoint and delivers
     * a list of PolicyPackage entries inside the full response.
     */
    public void queryPackageList(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().queryPackageList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                this.<BaseResponse<List<PolicyPackage>>>getRxTransformer()).subscribe(
                new ResponseSubscriber<BaseResponse<List<PolicyPackage>>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPackage>> response) {
                        // The whole BaseResponse is forwarded, so the view reads the PolicyPackage
                        // list from its data field.
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Takes no params from the caller. The map comes from RequestParameterBuilder with nothing
     * added, so it holds only what the builder supplies on its own.
     */
    public void getPolicyPackage(final Number tag) {
        Map<String, String> params = RequestParameterBuilder.builder().build();
        ApiManager.getApiServer().getPolicyPackage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                this.<BaseResponse<List<PolicyPackage>>>getRxTransformer()).subscribe(
                new ResponseSubscriber<BaseResponse<List<PolicyPackage>>>(true) {
                    // With only getIView and onSuccess overridden, this class sends nothing to the
                    // view's onFailure for this request; ResponseSubscriber's handling is all that
                    // runs.
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPackage>> response) {
                        getView().onSuccess(tag, response);
                    }
                });
    }

    /**
     * Both error paths are overridden. onError reports the exception message, and onFailure
     * reports the failure text; each does so after the base handling runs.
     */
    public void getPolicyListByCity(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer().getPolicyListByCity(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                this.<BaseResponse<List<PolicyPackage>>>getRxTransformer()).subscribe(
                new ResponseSubscriber<BaseResponse<List<PolicyPackage>>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPackage>> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so the base subscriber's handling completes before the
                        // view is told about the failure.
                        super.onError(e);
                        // For an exception created without a message, e.getMessage() is null, and
                        // the view receives null under this tag.
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Unlike saveOrder, this onFailure calls super before telling the view, so
                        // both the base handling and the view see the message.
                        getView().onFailure(tag, msg);
                    }
                });
    }


    /**
     * Follows the getPolicyListByCity pattern, with a single PolicyPackageConfigBean in the
     * response.
     */
    public void getPolicyConfigInfo(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .getPolicyConfigInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PolicyPackageConfigBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PolicyPackageConfigBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<PolicyPackageConfigBean> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Fetches one ExtendedWarrantyDetailBean for the params given, reporting failures the same way
     * as getPolicyListByCity.
     */
    public void getDetailByOrderId(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .getDetailByOrderId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<ExtendedWarrantyDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ExtendedWarrantyDetailBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ExtendedWarrantyDetailBean> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Works the same as getPolicyListByCity but against the accepted insurance package endpoint.
     */
    public void getAcceptInsurancePackage(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .getAcceptInsurancePackage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<PolicyPackage>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<PolicyPackage>>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PolicyPackage>> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * @param  tag 为 2 时查询验车订单的 vin，否则查询一次验车的 vin
     */

    public void getCheckOrderVins(final Number tag, Map<String, String> params) {
        // Starts as null, but each branch below assigns it, so the chain that follows always has
        // an observable; a null tag would fail at intValue before that.
        Observable<BaseResponse<List<SearchVinBean>>> observable = null;
        // intValue truncates, so a Double tag of 2.7 also picks getCheckOrderVins, while 3 or 1
        // picks getOnceCheckVin. Both endpoints return the same SearchVinBean list type, which
        // lets one subscriber serve either.
        if (tag.intValue() == 2) {
            observable = ApiManager.getApiServer().getCheckOrderVins(params);
        }
        else {
            observable = ApiManager.getApiServer().getOnceCheckVin(params);
        }

        // The subscriber is built with false here and in getOrderParams and
        // selectPolicyConfigList, while every earlier method in this class passes true.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<SearchVinBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<SearchVinBean>>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SearchVinBean>> response) {
                        // The tag comes back unchanged, so the view can use the same 2-or-other
                        // value to know which VIN source answered.
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Loads a list of TwoCheckOrderBean for the given params, with both error paths reported to
     * the view under the caller's tag.
     */
    public void getOrderParams(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .getOrderParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<TwoCheckOrderBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<TwoCheckOrderBean>>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TwoCheckOrderBean>> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Loads the ConditionAddBean list for the given params, handled the same way as
     * getOrderParams.
     */
    public void selectPolicyConfigList(final Number tag, Map<String, String> params) {
        ApiManager.getApiServer()
                .selectPolicyConfigList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<ConditionAddBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<ConditionAddBean>>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return AgentSaveOrderPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ConditionAddBean>> response) {
                        getView().onSuccess(tag, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFailure(tag, e.getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onFailure(tag, msg);
                    }
                });
    }

}
