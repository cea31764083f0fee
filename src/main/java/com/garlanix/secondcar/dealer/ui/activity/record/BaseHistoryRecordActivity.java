/*
 * Base screen for tabbed history records. Subclasses supply parallel title and flag arrays plus a
 * pager adapter, and each page is a fragment identified by its flag. The activity keeps one model
 * list per page in mStoreModels, which fragments reach through getModels, and takes a start flag
 * from the intent or saved state to choose the first page. A multi-delete mode, toggled from the
 * title's right text view, is sent to fragments through OnMultiCheckListner and is left on a page
 * change, a back press or a removal. A page change shows or hides the operation view depending on
 * whether that page's list has items, and then calls onFirstRefresh on the page's fragment.
 */
package com.garlanix.secondcar.dealer.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.callback.OnMultiCheckListner;
import com.garlanix.secondcar.dealer.ui.fragment.record.BaseHistoryRecordFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHistoryRecordActivity<M> extends BasePayActivity {
    /**
     * Intent extra and saved-state key that carry the flag of the page to open first.
     */
    public static final String KEY_FLAG = "key_flag";

    public TextView mTitle;
    TextView mOperation;
    Button mDelete;
    TabLayout mTab;
    ViewPager mViewPager;

    protected String[] mTitles;
    protected int[] mFlags;
    private BaseHistoryRecordFragmentPapgerAdapter mAdapter;
    private Handler mHandler;
    protected List<List<M>> mStoreModels;
    /**
     * True while multi-delete mode is on; every toggle flips it and then refreshes the title
     * operation text and the delete button.
     */
    boolean mMultiDeleteMode = false;
    /**
     * Flag of the page shown first; it starts as the first flag and is replaced in onCreate.
     */
    protected int mParamFlags;

    public BaseHistoryRecordActivity() {
        // These abstract getters run in the constructor, before subclass field initializers, so
        // their results must not depend on subclass instance fields. getFlags must return at least
        // one entry, because mFlags[0] is read.
        mTitles = getTitles();
        mFlags = getFlags();
        mStoreModels = new ArrayList<>(mTitles.length);
        mParamFlags = mFlags[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh start reads the flag from the intent, and a recreated activity reads it from
        // saved state, both before super.onCreate. Both default to 0 when absent, which matches no
        // page unless some flag is 0, and then page 0 stays selected.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                mParamFlags = intent.getIntExtra(KEY_FLAG, 0);
            }
        } else {
            mParamFlags = savedInstanceState.getInt(KEY_FLAG, 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_FLAG, mParamFlags);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initAfterOnCreate() {
        mTitle.setText(getTitle());
        updateOperationUI();
        // With operations enabled, the view starts hidden and is shown by onPageSelected once a
        // page has items. Otherwise it stays hidden, because setOperationVisibility then ignores
        // every call.
        if (operationEnable()) {
            setOperationVisibility(View.GONE);
        } else {
            mOperation.setVisibility(View.GONE);
        }
        // Message 1, posted 50 ms after each page selection, turns multi-delete mode off for all
        // fragments, not just the current one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case 1:
                        if (mMultiDeleteMode) {
                            mMultiDeleteMode = !mMultiDeleteMode;
                            cancelOrStartMultiDeleteMode(false);
                            updateOperationUI();
                        }
                        break;
                }
            }
        };

// 初始化ViewPager
        initViewPager();

        // 如果只有一项，隐藏TabLayout
        if (mTitles.length == 1) {
            mTab.setVisibility(View.GONE);
        }

        // 初始化显示的默认Fragment
        int pageIndex = 0;
        // Maps the start flag to its page. For example, flags {10, 20, 30} with mParamFlags 20
        // give page 1. With no match the page stays 0, which the pager already shows, so
        // setCurrentItem is skipped.
        for (int i = 0; i < mFlags.length; i++) {
            if (mFlags[i] == mParamFlags) {
                pageIndex = i;
                break;
            }
        }
        if (pageIndex > 0) {
            mViewPager.setCurrentItem(pageIndex);
        }
    }

    public boolean isMultiDeleteMode() {
        return mMultiDeleteMode;
    }

    // 返回每个 fragment 的数据集合
    public List<M> getModels(BaseHistoryRecordFragment fragment) {
        // The fragment's flag mode is mapped to its page index through mFlags, which is used as
        // its index into mStoreModels. It returns null when there are no fragments or no flag
        // matches.
        List<Fragment> fragments = getFragments();
        if (fragments != null && fragments.size() > 0) {
            int pageIndex = -1;
            int mode = fragment.getFlagMode();
            for (int i = 0; i < mFlags.length; i++) {
                if (mFlags[i] == mode) {
                    pageIndex = i;
                    break;
                }
            }
            if (pageIndex != -1) {
                return mStoreModels.get(pageIndex);
            }
        }
        return null;
    }

    /**
     * Callers cast every fragment returned here to OnMultiCheckListner or
     * BaseHistoryRecordFragment, so each fragment in this activity's manager must implement those
     * types.
     */
    protected List<Fragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.getFragments();
    }

    /**
     * 初始化viewPager及每页的数据集合
     */
    private void initViewPager() {
        // Creates one empty list per title before the adapter is set, so every page index has a
        // list in mStoreModels.
        for (int i = 0; i < mTitles.length; i++) {
            mStoreModels.add(new ArrayList<M>());
        }

        mAdapter = getBaseHistoryRecordFragmentPapgerAdapter();
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each selection queues message 1 and disables the delete button.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = i;
                mHandler.sendMessageDelayed(msg, 50);
                updateDeleteBtnEnable(false);
                // 获得此页的数据
                List<M> models = mStoreModels.get(i);
                if (models != null && models.size() > 0) {
                    setOperationVisibility(View.VISIBLE);
                } else {
                    setOperationVisibility(View.GONE);
                }
                forceDismissLoading();
                // Finds the page's fragment by the tag that FragmentPagerAdapter assigns,
                // "android:switcher:" plus the pager id and the position. onFirstRefresh is called
                // only when that fragment exists and already has a view.
                BaseHistoryRecordFragment fragment = (BaseHistoryRecordFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
                if (null != fragment && null != fragment.getView()) {
                    fragment.onFirstRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * The title text switches between the cancel and delete labels; the delete button is visible
     * only in multi-delete mode and always starts disabled.
     */
    private void updateOperationUI() {
        if (mMultiDeleteMode) {
            mOperation.setText(R.string.api_cancel);
        } else {
            mOperation.setText(R.string.del_text);
        }
        updateDeleteBtnEnable(false);
        mDelete.setVisibility(mMultiDeleteMode ? View.VISIBLE : View.GONE);
    }

    public void setOperationVisibility(int visibility) {

        if (operationEnable()) {
            mOperation.setVisibility(visibility);
        }
    }

    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                this.onBackPressed();
                break;
            case R.id.title_right_tv:
                // Toggles the mode and applies it only to the current page's fragment, whereas the
                // handler and the back press cancel it for all fragments.
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
                cancelOrStartMultiDeleteMode(true);
                break;
            case R.id.delete:
                // Delete tells only the current page's fragment to finish, and only while
                // multi-delete mode is on.
                List<Fragment> fragments = getFragments();
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        if (isCurrentFragment(fragment)) {
                            OnMultiCheckListner multiCheckListner = ((OnMultiCheckListner) fragment);
                            if (mMultiDeleteMode) {
                                multiCheckListner.onFinishMultiDeleteMode();
                            }
                        }
                    }
                }
                break;
        }

    }

    private void cancelOrStartMultiDeleteMode(boolean isCurrent) {
        List<Fragment> fragments = getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                // When isCurrent is true, only the visible page's fragment is reached; when false,
                // every fragment is. The mode flag must already be flipped, because it decides
                // between start and cancel.
                if ((isCurrent && isCurrentFragment(fragment)) || (!isCurrent)) {
                    OnMultiCheckListner multiCheckListner = ((OnMultiCheckListner) fragment);
                    if (mMultiDeleteMode) {
                        multiCheckListner.onStartMultiDeleteMode();
                    } else {
                        multiCheckListner.onCancelMultiDeleteMode();
                    }
                }

            }
        }
    }

    /**
     * Every fragment receives the removed models; afterwards, if multi-delete mode was on, it is
     * switched off and the title controls are reset.
     */
    public void onRemove(List<FreeValuationRecordBean> models) {
        List<Fragment> fragments = getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                OnMultiCheckListner multiCheckListner = ((OnMultiCheckListner) fragment);
                multiCheckListner.onRemove(models);
            }
            if (mMultiDeleteMode) {
                mMultiDeleteMode = !mMultiDeleteMode;
                updateOperationUI();
            }
        }
    }

    private OnMultiCheckListner getMultiCheckByPosition(int position) {
        // instantiateItem returns the adapter's existing fragment for that position or creates
        // one.
        return (OnMultiCheckListner) mAdapter.instantiateItem(mViewPager, position);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-delete mode across all fragments; only a later press while the
        // mode is off closes the screen.
        if (mMultiDeleteMode) {
            mMultiDeleteMode = !mMultiDeleteMode;
            updateOperationUI();
            cancelOrStartMultiDeleteMode(false);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages so that none runs after destruction.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        super.onDestroy();
    }

    public void updateDeleteBtnEnable(boolean enable) {
        mDelete.setEnabled(enable);
    }

    public boolean isCurrentFragment(Fragment fragment) {
        // Casts the fragment to BaseHistoryRecordFragment and compares its flag's index in
        // getFlags with the pager's current item, so a flag that is not found gives -1 and never
        // counts as current.
        int mode = ((BaseHistoryRecordFragment) fragment).getFlagMode();

        int size = getFlags().length;
        int pos = -1;
        for (int i = 0; i < size; i++) {
            if (getFlags()[i] == mode) {
                pos = i;
                break;
            }
        }
        return pos == mViewPager.getCurrentItem();
    }

    public void goPageByPosition(int position) {
        // Positions at or beyond the title count are ignored.
        if (mViewPager != null && position < getTitles().length) {
            mViewPager.setCurrentItem(position);
        }
    }

    protected abstract String[] getTitles();

    protected abstract int[] getFlags();

    public abstract BaseHistoryRecordFragmentPapgerAdapter getBaseHistoryRecordFragmentPapgerAdapter();

    public abstract <M> void onRemoveSuccess(List<M> models);

    /**
     * Pager adapter built from flags: position i uses flags[i] to create its fragment and
     * titles[i] for its tab, so both arrays must have the same length.
     */
    public abstract class BaseHistoryRecordFragmentPapgerAdapter extends FragmentPagerAdapter {

        private String[] mTitles;
        private int[] mFlags;
        protected FragmentManager fragmentManager;

        public BaseHistoryRecordFragmentPapgerAdapter(FragmentManager fm, String[] titles, int[] flags) {
            super(fm);
            fragmentManager = fm;
            mTitles = titles;
            mFlags = flags;
            // Guava throws IllegalStateException when the lengths differ, for example with three
            // titles and two flags.
            Preconditions.checkState(mTitles.length == mFlags.length, "参数错误");
        }

        @Override
        public Fragment getItem(int position) {
            return newFragment(mFlags[position]);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        public abstract Fragment newFragment(int flag);

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this base screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_history_record;
    }

    /**
     * Subclasses return false to keep the title operation view hidden at all times.
     */
    public boolean operationEnable() {
        return true;
    }
}
