/*
 * Shows either the free or the accurate valuation record fragment in one container, chosen by the
 * KEY_VALUATION_PRICE_RECORD extra, which must be 1 or 2 on first creation. mRecordeMode, fixed in
 * onCreate, then decides which tag to look up on back press, which product name to report and
 * which EventBus event to post. After a successful payment, every attached record fragment is
 * told, and a move event carrying that one order is posted.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.event.AccurateValuationRecordMoveEvent;
import com.garlanix.secondcar.dealer.event.FreeValuationRecordMoveEvent;
import com.garlanix.secondcar.dealer.ui.fragment.record.AccurateValuationRecordFragment;
import com.garlanix.secondcar.dealer.ui.fragment.record.FreeValuationRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精准估值记录与免费估值记录
 */

public class ValuationPriceRecordContainerActivity extends BasePayActivity {

    /**
     * These tags are used both when the fragment is added and when it is looked up on back press,
     * so the two uses must match.
     */
    private String TAG_FREE = "FreeValuationRecordFragment";
    private String TAG_ACCURATE = "AccurateValuationRecordFragment";

    /**
     * 免费
     */
    public static final int FREE_VALUATION_PRICE_RECORD = 1;
    /**
     * 精准
     */
    public static final int ACCURATE_VALUATION_PRICE_RECORD = 2;

    public static final String KEY_VALUATION_PRICE_RECORD = "key_valuation_price_record";

    private int mRecordeMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read from the intent before super.onCreate. On first creation it is
        // validated; on a restore it is read again from the same intent.
        if (savedInstanceState == null){

            Intent intent = getIntent();
            Preconditions.checkNotNull(intent,"参数错误");
            // A missing extra yields -1, which fails the check below with an
            // IllegalStateException.
            int recordeMode = intent.getIntExtra(KEY_VALUATION_PRICE_RECORD, -1);
            Preconditions.checkState(recordeMode == FREE_VALUATION_PRICE_RECORD || recordeMode == ACCURATE_VALUATION_PRICE_RECORD, "参数错误");
            mRecordeMode = recordeMode;
        } else {
            // The restore path skips validation, so an intent without the extra leaves the mode at
            // -1.
            mRecordeMode = getIntent().getIntExtra(KEY_VALUATION_PRICE_RECORD, -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initAfterOnCreate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (mRecordeMode == FREE_VALUATION_PRICE_RECORD) {
            // replace leaves exactly one record fragment in the container, even if one already
            // sits there.
            transaction.replace(R.id.container, new FreeValuationRecordFragment(), TAG_FREE);
        } else if (mRecordeMode == ACCURATE_VALUATION_PRICE_RECORD) {
            transaction.replace(R.id.container, new AccurateValuationRecordFragment(), TAG_ACCURATE);
        }

        // Committing synchronously makes the fragment findable by tag straight away, which
        // onBackPressed relies on.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // The fragment returns true when it consumed the back key; if the mode matches neither
        // value, result stays true and the press is swallowed.
        boolean result = true;
        if (mRecordeMode == FREE_VALUATION_PRICE_RECORD) {
            FreeValuationRecordFragment freeAssessPriceFragment = (FreeValuationRecordFragment) getSupportFragmentManager().findFragmentByTag(TAG_FREE);
            result = freeAssessPriceFragment.onInterceptBackKey();
        } else if (mRecordeMode == ACCURATE_VALUATION_PRICE_RECORD) {
            AccurateValuationRecordFragment accurateAssessPriceFragment = (AccurateValuationRecordFragment) getSupportFragmentManager().findFragmentByTag(TAG_ACCURATE);
            result = accurateAssessPriceFragment.onInterceptBackKey();
        }
        if (!result) {
            super.onBackPressed();
        }
    }

    @Override
    public String getGoodName() {
        // Any mode other than the two known ones reports an empty product name.
        String subProductType = "";
        if (mRecordeMode == FREE_VALUATION_PRICE_RECORD) {
            subProductType = "免费估值记录";
        } else if (mRecordeMode == ACCURATE_VALUATION_PRICE_RECORD) {
            subProductType = "精准估值记录";
        }
        return subProductType;
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {

        // Every fragment the manager holds is checked, and only the two record types receive the
        // result.
        List<Fragment> fragmentList = getFragments();
        if(fragmentList != null && fragmentList.size()>0){
            for (Fragment fragment:fragmentList){
                if(fragment instanceof FreeValuationRecordFragment){
                    ((FreeValuationRecordFragment)fragment).onPaySuccessfully(orderStatusBean);
                }else if(fragment instanceof AccurateValuationRecordFragment){
                    ((AccurateValuationRecordFragment)fragment).onPaySuccessfully(orderStatusBean);
                }
            }
        }

        // The single paid order is wrapped in a list because the move events carry lists.
        List<OrderStatusBean> orderStatusBeanList = new ArrayList<>();
        orderStatusBeanList.add(orderStatusBean);
        onRemoveSuccess(orderStatusBeanList);
    }

    @Override
    public void payFailure() {

    }

    /**
     * The raw list is passed on unchanged, and the event type follows the current mode.
     */
    public void onRemoveSuccess(List datas){
        if(mRecordeMode == FREE_VALUATION_PRICE_RECORD){
            EventBus.getDefault().post(new FreeValuationRecordMoveEvent(datas));
        }else if(mRecordeMode == ACCURATE_VALUATION_PRICE_RECORD){
            EventBus.getDefault().post(new AccurateValuationRecordMoveEvent(datas));
        }
    }

    public List<Fragment> getFragments(){
        FragmentManager fm = getSupportFragmentManager();
        return fm.getFragments();
    }
}
