/*
 * Sets up a record screen with a single tab, titled "全部" with flag 0, whose page is a
 * CheckRecordFragment. When records are removed, it reports them by posting a CheckRecordMoveEvent
 * on the default EventBus. Record operations are switched off, no goods name is given, and both
 * payment callbacks do nothing. Pressing back also opens MainActivity with the extra "index" set
 * to 2.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.CheckRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.fragment.record.CheckRecordFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测查询记录页面
 */

public class CheckRecordActivity extends BaseHistoryRecordActivity {

    @Override
    public BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        // The adapter is built from the inherited mTitles and mFlags arrays, so the tabs come from
        // whatever the base class holds in them when this runs.
        return new CheckRecordFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"全部"};
    }

    @Override
    protected int[] getFlags() {
        // Parallel to getTitles: "全部" at index 0 pairs with flag 0, which newFragment passes to
        // CheckRecordFragment.getInstance.
        return new int[]{0};
    }

    @Override
    public void onRemoveSuccess(List beanList) {
        // The removed list goes into the event as is and is broadcast; no list in this activity is
        // changed here.
        CheckRecordMoveEvent event = new CheckRecordMoveEvent(beanList);
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean operationEnable() {
        return false;
    }

    @Override
    public String getGoodName(){
        return null;
    }

    @Override
    public void paySuccessfully(OrderStatusBean bean) {

    }

    @Override
    public void payFailure() {

    }

    class CheckRecordFragmentPagerAdapter extends BaseHistoryRecordFragmentPapgerAdapter {

        public CheckRecordFragmentPagerAdapter(FragmentManager fm, String[] titles, int[] flags) {
            super(fm, titles, flags);
        }

        @Override
        public Fragment newFragment(int flag) {
            return CheckRecordFragment.getInstance(flag);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then MainActivity is started with "index" 2.
        Intent intent = new Intent(CheckRecordActivity.this, MainActivity.class);
        intent.putExtra("index",2);
        startActivity(intent);
    }
}
