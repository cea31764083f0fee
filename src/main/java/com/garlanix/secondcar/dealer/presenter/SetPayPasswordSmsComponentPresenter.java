/*
 * Holds a pay-password presenter and an SMS-code presenter and hands them out through two getters;
 * it has no view of its own.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;

public class SetPayPasswordSmsComponentPresenter extends BasePresenter<IBaseView> {

    private SetPayPasswordPresenter setPayPasswordPresenter;
    private SmsCodePayPresenter smsCodePayPresenter;

    public SetPayPasswordSmsComponentPresenter(SetPayPasswordPresenter payPasswordPresenter, SmsCodePayPresenter
            smsCodePayPresenter) {
        // The cast selects BasePresenter's IBaseView constructor. A bare null would also match its
        // WeakReference constructor and would not compile.
        super((IBaseView) null);
        this.setPayPasswordPresenter = payPasswordPresenter;
        this.smsCodePayPresenter = smsCodePayPresenter;
    }

    public SetPayPasswordPresenter getPayPasswordPresenter() {
        return setPayPasswordPresenter;
    }

    public SmsCodePayPresenter getSmsCodePresenter() {
        return smsCodePayPresenter;
    }
}
