/*
 * Screen shown after dealer authentication succeeds. On creation it asks the account helper to
 * refresh the user info when a local login exists and ignores the outcome. The back and finish
 * buttons share one handler that either opens the main activity or finishes the host
 * AuthCarDealerActivity, depending on that activity's param.
 */
package com.garlanix.secondcar.dealer.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.view.ACommonView;

public class AuthCarDealerSuccessFragment extends BaseMVPFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_car_dealer_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the account helper directly.
        return null;
    }

    @Override
    protected void initAfterOnCreate() {
        if (null != getAccountHelper()) {
            if (getAccountHelper().isLoginFromLocal(getActivity())) {
                // Both callbacks are empty, so the fragment does nothing with the response or the
                // error.
                getAccountHelper().requestUserInfo(getActivity(), 0, getAccountHelper().getUserInfo(getActivity()), new ACommonView<Number, UserInfo>(null) {

                    @Override
                    public void onSuccess(Number params, UserInfo userInfo) {

                    }

                    @Override
                    public void onFailure(Number params, String errorStr) {

                    }
                });

            }
        }

    }

    @OnClick({R.id.iv_back, R.id.btnFinish})
    public void onClick(View view) {
        // When the fragment is detached, getActivity can be null, and activity.getParam below
        // would then throw.
        if (!isAdded()) {
            return;
        }
        int resId = view.getId();
        // The cast assumes the host is AuthCarDealerActivity; any other host throws
        // ClassCastException.
        AuthCarDealerActivity activity = (AuthCarDealerActivity) getActivity();

        switch (resId) {
            case R.id.iv_back:
            case R.id.btnFinish:
                // With param -2, a locally logged-in user goes to the main activity and anyone
                // else just closes the screen; -1 and every other value simply finish.
                switch (activity.getParam()) {
                    case -2:
                        if (getAccountHelper().isLoginFromLocal(getActivity())) {
                            getAccountHelper().goMainActivity(activity);
                        } else {
                            activity.finish();
                        }
                        break;

                    case -1:
                        activity.finish();
                        break;

                    default:
                        activity.finish();
                        break;

                }
                break;

        }
    }

}
