/*
 * Sets up a four-tab record screen whose pages are MaintenanceQueryRecordFragment instances. The
 * titles "全部", "查询中", "已出报告" and "查询失败" pair with flags 0, 20, 30 and 40 by index. Removed records
 * are posted as a MaintenanceRecordMoveEvent. After a payment succeeds, the current fragment is
 * notified, and then the paid record is posted through onRemoveSuccess. The activity title serves
 * as the goods name.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.MaintenanceRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.fragment.record.MaintenanceQueryRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaintenanceQuetyRecordActivity extends BaseHistoryRecordActivity {

    @Override
    protected int[] getFlags() {
        // Must stay the same length as getTitles, because the two arrays pair by index. For
        // example, "查询失败" at index 3 maps to flag 40.
        return new int[]{0, 20, 30, 40};
    }

    @Override
    public BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        return new MaintenanceQuetyRecordFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // Only fragments that pass isCurrentFragment are told, each cast to
        // MaintenanceQueryRecordFragment. A null or empty list skips this loop.
        List<Fragment> fragmentList = getFragments();
        if(fragmentList!=null&&fragmentList.size()>0){
            for(Fragment fragment : fragmentList){
                if(isCurrentFragment(fragment)){
                    ((MaintenanceQueryRecordFragment)fragment).onPaySuccessfully(bean);
                }
            }
        }
        // A one-element list carries the paid bean into onRemoveSuccess, so subscribers to the
        // move event receive it.
        List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
        orderStatusBeanList.add(bean);
        onRemoveSuccess(orderStatusBeanList);
    }

    @Override
    public void payFailure() {

    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部", "查询中", "已出报告", "查询失败"};
    }

    @Override
    public void onRemoveSuccess(List beanList) {
        MaintenanceRecordMoveEvent event = new MaintenanceRecordMoveEvent(beanList);
        EventBus.getDefault().post(event);
    }

    @Override
    public String getGoodName() {
        // Uses the activity's title cast to String as the goods name.
        return (String) getTitle();
    }

    class MaintenanceQuetyRecordFragmentPagerAdapter extends BaseHistoryRecordFragmentPapgerAdapter {


        public MaintenanceQuetyRecordFragmentPagerAdapter(FragmentManager fm, String[] titles, int[] flags) {
            super(fm, titles, flags);
        }

        @Override
        public Fragment newFragment(int flag) {
            // The flag for each tab comes from the array in getFlags, for example 20 for "查询中".
            return MaintenanceQueryRecordFragment.getInstance(flag);
        }
    }
}
