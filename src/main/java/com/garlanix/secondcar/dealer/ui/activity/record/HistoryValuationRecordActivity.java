/*
 * Sets up a four-tab record screen, with titles "全部", "查询中", "已出报告" and "查询失败" paired with flags
 * 0, 20, 30 and 40, and each page a HistoryValuationRecordFragment. After a payment succeeds, the
 * current fragment is told first. The paid record is then posted as a
 * HistoryValuationRecordMoveEvent through onRemoveSuccess. The activity title serves as the goods
 * name, and the "flag" string extra is read after the base setup.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.HistoryValuationRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.fragment.record.HistoryValuationRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史估值报告页面
 */

public class HistoryValuationRecordActivity extends BaseHistoryRecordActivity {


    /**
     * Filled from the "flag" intent extra; null when the extra is missing.
     */
    private String flag;

    @Override
    public BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        return new HistoryValuationRecordFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部", "查询中", "已出报告", "查询失败"};
    }

    @Override
    protected int[] getFlags() {
        // Parallel to getTitles. For example, tab 2 "已出报告" maps to 30, which newFragment passes to
        // getInstance.
        return new int[]{0, 20, 30, 40};
    }

    @Override
    public void onRemoveSuccess(List beanList) {
        HistoryValuationRecordMoveEvent event = new HistoryValuationRecordMoveEvent(beanList);
        EventBus.getDefault().post(event);
    }

    @Override
    public String getGoodName(){
        return (String) getTitle();
    }

    @Override
    public void initAfterOnCreate() {
        // The base setup runs first, and only then is the "flag" extra read.
        super.initAfterOnCreate();
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {
        // Only fragments that pass isCurrentFragment are told. The cast assumes each of them is a
        // HistoryValuationRecordFragment. A null or empty list skips this step.
        List<Fragment> fragmentList = getFragments();
        if(fragmentList!=null&&fragmentList.size()>0){
            for(Fragment fragment : fragmentList){
                if(isCurrentFragment(fragment)){
                    ((HistoryValuationRecordFragment)fragment).onPaySuccessfully(bean);
                }
            }
        }
        // The paid bean goes into a one-element list and is sent through onRemoveSuccess, so
        // move-event subscribers receive it as a moved record.
        List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
        orderStatusBeanList.add(bean);
        onRemoveSuccess(orderStatusBeanList);
    }

    @Override
    public void payFailure() {

    }

    class HistoryValuationRecordFragmentPagerAdapter extends BaseHistoryRecordFragmentPapgerAdapter {

        public HistoryValuationRecordFragmentPagerAdapter(FragmentManager fm, String[] titles, int[] flags) {
            super(fm, titles, flags);
        }

        @Override
        public Fragment newFragment(int flag) {
            return HistoryValuationRecordFragment.getInstance(flag);
        }
    }
}
