/*
 * Handles login for an ICommonView: a phone-number login, an account-and-password login and a
 * login-status check, each reporting to the view with the caller's request code. Threading comes
 * from RxThreadUtil.networkSchedulers, and the base Rx transformer is applied after it. The
 * password flow uses a plain Subscriber that inspects the response status itself. It also reads
 * loginType, which callers set beforehand to decide whether the server message is passed on when
 * login fails.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.Subscriber;

public class LoginPresenter<M> extends BasePresenter<ICommonView<Number, M>> {

    /**
     * Only registerLoginByPass reads this field. An int field starts at 0, so until setLoginType
     * is called the password flow behaves as account login and forwards server messages.
     */
    private int loginType ;//登录方式,1手机登录，0账号登录

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public LoginPresenter(ICommonView<Number, M> stringICommonView) {
        super(stringICommonView);
    }

    /**
     * 手机号登录
     */
    public void requestLogin(final Number requestCode, Map<String, String> params) {
        ApiManager.getApiServer()
                .registerLogin(params)
                .compose(RxThreadUtil.networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfo>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // Casting getView() to the raw ICommonView lets a UserInfo be passed as the
                    // result whatever type M this presenter was created with. A view declared for
                    // a different M therefore receives it unchecked.
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                        ((ICommonView) getView()).onSuccess(requestCode, userInfoBaseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    /**
     * 账号密码登录
     */
    public void registerLoginByPass(final Number requestCode, Map<String, String> params) {
        // This subscriber handles the status itself instead of relying on ResponseSubscriber.
        // onCompleted and onError both call dismissLoading, and any thrown error reaches the view
        // as onFailure with an empty message.
        ApiManager.getApiServer()
                .registerLoginByPass(params)
                .compose(RxThreadUtil.networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getView().dismissLoading();
                        getView().onFailure(requestCode, "");
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfo> mBaseResponse) {
                        // For example, status 200 passes the UserInfo to onSuccess, and status
                        // 9999 produces no callback at all. Any other status, say 500, sends the
                        // server msg when loginType is 0 and an empty string otherwise.
                        if(mBaseResponse.getStatus()==200){
                            ((ICommonView) getView()).onSuccess(requestCode, mBaseResponse.data);
                        }else if(mBaseResponse.getStatus() != 9999){
                            if (loginType==0){
                                getView().onFailure(requestCode, mBaseResponse.getMsg());
                            }else
                                getView().onFailure(requestCode, "");
                        }
                    }
                });
    }

    /**
     * Checks login status and returns the server's Boolean to the view under requestCode, using
     * the same raw ICommonView cast as the phone login.
     */
    public void requestLoginStatus(final Number requestCode, Map<String, String> param) {
        ApiManager.getApiServer()
                .isLogin(param)
                .compose(RxThreadUtil.networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        ((ICommonView) getView()).onSuccess(requestCode, booleanBaseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
