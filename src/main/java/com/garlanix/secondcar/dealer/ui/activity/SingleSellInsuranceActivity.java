/*
 * Shows the history record list for single-sale insurance orders, built on the shared tab, pager
 * and payment callbacks of BaseHistoryRecordActivity. The "from_type" extra, which defaults to 1,
 * picks the screen title and is passed on to every fragment the pager creates and to the payment
 * success screen. Successful payments and record removals are announced on the default EventBus.
 * Pressing back also opens MainActivity with index 2.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.CheckRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.activity.record.BaseHistoryRecordActivity;
import com.garlanix.secondcar.dealer.ui.fragment.record.SingleSellInsuranceFragment;
import com.garlanix.secondcar.dealer.utils.ViewUtility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleSellInsuranceActivity extends BaseHistoryRecordActivity {

    private int tag_type;

    @Override
    public void payFailure() {

    }

    /**
     * Opens the payment success screen for the paid order, then posts the order status on EventBus
     * so that subscribers elsewhere can react.
     */
    @Override
    public void paySuccessfully(OrderStatusBean data) {
        ViewUtility.navigateToExtendedWarrantyPaySuccessActivity(this, data.goodsName, data.orderId, tag_type);
        EventBus.getDefault().post(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so mTitle is already available. A value of 1, or a missing
        // extra, selects the first title, and any other value selects the second.
        tag_type = getIntent().getIntExtra("from_type", 1);
        if(tag_type==1){
            mTitle.setText("二手车延保");
        }else{
            mTitle.setText("承保检测");
        }
    }

    /**
     * One tab only; its flag, 0 from getFlags, has the same index, so the two arrays must stay the
     * same length.
     */
    @Override
    protected String[] getTitles() {
        return new String[]{"全部"};
    }

    @Override
    protected int[] getFlags() {
        return new int[]{0};
    }



    @Override
    public BaseHistoryRecordActivity.BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter() {
        return new SingleSellInsurancePagerAdapter(getSupportFragmentManager(), mTitles, mFlags);
    }

    @Override
    public void onRemoveSuccess(List data) {
        EventBus.getDefault().post(new CheckRecordMoveEvent(data));
    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public boolean operationEnable() {
        return false;
    }

    class SingleSellInsurancePagerAdapter extends BaseHistoryRecordActivity.BaseHistoryRecordFragmentPapgerAdapter {

        public SingleSellInsurancePagerAdapter(FragmentManager fm, String[] Title, int[] flag) {
            super(fm, Title, flag);
        }

        @Override
        public Fragment newFragment(final int position) {
            Bundle args = new Bundle();
            args.putInt("from_type", tag_type);
            return SingleSellInsuranceFragment.getInstance(position, args);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and MainActivity is started afterwards with "index" 2.
        super.onBackPressed();
        Intent intent = new Intent(SingleSellInsuranceActivity.this, MainActivity.class);
        intent.putExtra("index",2);
        startActivity(intent);
    }
}
