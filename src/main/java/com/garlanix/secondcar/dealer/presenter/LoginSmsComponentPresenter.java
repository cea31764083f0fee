/*
 * Bundles a LoginPresenter and a SmsCodePresenter so that a screen can reach both through one
 * object.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;

public class LoginSmsComponentPresenter extends BasePresenter<IBaseView> {
    /**
     * Assigned from a raw LoginPresenter in the constructor, so the UserInfo type argument is not
     * checked.
     */
    private LoginPresenter<UserInfo> mLoginPresenter;
    private SmsCodePresenter mSmsCodePresenter;

    public LoginSmsComponentPresenter(LoginPresenter presenter, SmsCodePresenter smsCodePresenter){
        // Passes a null view, cast to IBaseView to select that base constructor, so this presenter
        // has no view of its own.
        super((IBaseView)null);
        this.mLoginPresenter=presenter;
        this.mSmsCodePresenter=smsCodePresenter;
    }


    public LoginPresenter<UserInfo> getLoginPresenter() {
        return mLoginPresenter;
    }

    public SmsCodePresenter getSmsCodePresenter() {
        return mSmsCodePresenter;
    }
}
