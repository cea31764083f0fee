/*
 * Defines a VIN recognition history screen on top of BaseHistoryRecordActivity. It supplies one
 * tab titled "全部" with flag 0, and a pager adapter that creates a VinRecognitionRecordFragment for
 * each flag. On successful payment it updates the fragment accepted by isCurrentFragment and posts
 * a VinRecordMoveEvent carrying that one order.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.VinRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.fragment.record.VinRecognitionRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VinRecognitionRecordActivity extends BaseHistoryRecordActivity {


    @Override
    public BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        // The adapter receives mTitles and mFlags, which are paired with getTitles and getFlags by
        // position.
        return new VinRecognitionRecordFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    public void onRemoveSuccess(List datas) {
        EventBus.getDefault().post(new VinRecordMoveEvent(datas));
    }

    @Override
    public String getGoodName() {
        // The cast requires the activity title to be a String and not another CharSequence.
        return (String) getTitle();
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {

        List<Fragment> fragmentList = getFragments();
        if(fragmentList != null && fragmentList.size()>0){
            for (Fragment fragment:fragmentList){
                // Only the fragment accepted by isCurrentFragment is cast and updated, so that
                // fragment must be a VinRecognitionRecordFragment.
                if(isCurrentFragment(fragment)){
                    ((VinRecognitionRecordFragment)fragment).onPaySuccessfully(orderStatusBean);
                }
            }
        }

        // The order is wrapped in a one-element list for onRemoveSuccess, which posts it as a
        // VinRecordMoveEvent.
        List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
        orderStatusBeanList.add(orderStatusBean);
        onRemoveSuccess(orderStatusBeanList);
    }

    @Override
    public void payFailure() {
        showError("");
    }

    @Override
    protected int[] getFlags() {
        // One flag to match the single title below; the two arrays must have equal length.
        return new int[]{0};
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部"};
    }

    class VinRecognitionRecordFragmentPagerAdapter extends BaseHistoryRecordFragmentPapgerAdapter{

        public VinRecognitionRecordFragmentPagerAdapter(FragmentManager fm, String[] mTitles, int[] mFlags) {
            super(fm, mTitles, mFlags);
        }

        @Override
        public Fragment newFragment(int flag) {
            // Each tab's flag is passed to the fragment factory, so here the only fragment is made
            // with flag 0.
            return VinRecognitionRecordFragment.getInstance(flag);
        }
    }

}
