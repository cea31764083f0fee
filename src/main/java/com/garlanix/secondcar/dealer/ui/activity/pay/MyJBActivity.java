/*
 * Shows the user's coin page, choosing between a personal and an enterprise fragment. Each
 * onResume requests user info through the account helper, passing this activity as the callback. A
 * non-null result in onSuccess leads to initFragments, which adds the fragment matching
 * getUserType into flContent once and afterwards only switches visibility. The title bar's right
 * text opens the transaction record screen after a login check, and the left view closes the page.
 */
package com.garlanix.secondcar.dealer.ui.activity.pay;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.ui.fragment.pay.MyJBEnterpriseEditionFrg;
import com.garlanix.secondcar.dealer.ui.fragment.pay.MyJBPersonEditionFrg;
import com.garlanix.secondcar.dealer.view.ICommonView;

public class MyJBActivity extends BaseMVPActivity implements ICommonView<Number, UserInfo> {

    TextView title_middle;
    TextView title_right_tv;

    /**
     * Passed as the Number tag to requestUserInfo; it has no other use in this class.
     */
    public final int MY_BALANCE = 0x00;

    MyJBEnterpriseEditionFrg meef;
    MyJBPersonEditionFrg mpef;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_jingbi;
    }

    @Override
    public void initAfterOnCreate() {
        initTitle();
    }

    private void initTitle() {
        title_middle.setText("我的精币");
        title_right_tv.setText("交易记录");
        title_right_tv.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so user info is fetched again each time the page returns to the
        // front.
        initData();
    }

    private void initData() {
        Number numer = MY_BALANCE;
        UserInfo userInfo = getAccountHelper().getUserInfo(this);
        getAccountHelper().requestUserInfo(this, numer, userInfo, this);
    }

    private void initFragments(UserInfo data) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        /**
         * 0为个人版，1为企业版
         */
        switch (getUserType()) {
            case 0: {//个人
                if (mpef == null) {
                    mpef = new MyJBPersonEditionFrg();
                    Bundle bundle = new Bundle();
                    // User info reaches the fragment only through these arguments at creation;
                    // later results do not update a fragment that already exists.
                    bundle.putSerializable(UserInfo.class.getSimpleName(), data);
                    mpef.setArguments(bundle);

                    transaction.add(R.id.flContent, mpef, "MyJBPersonEditionFrg");
                }
                // Hide and show happen only when both fragments exist, meaning the user type
                // changed since an earlier result; on the first result the new fragment is just
                // added.
                if (meef != null) {
                    transaction.hide(meef);
                    transaction.show(mpef);
                }
            }
            break;
            case 1: {//企业
                if (meef == null) {
                    meef = new MyJBEnterpriseEditionFrg();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(UserInfo.class.getSimpleName(), data);
                    meef.setArguments(bundle);

                    transaction.add(R.id.flContent, meef, "MyJBEnterpriseEditionFrg");
                }
                if (mpef != null) {
                    transaction.hide(mpef);
                    transaction.show(meef);
                }
            }
            break;
        }

        // commitNow runs the transaction synchronously; a user type other than 0 or 1 commits an
        // empty transaction.
        transaction.commitNow();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left: {
                finish();
                break;
            }
            case R.id.title_right_tv: {
                if (getAccountHelper().goLoginActivityIfNoLogin(this))
                    return;

                jumpWithoutParams(MyJBChangeRecordNewActivity.class, false);
                break;
            }
        }
    }

    @Override
    public void onSuccess(Number args, UserInfo data) {
        if (data != null)
            initFragments(data);
    }

    /**
     * Failures are ignored, leaving whatever fragment is already shown.
     */
    @Override
    public void onFailure(Number args, String error) {
    }
}
