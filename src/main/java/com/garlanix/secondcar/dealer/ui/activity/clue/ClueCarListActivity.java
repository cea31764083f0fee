/*
 * Hosts two ClueCarListFragment pages in a ViewPager under a two-button radio group, opening on
 * the first or second page according to the intent's "state" extra. Radio checks and page swipes
 * are kept in step through the two listener callbacks, so either control moves the other. A tap on
 * the right title opens SelectCityActivity for a result, and the chosen city is shown in the title
 * and pushed to both fragments. Payment callbacks from the pay base class refresh only the
 * fragment on the visible page. Every lookup is by index, so the order of fragmentList must match
 * the radio order and TITLES.
 */
package com.garlanix.secondcar.dealer.ui.activity.clue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.tools.ToastManager;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.adapter.buyandsell.FragmentViewPagerAdapter;
import com.garlanix.secondcar.dealer.ui.fragment.clueCar.ClueCarListFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** @desc 我的线索-买卖车 */
public class ClueCarListActivity extends BasePayActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Each label is used twice: as radio button text and, through Arrays.asList, as the pager's
     * page titles, so index 0 names the first fragment.
     */
    private static final String TITLES[] = new String[]{"收车线索", "买车线索"};
    /**
     * onActivityResult matches this code to recognise the city picker's reply.
     */
    private final int selectCityReqCode = 100;
    RadioGroup mRadioGroup;
    RadioButton title_radio1;
    RadioButton title_radio2;
    ViewPager mViewpager;
    TextView mRightTitle;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The tab to start on, read from the intent: 0 or a missing extra selects the first tab, and
     * any other value selects the second.
     */
    private int mState;

    @Override
    public void initAfterOnCreate() {
        mState = getIntent().getIntExtra("state", 0);
        initView();
    }

    /** 初始化控件 */
    private void initView() {
        title_radio1.setText(TITLES[0]);
        title_radio2.setText(TITLES[1]);

        // Position 0 must hold the first radio's fragment, because onCheckedChanged, updateCity
        // and the pay callbacks all reach the fragments by index.
        fragmentList.add(ClueCarListFragment.getInstance("2", ""));
        fragmentList.add(ClueCarListFragment.getInstance("1", ""));

        mViewpager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(TITLES)));
        // Listeners are attached before the initial check below, so that check also fires
        // onCheckedChanged, which moves the pager to the chosen page and logs a click event.
        mViewpager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // For example, state 1 or 5 checks title_radio2, which then shows page 1.
        if (mState == 0) {
            mRadioGroup.check(title_radio1.getId());
        } else {
            mRadioGroup.check(title_radio2.getId());
        }
    }

    public void Finished(View v) {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.title_radio1:
                CountClickTool.onEvent(getApplicationContext(), "collect_switch_buy_view");
                mViewpager.setCurrentItem(0);
                break;
            case R.id.title_radio2:
                CountClickTool.onEvent(getApplicationContext(), "buy_switch_collect_view");
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a swipe back onto the radio group; RadioGroup.check ignores a re-check of the id
        // that is already checked, so the two listeners do not keep calling each other.
        switch (position) {
            case 0:
                mRadioGroup.check(title_radio1.getId());
                break;
            case 1:
                mRadioGroup.check(title_radio2.getId());
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Changes only the title text and returns quietly while the view is unbound, which includes
     * after unbind; unlike updateCity, it leaves the fragments untouched.
     */
    public void updateCity2(String cityId, String cityName) {
        if (mRightTitle == null) {
            return;
        }
        mRightTitle.setText(cityName);
    }

    private void updateCity(String cityId, String cityName) {
        // Relies on both fragments existing, which initView ensures once it has run.
        mRightTitle.setText(cityName);
        ((ClueCarListFragment) fragmentList.get(0)).onCityChange(cityId, cityName);
        ((ClueCarListFragment) fragmentList.get(1)).onCityChange(cityId, cityName);
    }

    protected void onClick(View v) {
        // The binding routes only title_right's clicks here, and only that id is acted on.
        if (v.getId() == R.id.title_right) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // select-city mode flags: hot cities and location city
            int flag = 402653186;
            intent.putExtra("flag_mode_key", flag);
            jumpForResult(intent, selectCityReqCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectCityReqCode && resultCode == RESULT_OK && data != null) {
            SelectCitysResult result = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
            CityBean cityBean;
            // A single city is picked by priority: the located city, then a hot city that carries
            // a CityBean, then the plainly chosen city; if all of these are null, nothing changes.
            if (result.locationCity != null) {
                cityBean = result.locationCity;
            } else if (result.hotCitys != null && (result.hotCitys.getCityBean() != null)) {
                cityBean = result.hotCitys.getCityBean();
            } else {
                cityBean = result.city;
            }

            if (cityBean != null) {
                // The numeric id is passed on as text, so an id of 110 becomes "110".
                updateCity(String.valueOf(cityBean.id), cityBean.name);
            }
        }


    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePayPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_and_sell_clue;
    }

    @Override
    public String getGoodName() {
        return null;
    }

    @Override
    public void paySuccessfully(OrderStatusBean orderStatusBean) {
        // The toast is shown only for member level 0, while the refresh below runs for every
        // level.
        if (getAccountHelper().getUserInfo(this).getMemberLevel() == 0) {
            ToastManager.getInstance().showToast(this);
        }
        // Only the visible page's fragment is refreshed, with true here; payFailure does the same
        // with false.
        if (mViewpager.getCurrentItem() == 0) {
            ((ClueCarListFragment) fragmentList.get(0)).refshAdapterItem(true);
        } else {
            ((ClueCarListFragment) fragmentList.get(1)).refshAdapterItem(true);
        }
    }

    @Override
    public void payFailure() {
        if (mViewpager.getCurrentItem() == 0) {
            ((ClueCarListFragment) fragmentList.get(0)).refshAdapterItem(false);
        } else {
            ((ClueCarListFragment) fragmentList.get(1)).refshAdapterItem(false);
        }
    }
}
