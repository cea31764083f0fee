/*
 * Hosts a city picker: a province list fills the main area, and a side drawer holds the city list
 * for the chosen province. The integer mode from the intent, tested through SelectCityHelper,
 * picks preview, single-choice or multiple-choice behaviour and decides which city fragment is
 * added. Fragments call back through openDrawerView, updateProvinceCheckStatus,
 * updateMultiChoiceTV and getCitysResult, and they share the one SelectCitysResult this activity
 * owns. The mode and that result survive recreation through the saved-state bundle, and goBack
 * hands the result to the caller with RESULT_OK.
 */
package com.garlanix.secondcar.dealer.ui.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.common.ProvinceBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.helper.SelectCityHelper;
import com.garlanix.secondcar.dealer.ui.fragment.common.BaseSelectCityFragment;
import com.garlanix.secondcar.dealer.ui.fragment.common.SelectMultiCityFragment;
import com.garlanix.secondcar.dealer.ui.fragment.common.SelectPreviewCityFragment;
import com.garlanix.secondcar.dealer.ui.fragment.common.SelectProvinceFragment;
import com.garlanix.secondcar.dealer.ui.fragment.common.SelectSingleCityFragment;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

import java.security.InvalidParameterException;

public class SelectCityActivity extends BaseActivity implements DrawerLayout.DrawerListener {


    //标题
    @BindView(R.id.title_middle)
    TextView mTitle;

    //抽屉
    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;

    //确定按钮容器
    @BindView(R.id.btn_ok)
    FrameLayout mMultipleContainer;

    //城市选择的结果TV
    @BindView(R.id.btn_ok_tv)
    TextView mMultipleTV;


    /**
     * flag 借助Helper判断的模式
     */
    public final static String FLAG_MODE_KEY = "flag_mode_key";

    /**
     * These tags are the only way the fragments are found again, including after recreation, when
     * FragmentManager restores them under the same tags.
     */
    private final String TAG_PROVINCE = "tag_province";
    private final String TAG_CITY = "tag_city";

    /**
     * A value of -1 means the mode was missing; it is rejected on first launch and is also the
     * fallback when the bundle lacks the key.
     */
    private int mFlagMode;

    //帮助类
    private SelectCityHelper mHelper;

    //已选省市结果的key
    public static final String SELECT_CITYS_RESULT_KEY = "select_citys_result";

    // 适用于多选 单选保持省市名称
    private SelectCitysResult mCitysResult;


    /**
     * Both views route here; btn_ok is only visible in multiple-choice mode, so only that mode can
     * confirm through it.
     */
    @OnClick({R.id.btn_ok, R.id.title_left})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_ok:
                //点击确定 多选
                goBackWithResult();
                break;
            case R.id.title_left:
                goBack(false);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //参数需要在super.onCreate之前初始化
        mHelper = new SelectCityHelper();

        final Intent intent = getIntent();

        // On recreation the intent is not checked again; the mode comes from the bundle that
        // onSaveInstanceState wrote.
        if (savedInstanceState == null) {//首次加载 (没有使用恢复机制 不重新初始化了)
            Preconditions.checkNotNull(intent, "参数不能为空!");

            final int mode = intent.getIntExtra(FLAG_MODE_KEY, -1);

            Preconditions.checkState(mode != -1, "flag_mode_key参数不能为空 或者 不能为 -1 ！");

            // Conflicting flags throw here, before any field is set or any fragment is added.
            checkParams(mode);

            mFlagMode = mode;
        } else {
            mFlagMode = savedInstanceState.getInt(FLAG_MODE_KEY, -1);
        }


        // Preview mode keeps mCitysResult null, and goBack, onSaveInstanceState and
        // updateMultiChoiceTV all use that null to mean there is nothing to report.
        if (mHelper.isChoiceSingle(mFlagMode) || mHelper.isChoiceMultiple(mFlagMode)) {//单选或者多选需要保存信息

            SelectCitysResult citysResult = null;

            if (savedInstanceState == null) {// 第一次 从intent读取参数
                citysResult = (SelectCitysResult) intent.getSerializableExtra(SELECT_CITYS_RESULT_KEY);
            } else {
                citysResult = (SelectCitysResult) savedInstanceState.getSerializable(SELECT_CITYS_RESULT_KEY);
            }

            // A missing extra becomes an empty result, so the choice-mode fragments always get an
            // object to fill.
            mCitysResult = citysResult != null ? citysResult : new SelectCitysResult();

        } else {
            mCitysResult = null;
        }

        super.onCreate(savedInstanceState);

        // After recreation FragmentManager restores the fragments itself, so adding them again
        // here would stack duplicate fragments in the same containers.
        if (savedInstanceState == null) {//首次加载

            Fragment citysFragment = null;

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The province fragment is always added; checkParams rejects modes that combine kinds,
            // so at most one of the three city fragments below is added.
            transaction.add(R.id.fragment_select_province, SelectProvinceFragment.getInstance(mFlagMode), TAG_PROVINCE);

            if (mHelper.isPreview(mFlagMode)) {
                citysFragment = SelectPreviewCityFragment.getInstance(mFlagMode);
                transaction.add(R.id.fragment_select_city, citysFragment, TAG_CITY);
            }

            if (mHelper.isChoiceSingle(mFlagMode)) {
                citysFragment = SelectSingleCityFragment.getInstance(mFlagMode);
                transaction.add(R.id.fragment_select_city, citysFragment, TAG_CITY);
            }

            if (mHelper.isChoiceMultiple(mFlagMode)) {
                citysFragment = SelectMultiCityFragment.getInstance(mFlagMode);
                transaction.add(R.id.fragment_select_city, citysFragment, TAG_CITY);
            }

            // commitNow runs the transaction synchronously, so findFragmentByTag finds both
            // fragments as soon as onCreate returns.
            transaction.commitNow();
        }

        mDrawerLayout.addDrawerListener(this);
        // The drawer stays locked closed so it cannot be swiped open before a province is picked;
        // openDrawerView unlocks it and onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());

        if (mHelper.isChoiceMultiple(mFlagMode)) {
            //确定按钮
            mMultipleContainer.setVisibility(View.VISIBLE);
            updateMultiChoiceTV();

        } else {
            mMultipleContainer.setVisibility(View.GONE);
        }

        // Below API 21 there is no elevation, so a shadow drawable is drawn on the END edge; from
        // API 21 on, a 3dp elevation and a translationZ of 1 lift the drawer instead.
        if (Build.VERSION.SDK_INT < 21) {
            mDrawerLayout.setDrawerShadow(getResources().getDrawable(
                    R.drawable.fill_yinying), GravityCompat.END);
        } else {
            mDrawerLayout.setDrawerElevation(DisplayUtils.dpToPx(this, 3));
            getDrawerView().setTranslationZ(1);
        }


        // A transparent scrim leaves the province list undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putInt(FLAG_MODE_KEY, mFlagMode);

        // In preview mode the key is left out, and onCreate only reads it back in the choice modes
        // anyway.
        if (mCitysResult != null) {
            outState.putSerializable(SELECT_CITYS_RESULT_KEY, mCitysResult);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This forces the drawer shut after view state is restored, matching the locked-closed
        // mode set in onCreate.
        if (mDrawerLayout != null) {
            closeDrawerView();
        }
    }

    /**
     * The method counts how many of the preview, single and multiple kinds the mode sets; for
     * example, preview plus single gives a count of 2 and throws. It then rejects option flags
     * that do not fit the kind. InvalidParameterException is a RuntimeException, so
     * propagateIfPossible rethrows each of them.
     */
    private void checkParams(int mode) {

        int count = 0;

        if (mHelper.isPreview(mode)) {
            count++;
        }

        if (mHelper.isChoiceSingle(mode)) {
            count++;
        }

        if (mHelper.isChoiceMultiple(mode)) {
            count++;
        }

        if (count > 1) {
            Exception e = new InvalidParameterException("参数错误 mode 只能选择一种");
            Throwables.propagateIfPossible(e);
        }

        if (mHelper.isPreview(mode) || mHelper.isChoiceSingle(mode)) {
            if (mHelper.isShowMultipleCheckall(mode)) {
                Exception e = new InvalidParameterException("参数错误 只有多选模式 才支持 启用全选");
                Throwables.propagateIfPossible(e);
            }
        }

        if (mHelper.isPreview(mode) || mHelper.isChoiceMultiple(mode)) {
            if (mHelper.isShowSingleAll(mode)) {
                Exception e = new InvalidParameterException("参数错误 只有单选模式 才支持 启用全省单选");
                Throwables.propagateIfPossible(e);
            }
        }

        if (mHelper.isPreview(mode)) {
            if (mHelper.isShowHot(mode)) {
                Exception e = new InvalidParameterException("参数错误 浏览模式 不支持 启用热门城市");
                Throwables.propagateIfPossible(e);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city_container;
    }

    @Override
    public void initAfterOnCreate() {

        // Preview mode gets its own title, and the drawer callbacks below leave that title alone.
        if (!mHelper.isPreview(mFlagMode)) {
            mTitle.setText("选择地区");
        } else {
            mTitle.setText("限迁查询");
        }

    }


    /**
     * 获取已选城市结果
     */
    public SelectCitysResult getCitysResult() {
        // This returns the shared instance, not a copy, so changes the fragments make through it
        // are exactly what goBack returns.
        return mCitysResult;
    }

    public SelectCityHelper getSelectCityHelper() {
        return mHelper;
    }

    private SelectProvinceFragment getProvinceFragment() {
        return (SelectProvinceFragment) getSupportFragmentManager().findFragmentByTag(TAG_PROVINCE);
    }

    private BaseSelectCityFragment getCityFragment() {
        return (BaseSelectCityFragment) getSupportFragmentManager().findFragmentByTag(TAG_CITY);
    }


    /**
     * @return 抽屉视图
     */
    private View getDrawerView() {
        // Index 1 is the second child of the DrawerLayout, the drawer panel; the layout must keep
        // the main content at index 0 and the drawer at index 1.
        return mDrawerLayout.getChildAt(1);
    }

    public void openDrawerView(ProvinceBean province) {
        // Old data is cleared before the new request, so the previous province's cities are not
        // shown while the new ones load.
        BaseSelectCityFragment cityFragment = this.getCityFragment();
        cityFragment.clearData();
        cityFragment.firstRequestCitys(province);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, getDrawerView());
        mDrawerLayout.openDrawer(getDrawerView());
    }

    public void closeDrawerView() {
        mDrawerLayout.closeDrawer(getDrawerView());
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The title changes only in the choice modes and is restored in onDrawerClosed.
        if (!mHelper.isPreview(mFlagMode)) {
            mTitle.setText("选择城市");
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (!mHelper.isPreview(mFlagMode)) {
            mTitle.setText("选择地区");
        }
        // The lock is restored so the drawer cannot be swiped open again until openDrawerView is
        // called.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    //更新省份状态
    public void updateProvinceCheckStatus() {
        SelectProvinceFragment pFragment = getProvinceFragment();
        pFragment.updateCheckStatus();
    }

    //更新顶部导航显示
    public void updateMultiChoiceTV() {
        // For example, 2 provinces and 0 cities gives the province-only text, 2 and 5 gives both
        // counts, and 0 and 0 clears the text; in preview mode the result is null and the text is
        // left untouched.
        if (mCitysResult != null) {
            final int mProvinceCount = mCitysResult.getMultiProvinceShowCount();
            final int mCityCount = mCitysResult.getMultiCitysShowCount();

            if (mProvinceCount == 0 && mCityCount != 0) {
                mMultipleTV.setText("已选" + mCityCount + "市");
            } else if (mCityCount == 0 && mProvinceCount != 0) {
                mMultipleTV.setText("已选" + mProvinceCount + "省");
            } else if (mCityCount != 0 && mProvinceCount != 0) {
                mMultipleTV.setText("已选" + mProvinceCount + "省" + mCityCount + "市");
            } else {
                mMultipleTV.setText("");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, so it takes a second press to leave the screen.
        if (mDrawerLayout.isDrawerOpen(getDrawerView())) {
            mDrawerLayout.closeDrawer(getDrawerView());
        } else if (!mHelper.isPreview(mFlagMode)) {
            backCofirm(true);
        } else {
            super.onBackPressed();
        }
    }


    //确定选择返回
    public void goBackWithResult() {
        goBack(true);
    }

    public void goBack(boolean isConfirm) {
        if (isConfirm) {
            // In preview mode no result is set, so the caller gets the default RESULT_CANCELED
            // even though the activity finishes.
            if (mCitysResult != null) {
                final Intent intent = new Intent();
                intent.putExtra(SELECT_CITYS_RESULT_KEY, getCitysResult());
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            // The left title button gets here with isConfirm false, so it leaves without setting a
            // result.
            if (!mHelper.isPreview(mFlagMode)) {
                backCofirm(false);
            } else {
                finish();
            }
        }
    }

    private void backCofirm(boolean isExit) {
        if (isExit) {
            // The qualified super call runs the framework back handling directly and skips this
            // class's onBackPressed override with its drawer check.
            SelectCityActivity.super.onBackPressed();
        } else {
            finish();
        }
    }
}
