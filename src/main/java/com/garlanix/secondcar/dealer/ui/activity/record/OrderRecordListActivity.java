/*
 * Hosts one record-list fragment, chosen by an integer intent extra keyed by this class's simple
 * name, and passes refreshes, payment results and multi-delete mode changes on to it.
 * initAfterOnCreate creates the fragment and keeps it in the fragment field. onRefresh,
 * paySuccessfully and payFailure reload it, directly or through refreshListData. The title-bar
 * buttons and back press toggle mMultiDeleteMode, and updateOperationUI mirrors that flag in the
 * operation text, the delete button and the registered OnMultiCheckListner. The view fields are
 * filled by OrderRecordListActivity_ViewBinding, so they must be bound before any method here
 * touches them.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.ui.fragment.record.CommonQueryRecordListFragment;
import com.garlanix.secondcar.dealer.ui.fragment.record.Fast2JZValuationRecordListFragment;
import com.garlanix.secondcar.dealer.ui.fragment.record.ViolationRecordListFragment;

public class OrderRecordListActivity extends BasePayActivity {

    /**
     * Values for the intent extra read in initAfterOnCreate; the extra can also be 16 or 17, which
     * select CommonQueryRecordListFragment.
     */
    public static final int TAG_FAST_VALUATION = 1;
    public static final int TAG_JZ_VALUATION = 2;
    public static final int TAG_WZCX = 3;


    AppCompatImageView titleLeft;
    AppCompatTextView titleMiddle;
    AppCompatTextView mOperation;
    FrameLayout flContent;
    Button mDelete;
    /**
     * True while the list is in multi-delete mode; it decides what the operation text, the delete
     * button and the back key do.
     */
    boolean mMultiDeleteMode = false;
    /**
     * Set by the hosted fragment through setDeleteListener and told about mode changes by
     * updateAdapterStatus; it may stay null.
     */
    OnMultiCheckListner onMultiCheckListner;
    Fragment fragment = null;
    /**
     * Gates setOperationVisibility so that the operation text only shows after
     * operationEnable(true).
     */
    private boolean isoperationEnable = false;

    /**
     * Fixed once in initAfterOnCreate and then used by onRefresh and paySuccessfully to know when
     * fragment is a CommonQueryRecordListFragment.
     */
    private int FROM_TAG;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_record_list;
    }

    @Override
    public void initAfterOnCreate() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A missing extra defaults to TAG_FAST_VALUATION, so a bare launch shows
        // Fast2JZValuationRecordListFragment titled "快速估值".
        FROM_TAG = getIntent().getIntExtra(OrderRecordListActivity.class.getSimpleName(), TAG_FAST_VALUATION);
        switch (FROM_TAG) {
            case TAG_FAST_VALUATION:
                // The two valuation tags share one fragment class, and only the "title" argument
                // tells them apart.
                fragment = new Fast2JZValuationRecordListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", "快速估值");
                fragment.setArguments(bundle);
                break;
            case TAG_JZ_VALUATION:
                fragment = new Fast2JZValuationRecordListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "精准估值");
                fragment.setArguments(bundle2);
                break;
            case TAG_WZCX:
                fragment = new ViolationRecordListFragment();
                break;
            case 16:
                // The tag value itself is passed to the fragment, so 16 and 17 share one class
                // with different query types.
                fragment = new CommonQueryRecordListFragment(16);
                break;
            case 17:
                fragment = new CommonQueryRecordListFragment(17);
                break;
        }
        fragmentTransaction.add(R.id.flContent, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Only tags 16 and 17 reload here; the cast relies on initAfterOnCreate having created
        // CommonQueryRecordListFragment for those tags.
        switch (FROM_TAG) {
            case 16:
            case 17:
                ((CommonQueryRecordListFragment)fragment).setmPageNo(1);
                ((CommonQueryRecordListFragment)fragment).requestApi(0,true);
                break;
        }
    }

    public void setTitle(String title) {
        titleMiddle.setText(title);
    }

    /**
     * Whatever enable is, the text is reset to "删除" and hidden; it shows only through a later
     * setOperationVisibility call when enabled.
     */
    public void operationEnable(boolean enable) {
        isoperationEnable = enable;
        mOperation.setText("删除");
        mOperation.setVisibility(View.GONE);
    }

    public void setDeleteListener(OnMultiCheckListner onMultiCheckListner) {
        this.onMultiCheckListner = onMultiCheckListner;
    }

    public void setOperationVisibility(int visibility) {
        if (isoperationEnable)
            mOperation.setVisibility(visibility);
    }


    public void closeOrder(String orderid) {
        // Only the violation list acts on a closed order.
        if (fragment instanceof ViolationRecordListFragment) {
            ((ViolationRecordListFragment) fragment).closeOrder(orderid);
        } else if (fragment instanceof Fast2JZValuationRecordListFragment) {

        }
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        // The common query fragment is told the payment result first, and then every list type
        // reloads from page 1 through refreshListData.
        switch (FROM_TAG) {
            case 16:
            case 17:
                ((CommonQueryRecordListFragment)fragment).paySuccessfully(orderStatusBean);
                break;
        }
        refreshListData();
    }

    @Override
    public void payFailure() {
        refreshListData();
    }

    private void refreshListData() {
        // Reloading starts from page 1 so the paid order's new state replaces any pages already
        // loaded.
        if (fragment instanceof ViolationRecordListFragment) {
            ((ViolationRecordListFragment) fragment).onFirstRefresh();
        } else if (fragment instanceof CommonQueryRecordListFragment) {
            ((CommonQueryRecordListFragment) fragment).setmPageNo(1);
            ((CommonQueryRecordListFragment) fragment).requestApi(0,true);
        }
    }

    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right_tv:
                // Each tap on the operation text flips the mode; updateOperationUI then swaps the
                // text between cancel and delete and tells the listener.
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                cancelOrStartMultiDeleteMode(true);
                break;
            case R.id.delete:

                // The cast requires the hosted fragment to implement OnMultiCheckListner.
                OnMultiCheckListner fragment = (OnMultiCheckListner) this.fragment;
                if (mMultiDeleteMode) {
                    // In multi-delete mode the fragment finishes the deletion and the method
                    // returns at once; outside that mode the tap does nothing.
                    fragment.onFinishMultiDeleteMode();
                    return;
                }
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // While multi-delete mode is on, the first back press only leaves the mode, and a second
        // one closes the screen.
        if (mMultiDeleteMode) {
            mMultiDeleteMode = !mMultiDeleteMode;
            updateOperationUI();
            cancelOrStartMultiDeleteMode(false);
        } else {
            super.onBackPressed();
        }
    }


    private void cancelOrStartMultiDeleteMode(boolean isClickRightTv) {

        // Only the back-key path (false) calls the fragment directly with the mode just set.
        if (!isClickRightTv) {
            OnMultiCheckListner fragment = (OnMultiCheckListner) this.fragment;
            if (mMultiDeleteMode) {
                fragment.onStartMultiDeleteMode();
            } else {
                fragment.onCancelMultiDeleteMode();
            }
            return;
        }
    }

    /**
     * Forces the mode off and hides the delete button without notifying the listener or the
     * fragment.
     */
    public void resetOpreation() {
        mMultiDeleteMode = false;
        mOperation.setText("删除");
        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
    }

    private void updateOperationUI() {
        if (mMultiDeleteMode) {
            mOperation.setText(R.string.api_cancel);
        } else {
            mOperation.setText(R.string.del_text);
        }
        // Each mode change leaves the delete button disabled until the fragment calls
        // updateDeleteBtnEnable(true).
        updateDeleteBtnEnable(false);
        updateAdapterStatus(mMultiDeleteMode);
        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
    }

    private void updateAdapterStatus(final boolean mMultiDeleteMode) {
        if (onMultiCheckListner != null) {
            if (mMultiDeleteMode)
                onMultiCheckListner.onStartMultiDeleteMode();
            else
                onMultiCheckListner.onCancelMultiDeleteMode();
        }
    }

    public void updateDeleteBtnEnable(boolean enable) {
        mDelete.setEnabled(enable);
    }

    @Override
    public String getGoodName() {
        return null;
    }
}
