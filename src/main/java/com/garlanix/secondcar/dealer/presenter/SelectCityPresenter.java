/*
 * Fetches province groups, the cities of a province, a city matched by name, a grouped city list
 * and a second city list from the API server, and hands each result to an ICommonView. Every
 * method builds the same chain. The request subscribes on the RxJava IO scheduler and is observed
 * on the Android main thread. The presenter's transformer is composed in, and a ResponseSubscriber
 * forwards success or failure to the view together with the caller's tag. No state is kept between
 * calls, so several requests may be in flight at once, and only the tag tells their callbacks
 * apart.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.CityGroupBean;
import com.garlanix.secondcar.dealer.bean.common.ProvinceGroupBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * M is nominally the view's success payload type. Every success callback here calls onSuccess
 * through a raw ICommonView, so the object actually sent may be a list or a CityBean depending on
 * the method, whatever M is.
 */
public class SelectCityPresenter<M> extends BasePresenter
        <ICommonView<Number, M>> {

    public SelectCityPresenter(ICommonView<Number, M> view) {
        super(view);
    }

    /**
     * Requests province groups with options passed unchanged to getProvinceGroupList. On success
     * the view receives response.data.list; on failure it receives the message string. Both
     * callbacks carry the tag as given.
     */
    public void requestProvince(final Number tag, final Map<String, String> options) {
        // subscribeOn puts the network call on the IO scheduler and observeOn moves the callbacks
        // to the main thread, so the view methods below run on the UI thread. The transformer is
        // composed after observeOn, so it sits downstream of that switch.
        ApiManager.getApiServer().getProvinceGroupList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<ProvinceGroupBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ProvinceGroupBean>>(true) {
                    // Returns the presenter's view as it is at the moment the subscriber asks, not
                    // one captured when the request started.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Answers true for every throwable regardless of its type, so
                        // ResponseSubscriber gets the same answer for any error.
                        return true;
                    }

                    // The raw cast skips the M type check so the province list can be passed as
                    // is. The view must decide from the tag what it has received.
                    @Override
                    public void onSuccess(BaseListResponse<ProvinceGroupBean> response) {
                        ((ICommonView) getView()).onSuccess(tag, response.data.list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Fetches the cities of one province through getCityListByProvId. The body here is a single
     * CityGroupBean rather than a list response, and only its citys list reaches the view.
     */
    public void requestCity(final Number tag, final Map<String, String> options) {
        ApiManager.getApiServer().getCityListByProvId(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CityGroupBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CityGroupBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public void onSuccess(BaseResponse<CityGroupBean> response) {
                        ((ICommonView) getView()).onSuccess(tag, response.data.citys);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Convenience overload that always passes true as showLoading.
     */
    public void requestLocationCity(Number tag, final Map<String, String> options) {
        requestLocationCity(tag, options, true);
    }

    /**
     * Looks up one city through getAreaCityByCityName. showLoading goes straight to the
     * ResponseSubscriber constructor, which makes this the only request in the class whose flag
     * the caller picks. The whole CityBean in data is handed to the view.
     */
    public void requestLocationCity(final Number tag, final Map<String, String> options, boolean showLoading) {
        ApiManager.getApiServer().getAreaCityByCityName(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CityBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CityBean>>(showLoading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public void onSuccess(BaseResponse<CityBean> response) {
                        ((ICommonView) getView()).onSuccess(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Calls getCityGroupList but parses the body as a list of ProvinceGroupBean, the same shape
     * requestProvince uses, and passes data.list on. options need not be final here because the
     * anonymous subscriber never reads it.
     */
    public void requestCitys(final Number tag, Map<String, String> options) {
        ApiManager.getApiServer().getCityGroupList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<ProvinceGroupBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<ProvinceGroupBean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for any throwable, matching the other requests in this
                        // class.
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ProvinceGroupBean> response) {
                        ((ICommonView) getView()).onSuccess(tag, response.data.list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * Fetches through getYbCityList, whose data is already a List of CityBean. That list itself is
     * the payload, not a field of a wrapper bean.
     */
    public void requestYBCitys(final Number tag, Map<String, String> options) {
        ApiManager.getApiServer().getYbCityList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<CityBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<CityBean>>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CityBean>> response) {
                        ((ICommonView) getView()).onSuccess(tag, response.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

}
