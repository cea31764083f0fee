/*
 * Hosts five inspection pages in a ViewPager with a TabLayout. It also drives a custom strip of
 * nine label slots and dots that keeps the current page's label in slot five. initAfterOnCreate
 * reads the valuation parameters from the launching Intent and binds views. initView then builds
 * the fragments, pager and listeners, and forwards the parameters to one fragment only. Scrolling
 * resizes the dots continuously and relabels the strip once the offset crosses halfway, and
 * tapping a label jumps to the page that label names. Payment results reach paySuccessfully and
 * are routed by order status to dialogs or to the last fragment.
 */
package com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.bean.pay.OrderStatusBean;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationParamsBean;
import com.garlanix.secondcar.dealer.dialog.OrderDialogUtils;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.ui.activity.LoginActivity;
import com.garlanix.secondcar.dealer.ui.activity.record.ValuationPriceRecordContainerActivity;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.AppearanceFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.ElectricFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.EngineFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.PillarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.ValuationAndPricing.UpholsteryFragment;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own IBasePayView, so payment callbacks from the BasePayPresenter created below land
 * in paySuccessfully and payFailure.
 */
public class CarProblemIdentificationActivity extends BasePayActivity<IBasePayView, BasePayPresenter<IBasePayView>> implements IBasePayView {
    @BindView(R.id.title_left)
    AppCompatImageView titleLeft;
    @BindView(R.id.title_middle)
    AppCompatTextView titleMiddle;
    @BindView(R.id.title_right_tv)
    AppCompatTextView titleRightTv;
    @BindView(R.id.title_right)
    AppCompatImageView titleRight;
    @BindView(R.id.layout_title)
    CollapsingToolbarLayout layoutTitle;
    /**
     * Slots 1 to 9 form the label strip: each view_dotN pairs with txt_deviceN, and
     * switchViewPager decides which pairs are visible and what each label reads.
     */
    @BindView(R.id.view_dot1)
    TextView viewDot1;
    @BindView(R.id.txt_device1)
    TextView txtDevice1;
    @BindView(R.id.view_dot2)
    TextView viewDot2;
    @BindView(R.id.txt_device2)
    TextView txtDevice2;
    @BindView(R.id.view_dot3)
    TextView viewDot3;
    @BindView(R.id.txt_device3)
    TextView txtDevice3;
    @BindView(R.id.view_dot4)
    TextView viewDot4;
    @BindView(R.id.txt_device4)
    TextView txtDevice4;
    @BindView(R.id.view_dot5)
    TextView viewDot5;
    @BindView(R.id.txt_device5)
    TextView txtDevice5;
    @BindView(R.id.view_dot6)
    TextView viewDot6;
    @BindView(R.id.txt_device6)
    TextView txtDevice6;
    @BindView(R.id.view_dot7)
    TextView viewDot7;
    @BindView(R.id.txt_device7)
    TextView txtDevice7;
    @BindView(R.id.view_dot8)
    TextView viewDot8;
    @BindView(R.id.txt_device8)
    TextView txtDevice8;
    @BindView(R.id.view_dot9)
    TextView viewDot9;
    @BindView(R.id.txt_device9)
    TextView txtDevice9;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.valuationHistoryTabLayout)
    TabLayout valuationHistoryTabLayout;
    @BindView(R.id.vpFreeValuation)
    ViewPager vpFreeValuation;

    /**
     * Created once in initView; onWindowFocusChanged and paySuccessfully call these instances
     * directly, so a replacement must also be put into fragmentList.
     */
    private AppearanceFragment appearanceFragment;
    private UpholsteryFragment upholsteryFragment;
    private PillarFragment pillarFragment;
    private EngineFragment engineFragment;
    private ElectricFragment electricFragment;
    /**
     * Pager pages in order; the index here is the page index that setSelectPager and
     * switchViewPager use.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of the activity; initAfterOnCreate resets it to
     * five empty strings, one per page.
     */
    public static List<String> structrueList = new ArrayList<>();
    private IdentificationPagerAdapter valationPagerAdapter;
    /**
     * Tab titles by page index; getPageTitle indexes this directly, so it needs at least as many
     * entries as fragmentList.
     */
    private String[] title = new String[]{"报告1", "配置2", "配置3", "配置4", "配置5"};
    /**
     * Layout params of dots 4, 5 and 6, fetched again on every scroll callback before they are
     * resized.
     */
    private ViewGroup.LayoutParams lp4;
    private ViewGroup.LayoutParams lp5;
    private ViewGroup.LayoutParams lp6;
    /**
     * Measured width of llParent, refreshed before each draw by the listener set in initWidth.
     */
    private int parentWidth = 0;
    /**
     * Holds the previous callback's scroll offset (0..1).
     */
    private float beforeOffset = 0;
    /**
     * Page index from the previous scroll callback; the label switch fires only when it equals the
     * current one, so moving onto a new position does not count as crossing halfway.
     */
    private int beforePosition = 0;
    private String vin;
    /**
     * The presenter gets this activity as its view, which is the path to paySuccessfully.
     */
    @Override
    public BasePayPresenter createPresenter() {
        return new BasePayPresenter<IBasePayView>(this);
    }

    /**
     * Uses add(index, value), which inserts rather than overwrites, so the list must be empty
     * first; otherwise it would grow to ten entries.
     */
    private void initStructrueList() {
        for (int i = 0; i < 5; i++) {
            structrueList.add(i, "");
        }
    }

    /**
     * Read from the launching Intent in initAfterOnCreate and passed on only to electricFragment.
     */
    private AccurateValuationParamsBean accurateValuationParamsBean;

    /**
     * The pre-draw listener is never removed, so parentWidth follows every later re-measure of
     * llParent.
     */
    private void initWidth() {
        ViewTreeObserver vto = llParent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                parentWidth = llParent.getMeasuredWidth();
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    private void initView() {
        titleMiddle.setText("精准估值");
        // Only electricFragment receives this bundle; the other four fragments get no arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("accurateValuationParamsBean", accurateValuationParamsBean);
        appearanceFragment = new AppearanceFragment();
        upholsteryFragment = new UpholsteryFragment();
        pillarFragment = new PillarFragment();
        engineFragment = new EngineFragment();
        electricFragment = new ElectricFragment();
        electricFragment.setArguments(bundle);
        // Add order fixes page order: indexes 0 to 4 must match the label-to-index mapping in
        // setSelectPager and the title array.
        fragmentList.add(appearanceFragment);
        fragmentList.add(upholsteryFragment);
        fragmentList.add(pillarFragment);
        fragmentList.add(engineFragment);
        fragmentList.add(electricFragment);
        // The adapter reads fragmentList, so the list is filled before setAdapter is called.
        valationPagerAdapter = new IdentificationPagerAdapter(getSupportFragmentManager());
        vpFreeValuation.setAdapter(valationPagerAdapter);
        // A limit of 10 exceeds the five pages, so every page's fragment is kept, not just the
        // neighbours of the current one.
        vpFreeValuation.setOffscreenPageLimit(10);
        // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
        valuationHistoryTabLayout.setupWithViewPager(vpFreeValuation);
        vpFreeValuation.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(valuationHistoryTabLayout));
        // Installs the strip animation through setOnPageChangeListener, which is kept separately
        // from listeners added with addOnPageChangeListener, so the tab listener above still
        // receives scroll events.
        setViewPagerListener();
        setValuationHistoryTabLayoutListener();
        // Lays out the strip for page 0, since no scroll callback has fired yet.
        switchViewPager(0);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterOnCreate() {
        // Read before initView, which packs this bean into the fragment bundle; reading it later
        // would hand the fragment null.
        accurateValuationParamsBean = (AccurateValuationParamsBean) getIntent().getSerializableExtra("accurateValuationParamsBean");
        // Binding must precede initView and initWidth, because both touch bound views.
        ButterKnife.bind(this);
        initView();
        initWidth();
        // Cleared before the refill because initStructrueList inserts by index.
        structrueList.clear();
        initStructrueList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_problem_identification;
    }

    @Override
    public void paySuccessfully(OrderStatusBean payPostBack) {
        // Shared by the dialog buttons: with a local login it opens the valuation record screen
        // with key_valuation_price_record set to 2, otherwise it opens the login screen.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                if (getAccountHelper().isLoginFromLocal(CarProblemIdentificationActivity.this)) {
                    intent = new Intent(CarProblemIdentificationActivity.this, ValuationPriceRecordContainerActivity.class);
                    intent.putExtra("key_valuation_price_record", 2);
                    jumpWithParams(intent, false);
                } else {
                    intent = new Intent(CarProblemIdentificationActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        };
        if (payPostBack.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            // Both dialog buttons get the same listener.
            OrderDialogUtils.showAbnormalDialog(this, payPostBack.orderId, onClickListener, onClickListener);
        } else if (payPostBack.orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            electricFragment.getAccurateAppraise(payPostBack.orderId);

        } else if (payPostBack.orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            OrderDialogUtils.showRefundingDialog(this, payPostBack.orderId);
        } else if (payPostBack.orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            OrderDialogUtils.showPayRefundedDialog(CarProblemIdentificationActivity.this);
        } else if (payPostBack.orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            // Passes null as the third argument and the shared listener for both buttons.
            OrderDialogUtils.showQueryingDialog(this, payPostBack.orderId, null, onClickListener, onClickListener);
        }
    }

    @Override
    public void payFailure() {

    }

    /**
     * Serves pages straight from the outer fragmentList and titles from title.
     */
    class IdentificationPagerAdapter extends FragmentPagerAdapter {
        public IdentificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An index past the end of title throws ArrayIndexOutOfBoundsException, so title must
            // be at least as long as fragmentList.
            return title[position];
        }
    }

    /**
     * The pager's horizontal scroll position as of the previous scroll callback.
     */
    private float beforeScrollX = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards focus changes to the first three fragments only; the engine and electric pages
        // are not told.
        appearanceFragment.onWindowsFocus();
        upholsteryFragment.onWindowsFocus();
        pillarFragment.onWindowsFocus();
    }

    /**
     * Dot 5 shrinks from 15 dp toward 5 dp as positionOffset goes from 0 to 1. Meanwhile dot 6
     * (forward scroll) or dot 4 (backward scroll) grows from 3 dp toward 13 dp; at offset 0.5 they
     * measure 10 dp and 8 dp.
     */
    private void setViewPagerListener() {
        vpFreeValuation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Resize the indicator dots with the scroll offset; switch the label row once past halfway
                lp4 = viewDot4.getLayoutParams();
                lp5 = viewDot5.getLayoutParams();
                lp6 = viewDot6.getLayoutParams();
                // This compares the pager's horizontal scroll position with the value stored on the
                // previous callback, not the scroll offset. A smaller value means paging backwards.
                if (vpFreeValuation.getScrollX() < beforeScrollX) {
                    // The cast to int truncates, so widths move in whole dp: offset 0.25 gives 3 +
                    // 2 = 5 dp here and 15 - 2 = 13 dp for dot 5.
                    lp4.width = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3 + (int) (10 * positionOffset));
                    lp4.height = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3);
                    viewDot4.setLayoutParams(lp4);
                    lp5.width = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 15 - (int) (10 * positionOffset));
                    lp5.height = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3);
                    viewDot5.setLayoutParams(lp5);
                } else {
                    lp6.width = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3 + (int) (10 * positionOffset));
                    lp6.height = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3);
                    viewDot6.setLayoutParams(lp6);
                    lp5.width = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 15 - (int) (10 * positionOffset));
                    lp5.height = DisplayUtils.dpToPx(CarProblemIdentificationActivity.this, 3);
                    viewDot5.setLayoutParams(lp5);
                }
                // Stored after the comparison, so the next callback compares against this one.
                beforeScrollX = vpFreeValuation.getScrollX();
                // Backward crossing: the offset fell from at least 0.5 to below 0.5 at the same
                // position, so the strip relabels for that position. For example, position 2 with
                // 0.6 then 0.4 calls switchViewPager(2). Zero offsets are excluded, so settling
                // exactly on a page does not trigger it.
                if (beforeOffset - positionOffset > 0 && beforeOffset >= 0.5 && positionOffset < 0.5 && positionOffset != 0 && beforeOffset != 0 && beforePosition == position) {
                    switchViewPager(position);
                } else if (beforeOffset - positionOffset < 0 && beforeOffset <= 0.5 && positionOffset > 0.5 && positionOffset != 0 && beforeOffset != 0 && beforePosition == position) {
                    switchViewPager(position + 1);
                }
                // Saved last, so both crossing tests above see the previous callback's values.
                beforeOffset = positionOffset;
                beforePosition = position;
            }

            // Selection needs no handling here; relabelling is driven by the halfway crossing in
            // onPageScrolled.
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Lays out the strip for the given page. That page's label goes into slot 5, with the other
     * pages in order on either side, so slot 5 minus position holds page 0 and slots past either
     * end are hidden. For example, position 3 puts page 0 in slot 2 and page 4 in slot 6, hiding
     * slots 1, 7, 8 and 9. A position outside 0 to 4 changes nothing.
     */
    private void switchViewPager(int position) {
        switch (position) {
            case 0:
                // Page 0 is the first, so every slot left of slot 5 is hidden.
                txtDevice1.setVisibility(View.INVISIBLE);
                txtDevice2.setVisibility(View.INVISIBLE);
                txtDevice3.setVisibility(View.INVISIBLE);
                txtDevice4.setVisibility(View.INVISIBLE);
                txtDevice6.setVisibility(View.VISIBLE);
                txtDevice7.setVisibility(View.VISIBLE);
                txtDevice8.setVisibility(View.VISIBLE);
                txtDevice9.setVisibility(View.VISIBLE);
                txtDevice8.setText("发动机");
                txtDevice9.setText("电气");
                txtDevice5.setText("外观");
                txtDevice6.setText("内饰");
                txtDevice7.setText("车柱");
                viewDot1.setVisibility(View.INVISIBLE);
                viewDot2.setVisibility(View.INVISIBLE);
                viewDot3.setVisibility(View.INVISIBLE);
                viewDot4.setVisibility(View.INVISIBLE);
                viewDot6.setVisibility(View.VISIBLE);
                viewDot7.setVisibility(View.VISIBLE);
                viewDot8.setVisibility(View.VISIBLE);
                viewDot9.setVisibility(View.VISIBLE);
                break;
            case 1:
                txtDevice1.setVisibility(View.INVISIBLE);
                txtDevice2.setVisibility(View.INVISIBLE);
                txtDevice3.setVisibility(View.INVISIBLE);
                txtDevice9.setVisibility(View.INVISIBLE);
                txtDevice4.setVisibility(View.VISIBLE);
                txtDevice6.setVisibility(View.VISIBLE);
                txtDevice7.setVisibility(View.VISIBLE);
                txtDevice8.setVisibility(View.VISIBLE);
                txtDevice8.setText("电气");
                txtDevice4.setText("外观");
                txtDevice5.setText("内饰");
                txtDevice6.setText("车柱");
                txtDevice7.setText("发动机");
                viewDot1.setVisibility(View.INVISIBLE);
                viewDot2.setVisibility(View.INVISIBLE);
                viewDot3.setVisibility(View.INVISIBLE);
                viewDot9.setVisibility(View.INVISIBLE);
                viewDot4.setVisibility(View.VISIBLE);
                viewDot6.setVisibility(View.VISIBLE);
                viewDot7.setVisibility(View.VISIBLE);
                viewDot8.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtDevice1.setVisibility(View.INVISIBLE);
                txtDevice2.setVisibility(View.INVISIBLE);
                txtDevice8.setVisibility(View.INVISIBLE);
                txtDevice9.setVisibility(View.INVISIBLE);
                txtDevice3.setVisibility(View.VISIBLE);
                txtDevice4.setVisibility(View.VISIBLE);
                txtDevice6.setVisibility(View.VISIBLE);
                txtDevice7.setVisibility(View.VISIBLE);
                txtDevice7.setText("电气");
                txtDevice3.setText("外观");
                txtDevice4.setText("内饰");
                txtDevice5.setText("车柱");
                txtDevice6.setText("发动机");
                viewDot1.setVisibility(View.INVISIBLE);
                viewDot2.setVisibility(View.INVISIBLE);
                viewDot8.setVisibility(View.INVISIBLE);
                viewDot9.setVisibility(View.INVISIBLE);
                viewDot3.setVisibility(View.VISIBLE);
                viewDot4.setVisibility(View.VISIBLE);
                viewDot6.setVisibility(View.VISIBLE);
                viewDot7.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtDevice1.setVisibility(View.INVISIBLE);
                txtDevice7.setVisibility(View.INVISIBLE);
                txtDevice8.setVisibility(View.INVISIBLE);
                txtDevice9.setVisibility(View.INVISIBLE);
                txtDevice2.setVisibility(View.VISIBLE);
                txtDevice3.setVisibility(View.VISIBLE);
                txtDevice4.setVisibility(View.VISIBLE);
                txtDevice6.setVisibility(View.VISIBLE);
                txtDevice6.setText("电气");
                txtDevice2.setText("外观");
                txtDevice3.setText("内饰");
                txtDevice4.setText("车柱");
                txtDevice5.setText("发动机");
                viewDot1.setVisibility(View.INVISIBLE);
                viewDot7.setVisibility(View.INVISIBLE);
                viewDot8.setVisibility(View.INVISIBLE);
                viewDot9.setVisibility(View.INVISIBLE);
                viewDot2.setVisibility(View.VISIBLE);
                viewDot3.setVisibility(View.VISIBLE);
                viewDot4.setVisibility(View.VISIBLE);
                viewDot6.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Page 4 is the last, so every slot right of slot 5 is hidden.
                txtDevice6.setVisibility(View.INVISIBLE);
                txtDevice7.setVisibility(View.INVISIBLE);
                txtDevice8.setVisibility(View.INVISIBLE);
                txtDevice9.setVisibility(View.INVISIBLE);
                txtDevice2.setVisibility(View.VISIBLE);
                txtDevice3.setVisibility(View.VISIBLE);
                txtDevice4.setVisibility(View.VISIBLE);
                txtDevice1.setVisibility(View.VISIBLE);
                txtDevice5.setText("电气");
                txtDevice1.setText("外观");
                txtDevice2.setText("内饰");
                txtDevice3.setText("车柱");
                txtDevice4.setText("发动机");
                viewDot6.setVisibility(View.INVISIBLE);
                viewDot7.setVisibility(View.INVISIBLE);
                viewDot8.setVisibility(View.INVISIBLE);
                viewDot9.setVisibility(View.INVISIBLE);
                viewDot2.setVisibility(View.VISIBLE);
                viewDot3.setVisibility(View.VISIBLE);
                viewDot4.setVisibility(View.VISIBLE);
                viewDot1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each slot's text changes with the page, so the click is resolved by the tapped label's
     * current text, not by which slot was tapped.
     */
    @OnClick(value = {R.id.txt_device1, R.id.txt_device2, R.id.txt_device3
            , R.id.txt_device4, R.id.txt_device5, R.id.txt_device6, R.id.txt_device7, R.id.txt_device8, R.id.txt_device9})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_device1:
                setSelectPager(txtDevice1.getText().toString().trim());
                break;
            case R.id.txt_device2:
                setSelectPager(txtDevice2.getText().toString().trim());
                break;
            case R.id.txt_device3:
                setSelectPager(txtDevice3.getText().toString().trim());
                break;
            case R.id.txt_device4:
                setSelectPager(txtDevice4.getText().toString().trim());
                break;
            case R.id.txt_device5:
                setSelectPager(txtDevice5.getText().toString().trim());
                break;
            case R.id.txt_device6:
                setSelectPager(txtDevice6.getText().toString().trim());
                break;
            case R.id.txt_device7:
                setSelectPager(txtDevice7.getText().toString().trim());
                break;
            case R.id.txt_device8:
                setSelectPager(txtDevice8.getText().toString().trim());
                break;
            case R.id.txt_device9:
                setSelectPager(txtDevice9.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Maps a label to its page index in fragmentList order, relabels the strip and moves the
     * pager. Text that matches no label leaves pos at -1, and nothing happens.
     */
    private void setSelectPager(String label) {
        int pos = -1;
        switch (label) {
            case "外观":
                pos = 0;
                break;
            case "内饰":
                pos = 1;
                break;
            case "车柱":
                pos = 2;
                break;
            case "发动机":
                pos = 3;
                break;
            case "电气":
                pos = 4;
                break;
            default:
                pos = -1;
                break;
        }
        switch (pos) {
            case 0:
                // The strip is relabelled before setCurrentItem, so it already matches the target
                // page when the pager starts moving.
                switchViewPager(0);
                vpFreeValuation.setCurrentItem(0);
                break;
            case 1:
                switchViewPager(1);
                vpFreeValuation.setCurrentItem(1);
                break;
            case 2:
                switchViewPager(2);
                vpFreeValuation.setCurrentItem(2);
                break;
            case 3:
                switchViewPager(3);
                vpFreeValuation.setCurrentItem(3);
                break;
            case 4:
                switchViewPager(4);
                vpFreeValuation.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * Registers a tab listener whose three callbacks do nothing; tab and page syncing comes from
     * setupWithViewPager and the TabLayoutOnPageChangeListener added in initView.
     */
    private void setValuationHistoryTabLayoutListener() {
        valuationHistoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Name handed to the payment base class; it is the same text that initView sets as the screen
     * title.
     */
    @Override
    public String getGoodName() {
        return "精准估值";
    }
}
