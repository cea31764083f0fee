/*
 * Shows the personal-edition coin balance and offers two actions: going to recharge and getting
 * free coins. The balance comes from the UserInfo argument or from setUserInfo, and shows "--"
 * when none is given. No presenter is created and no request is made. The click handler is
 * attached by the matching ViewBinding class.
 */
package com.garlanix.secondcar.dealer.ui.fragment.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.ui.activity.MarketingActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeJBActivity;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.NumberUtil;

public class MyJBPersonEditionFrg extends BaseMVPFragment {


    TextView tvMyJB;
    Button btnGoRecharge;
    TextView tvGetFreeJB;
    TextView tvMyJBTip;
    UserInfo userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_my_jinbi_person_edition;
    }

    @Override
    protected void initAfterOnCreate() {

        Bundle data = getArguments();
        if (data != null) {
            UserInfo info = (UserInfo) data.getSerializable(UserInfo.class.getSimpleName());

            if (info != null) {
                tvMyJB.setText(NumberUtil.showDouble(info.getBalance().doubleValue()) + "");
            } else {
                tvMyJB.setText("--");
            }
        }

    }



    /**
     * Unlike initAfterOnCreate, this also keeps the info in userInfo. tvMyJB must already be
     * bound.
     */
    public void setUserInfo(UserInfo info) {
        this.userInfo = info;

        if (userInfo != null) {
            tvMyJB.setText(NumberUtil.showDouble(userInfo.getBalance().doubleValue()) + "");
        } else {
            tvMyJB.setText("--");
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Each branch first records an analytics event through CountClickTool with the page label,
     * then navigates. The recharge screen also gets the same label in the "recharge_from" extra.
     * Any other view id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGoRecharge:
                CountClickTool.onEvent(getActivity(), "recharge_jb", "我的精币页");
                Intent i2 = new Intent(getActivity(), RechargeJBActivity.class);
                i2.putExtra("recharge_from", "我的精币页");
                jumpWithParams(i2,false);
                break;
            case R.id.tvGetFreeJB:
                CountClickTool.onEvent(getActivity(), "marketing", "我的精币页");
                jumpWithoutParams(MarketingActivity.class,false);
                break;
        }
    }
}
