/*
 * Sets up a one-tab record screen, titled "全部" with flag 0, whose page is an
 * InsuranceRecordFragment. Removed records are posted as an InsuranceRecordMoveEvent on the
 * default EventBus. After a payment succeeds, the current fragment is notified first, and then the
 * paid record is posted the same way. The activity title is returned as the goods name.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.InsuranceRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.fragment.record.InsuranceRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 保险记录页面
 */

public class InsuranceRecordActivity extends BaseHistoryRecordActivity {

    @Override
    public BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        return new InsuranceRecordFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部"};
    }

    @Override
    protected int[] getFlags() {
        // Parallel to getTitles: the single tab "全部" uses flag 0, which newFragment passes to
        // InsuranceRecordFragment.getInstance.
        return new int[]{0};
    }

    @Override
    public void onRemoveSuccess(List beanList) {
        InsuranceRecordMoveEvent event = new InsuranceRecordMoveEvent(beanList);
        EventBus.getDefault().post(event);
    }

    @Override
    public String getGoodName(){
        // Uses the activity's title cast to String as the goods name.
        return (String) getTitle();
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // Only fragments that pass isCurrentFragment get onPaySuccessfully, and each is cast to
        // InsuranceRecordFragment. A null or empty list skips this step.
        List<Fragment> fragmentList = getFragments();
        if(fragmentList!=null&&fragmentList.size()>0){
            for(Fragment fragment : fragmentList){
                if(isCurrentFragment(fragment)){
                    ((InsuranceRecordFragment)fragment).onPaySuccessfully(bean);
                }
            }
        }
        // The bean is wrapped in a one-element list so it can reuse onRemoveSuccess and reach
        // subscribers as a moved record.
        List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
        orderStatusBeanList.add(bean);
        onRemoveSuccess(orderStatusBeanList);
    }

    @Override
    public void payFailure() {

    }

    class InsuranceRecordFragmentPagerAdapter extends BaseHistoryRecordFragmentPapgerAdapter {

        public InsuranceRecordFragmentPagerAdapter(FragmentManager fm, String[] titles, int[] flags) {
            super(fm, titles, flags);
        }

        @Override
        public Fragment newFragment(int flag) {
            return InsuranceRecordFragment.getInstance(flag);
        }
    }
}
