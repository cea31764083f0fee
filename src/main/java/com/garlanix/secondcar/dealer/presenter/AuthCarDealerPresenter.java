/*
 * Carries the car dealer authentication requests for a view implementing ICommonView<Integer, M>.
 * These check a company name, submit authentication data, read back the authentication record and
 * check an ID card. Each call runs on the RxJava IO scheduler, is observed on the Android main
 * thread and passes through getRxTransformer. A ResponseSubscriber then forwards response.data to
 * the view, cast to M without a check. All four subscribers return true from onInterceptShowError
 * and send failures to the view's onFailure without calling the base onFailure. Only
 * requestQueryCompanyName takes a tag from the caller; the other three report under tag 0, so the
 * view cannot tell them apart by tag alone.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.AuthCarDealerBean;
import com.garlanix.secondcar.dealer.bean.AuthResultBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * M is chosen by the view. Each request casts a different bean type to M without a check (Boolean,
 * AuthResultBean or AuthCarDealerBean), so M only matches the data for the request the view is
 * handling.
 */
public class AuthCarDealerPresenter<M> extends BasePresenter<ICommonView<Integer,M>> {

    public AuthCarDealerPresenter(ICommonView<Integer, M> iView) {
        super(iView);
    }

    /**
     * The tag is a final Integer so the subscriber can return it. The Boolean answer in
     * response.data is passed on as M, and null data stays null.
     */
    public void requestQueryCompanyName(final Integer tag,Map<String, String> params){
        ApiManager.getApiServer()
                .queryCompanyName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AuthCarDealerPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().onSuccess(tag, (M)(response.data));
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }
                });
    }

    /**
     * params maps part names to OkHttp RequestBody values rather than strings, so the caller
     * builds each part's body. The resulting AuthResultBean is delivered under tag 0.
     */
    public void requestAuthentication(Map<String, RequestBody> params){
        ApiManager.getApiServer()
                .setAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<AuthResultBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthResultBean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AuthCarDealerPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AuthResultBean> response) {
                        getView().onSuccess(0, (M)(response.data));
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(0, msg);
                    }
                });
    }

    /**
     * Reads the authentication record as an AuthCarDealerBean. It is also reported under tag 0,
     * the same tag that requestAuthentication and requestQueryIdcard use.
     */
    public void requestQueryAuthentication(Map<String, String> params){
        ApiManager.getApiServer()
                .queryAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<AuthCarDealerBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthCarDealerBean>>(true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }

                    @Override
                    public IBaseView getIView() {
                        return AuthCarDealerPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AuthCarDealerBean> response) {
                        getView().onSuccess(0, (M)(response.data));
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(0, msg);
                    }
                });
    }

    /**
     * Returns an AuthResultBean like requestAuthentication and shares its tag 0, so a view issuing
     * both must track which one is pending.
     */
    public void requestQueryIdcard(Map<String, String> params){
            ApiManager.getApiServer()
                    .queryIdcard(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<BaseResponse<AuthResultBean>>getRxTransformer())
                    .subscribe(new ResponseSubscriber<BaseResponse<AuthResultBean>>(true) {
                        @Override
                        public boolean onInterceptShowError(Throwable error) {
                            return true;
                        }

                        @Override
                        public IBaseView getIView() {
                            return AuthCarDealerPresenter.this.getView();
                        }

                        @Override
                        public void onSuccess(BaseResponse<AuthResultBean> response) {
                            getView().onSuccess(0, (M)(response.data));
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().onFailure(0, msg);
                        }
                    });
    }
}
