/*
 * Builds a vertical list of policy condition rows, with dividers and a closing tip line, from a
 * policy package config bean. Calling setPolicyConfig stores the bean and rebuilds the rows inside
 * linYbCondition at once, so the container must already hold a view when it is called. The mileage
 * and time limits are parsed from strings and fall back together to 20 and 8 if either parse
 * fails. This fragment has no presenter.
 */
package com.garlanix.secondcar.dealer.ui.fragment.agentorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseMVPFragment;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackageConfigBean;
import com.garlanix.secondcar.dealer.widget.YbConditionView;

import java.util.List;

public class CBDetectFragment extends BaseMVPFragment {

    /**
     * Holds the divider views, one YbConditionView per condition, and the tip text;
     * initPolicyConfig adds children to it directly.
     */
    LinearLayout linYbCondition;

    public interface Act2FragCommunicationble {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cb_detect;
    }

    @Override
    protected void initAfterOnCreate() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setServiceName(String serviceName) {

    }


    /**
     * The last config passed to setPolicyConfig; initPolicyConfig reads limits, conditions and the
     * tip from it.
     */
    PolicyPackageConfigBean policyPackageConfigBean;
    int policyMileageLimit;
    int policyTimeLimit;

    /**
     * The limits and the rows are recomputed on every call, so a later config replaces the earlier
     * one's numbers.
     */
    public void setPolicyConfig(PolicyPackageConfigBean policyConfig) {
        this.policyPackageConfigBean = policyConfig;
        initPolicyConfig();
    }


    private void initPolicyConfig() {
        try {
            // If either value is missing or not an integer, the catch overwrites both limits; for
            // example, a mileage of "30" with a time of "x" still ends as 20 and 8.
            policyMileageLimit = Integer.valueOf(policyPackageConfigBean.getPolicyMileageLimit());
            policyTimeLimit = Integer.valueOf(policyPackageConfigBean.getPolicyTimeLimit());
        } catch (Exception exception) {
            exception.printStackTrace();
            policyMileageLimit = 20;
            policyTimeLimit = 8;
        }

        // The call to getPolicyTips() is outside the try, so a bean without tips fails here
        // instead of falling back.
        List<PolicyPackageConfigBean.PolicyTipsBean.ConditionBean> conditionBeans = policyPackageConfigBean.getPolicyTips().getCondition();
        if (conditionBeans != null && conditionBeans.size() > 0) {
            linYbCondition.removeAllViews();
            // A 1-pixel, full-width top divider comes before the first condition row.
            LinearLayout.LayoutParams leftMarginParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            View lineView = new View(getActivity());
            lineView.setLayoutParams(leftMarginParams);
            lineView.setBackgroundResource(R.color.app_bg_gray);

            linYbCondition.addView(lineView, leftMarginParams);
            // Each condition adds its row, then a 1-pixel divider indented 15dp on the left, so
            // the last row also ends with an indented line.
            for (int i = 0; i < conditionBeans.size(); i++) {
                YbConditionView ybConditionView = new YbConditionView(getActivity());
                linYbCondition.addView(ybConditionView);
                ybConditionView.setTitle(conditionBeans.get(i).getTitle(), conditionBeans.get(i).getType());
                ybConditionView.setConditions(conditionBeans.get(i).getContent());

                LinearLayout.LayoutParams leftMarginParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                leftMarginParams2.leftMargin = SizeUtils.dp2px(15);
                View lineViewcontent = new View(getActivity());
                lineViewcontent.setBackgroundResource(R.color.app_bg_gray);
                linYbCondition.addView(lineViewcontent, leftMarginParams2);
            }
        }
        // The tip is added after the conditions whatever the size of the condition list, with 15dp
        // padding at the sides, 8dp above and 17dp below.
        TextView tvTip = new TextView(getActivity());
        int paddingleft = SizeUtils.dp2px(15);
        int paddingright = SizeUtils.dp2px(15);
        int paddingtop = SizeUtils.dp2px(8);
        int paddingbottom = SizeUtils.dp2px(17);
        tvTip.setPadding(paddingleft, paddingtop, paddingright, paddingbottom);
        tvTip.setTextSize(12);
        tvTip.setTextColor(getResources().getColor(R.color.grey4));
        tvTip.setText(policyPackageConfigBean.getPolicyTips().getDownTip());
        linYbCondition.addView(tvTip);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
