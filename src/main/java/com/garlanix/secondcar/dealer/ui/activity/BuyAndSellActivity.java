/*
 * Hosts two swipeable list pages, urgent buy requests and urgent sell offers, kept in step with a
 * two-button radio title bar. It also has a floating button for posting and a city picker in the
 * title. The starting tab comes from the launch intent flag, which onCreate reads and
 * initAfterOnCreate applies. A tab change from either the pager or the radio group is mirrored to
 * the other, and the floating button is hidden while the page now shown has its dropdown open.
 * City picks and results from the posting screens come back through onActivityResult and are
 * forwarded to the live fragments, which are found by the pager's fragment tags.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseActivity;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.common.SelectCitysResult;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateBuyCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.common.SelectCityActivity;
import com.garlanix.secondcar.dealer.ui.fragment.BuyCarFragment;
import com.garlanix.secondcar.dealer.ui.fragment.SellCarFragment;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.widget.ActionSheet;

import java.util.List;

/**
 * Registered as its own radio group listener; onPageSelected detaches and reattaches it around
 * programmatic checks.
 */
public class BuyAndSellActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Intent and saved-state key for the starting tab; FLAG_BUY_CAR selects pager page 0 and
     * FLAG_SELL_CAR page 1.
     */
    public static final String FLAG_STRING = "flag";
    public static final int FLAG_BUY_CAR = 0;
    public static final int FLAG_SELL_CAR = 1;

    /**
     * Starts this screen on the given tab; a flag other than the two constants leaves the pager on
     * its default first page.
     */
    public static void actionStart(Context context, int flag) {
        Intent intent = new Intent(context, BuyAndSellActivity.class);
        intent.putExtra(FLAG_STRING, flag);
        context.startActivity(intent);
    }

    /**
     * These views are assigned by the view binding class and set back to null on unbind, so they
     * are only usable between binding and unbind.
     */
    RadioGroup mRadioGroup;
    RadioButton title_radio1;
    RadioButton title_radio2;
    ViewPager mviewpager;
    /**
     * Id of the checked radio button, updated both by user taps and by page swipes before the
     * group is checked in code.
     */
    private int mCheckedId;
    TextView mRightTitle;
    ImageView mFloatingActionButton;


    /**
     * Currently shown city id as a string; it is null until the first city update, so the first
     * non-null id always counts as a change.
     */
    private String mCityId;
    /**
     * Request code pairing the city picker launch in onClick with its result branch in
     * onActivityResult.
     */
    private final int selectCityReqCode = 100;

    public String getCityId() {
        return mCityId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_and_sell;
    }

    /**
     * 下拉菜单展开时先关闭菜单，否则关闭页面
     */
    public void OnFinish() {
        // Missing views, or a checked id matching neither button, fall straight through to finish;
        // onKeyDown applies the same dropdown-first rule to the hardware back key.
        if (mRadioGroup != null && title_radio1 != null && title_radio2 != null) {
            if (mRadioGroup.getCheckedRadioButtonId() == title_radio1.getId()) {
                // The fragment list is checked for being empty or having a null first slot before
                // the tab's fragment is looked up by tag.
                if (getFragments().size() > 0 && getFragments().get(0) != null && getBuyCarFragment() != null && getBuyCarFragment().dropDownIsShowing()) {
                    getBuyCarFragment().closeMenu();
                } else {
                    finish();
                }
            } else if (mRadioGroup.getCheckedRadioButtonId() == title_radio2.getId()) {
                if (getFragments().size() > 0 && getFragments().get(0) != null && getSellCarFragment() != null && getSellCarFragment().dropDownIsShowing()) {
                    getSellCarFragment().closeMenu();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Requested starting tab, normally one of the FLAG_ constants; it is set in onCreate and
     * applied once in initAfterOnCreate.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        // A fresh launch reads the intent extra; a recreation reads the saved bundle instead,
        // falling back to 0, the buy tab, when the key is missing.
        if (savedInstanceState == null) {
            flag = getIntent().getIntExtra(FLAG_STRING, 0);
        } else {
            flag = savedInstanceState.getInt(FLAG_STRING, 0);
        }
        // flag is assigned before super.onCreate, so it is already set for any setup the base
        // class runs during creation.
        super.onCreate(savedInstanceState);
    }

    /**
     * Reports the logged-in account's customer type to the base class; addBuyAndSell treats type 1
     * as having no posting service.
     */
    @Override
    public int getUserType() {
        UserInfo userInfo = getAccountHelper().getUserInfo(this);
        return userInfo.getCustomerType();
    }

    /**
     * 弹出发布急求/急售的选择框
     */
    public void addBuyAndSell(View v) {
        // Sheet item index 0 is the urgent buy entry and index 1 the urgent sell entry; the click
        // handler below relies on this order.
        String cancelButton = "取消";
        String[] items = {"我要急求", "我要急售"};
        showSheetDialog(cancelButton, items, new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                // Customer type 1 is stopped here with a no-service toast, before any auth check.
                if (getAccountHelper().getUserInfo(BuyAndSellActivity.this).getCustomerType() == 1) {
                    ToastUtil.showNoService(BuyAndSellActivity.this);
                    return;
                }
                // Auth status comes from the application-wide user info and defaults to 0 when
                // none is loaded, so a missing user gets the needs-auth dialog.
                UserInfo userInfo = DealerApp.getUserInfo();
                int authStatus = 0;
                if (null != userInfo) {
                    authStatus = userInfo.getAuthStatus();
                }
                // Status 0 asks the user to get authenticated, 1 reports that authentication is in
                // progress, 2 opens the create screen for the chosen index, and 3 opens the dealer
                // auth screen with Key_param 0; any other value does nothing. For example, status
                // 2 with index 1 opens CreateSellCarInformationActivity.
                switch (authStatus) {
                    case 0:
                        showWaitForAuthDialog(index);
                        break;
                    case 1:
                        showAuthProcessDialog();
                        break;
                    case 2:
                        if (index == 0) {
                            CreateBuyCarInformationActivity.actionStart(BuyAndSellActivity.this);
                        } else if (index == 1) {
                            CreateSellCarInformationActivity.actionStart(BuyAndSellActivity.this);
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(BuyAndSellActivity.this, AuthCarDealerActivity.class);
                        intent.putExtra("Key_param", 0);
                        startActivity(intent);
                        break;
                }

            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        });
    }

    /**
     * Notice that authentication is in progress; its only button just dismisses it.
     */
    private void showAuthProcessDialog() {
        ShowMsgDialog.showAlert2Btn(BuyAndSellActivity.this, false, "提示", "认证中", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The message depends on which sheet item was tapped and is null for any other index; the
     * second button opens the dealer auth screen without the Key_param extra that status 3 sets.
     */
    private void showWaitForAuthDialog(int index) {
        ShowMsgDialog.showAlert2Btn(BuyAndSellActivity.this, false, "提示", index == 0 ? "认证后才能发布急求信息" : index == 1 ? "认证后才能发布急售信息" : null, "取消", "去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(BuyAndSellActivity.this, AuthCarDealerActivity.class));
                dialog.dismiss();
            }
        });
    }


    /**
     * Sets the tab titles, builds the two-page adapter, wires both sync listeners and then selects
     * the starting page from flag.
     */
    @Override
    public void initAfterOnCreate() {
        initView();
        // FragmentPagerAdapter asks getItem only when the fragment manager holds no fragment under
        // that page's tag, so fragments restored after recreation are reused instead of rebuilt.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new BuyCarFragment();
                } else {
                    return new SellCarFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count follows tabTitles, which holds two entries and matches the two
                // branches of getItem.
                return tabTitles.length;
            }
        };
        mviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setCheckedID(title_radio1.getId());
                        // The radio listener is removed while checking, so onCheckedChanged does
                        // not run for a swipe; otherwise it would set the current page again and
                        // log a tab event.
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(BuyAndSellActivity.this);

                        // The floating button follows the shown page's dropdown: hidden while the
                        // dropdown is open, visible otherwise.
                        if (getBuyCarFragment() != null && getBuyCarFragment().dropDownIsShowing()) {
                            setFloatingActionButtonGone();
                        } else {
                            setFloatingActionButtonVisible();
                        }

                        break;
                    case 1:
                        setCheckedID(title_radio2.getId());
                        mRadioGroup.setOnCheckedChangeListener(null);
                        mRadioGroup.check(mCheckedId);
                        mRadioGroup.setOnCheckedChangeListener(BuyAndSellActivity.this);

                        if (getSellCarFragment() != null && getSellCarFragment().dropDownIsShowing()) {
                            setFloatingActionButtonGone();
                        } else {
                            setFloatingActionButtonVisible();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mviewpager.setAdapter(fragmentPagerAdapter);
        mRadioGroup.setOnCheckedChangeListener(this);

        // Any flag other than the two constants leaves the pager on page 0.
        if (flag == FLAG_BUY_CAR) {
            mviewpager.setCurrentItem(0);
        } else if (flag == FLAG_SELL_CAR) {
            mviewpager.setCurrentItem(1);
        }
    }


    private void setCheckedID(int checkedID) {
        mCheckedId = checkedID;
    }

    /**
     * The order matches the pages: index 0 titles the buy page and index 1 the sell page.
     */
    private String[] tabTitles = new String[]{"急求", "急售"};

    public void initView() {
        title_radio1.setText(tabTitles[0]);
        title_radio2.setText(tabTitles[1]);
    }


    private void initFragment(List<Fragment> fragmentList) {
        BuyCarFragment buyCarFragment = new BuyCarFragment();
        SellCarFragment sellCarFragment = new SellCarFragment();
        fragmentList.add(buyCarFragment);
        fragmentList.add(sellCarFragment);
    }

    /**
     * Callers check the size and first entry of this list before using the tag lookups below.
     */
    protected List<Fragment> getFragments() {
        return getSupportFragmentManager().getFragments();
    }

    /**
     * Looks the page up by the tag FragmentPagerAdapter gives its fragments, "android:switcher:"
     * plus the pager id plus the position, so it returns null until page 0 has been created.
     */
    public BuyCarFragment getBuyCarFragment() {
        return (BuyCarFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + 0);
    }

    public SellCarFragment getSellCarFragment() {
        return (SellCarFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + 1);
    }


    /**
     * Handles user taps on the title buttons: it records the checked id, moves the pager, sets the
     * floating button from that page's dropdown state and logs a tab-view event.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setCheckedID(checkedId);
        switch (checkedId) {
            case R.id.title_radio1:
                mviewpager.setCurrentItem(0);
                if (getBuyCarFragment() != null && getBuyCarFragment().dropDownIsShowing()) {
                    setFloatingActionButtonGone();
                } else {
                    setFloatingActionButtonVisible();
                }
                CountClickTool.onEvent(this, "fast_need_list_page");
                break;
            case R.id.title_radio2:
                if (getSellCarFragment() != null && getSellCarFragment().dropDownIsShowing()) {
                    setFloatingActionButtonGone();
                } else {
                    setFloatingActionButtonVisible();
                }
                mviewpager.setCurrentItem(1);
                CountClickTool.onEvent(this, "fast_sell_list_page");
                break;
        }
    }


    /**
     * Public variant that only changes the title text and the stored id; unlike updateCity it does
     * not notify the fragments. Passing the same id twice in a row changes nothing.
     */
    public void updateCity2(String cityId, String cityName) {
        if (mRightTitle == null) {
            return;
        }
        if (!cityId.equals(mCityId)) {
            mRightTitle.setText(cityName);
            mCityId = cityId;
        }
    }

    /**
     * Called with the picked city; it updates the title and forwards the change to each page
     * fragment that exists.
     */
    private void updateCity(String cityId, String cityName) {
        if (mRightTitle == null) {
            return;
        }
        // Only a new id triggers work: picking city "12" while mCityId is "12" leaves the title
        // and the fragments untouched.
        if (!cityId.equals(mCityId)) {
            mRightTitle.setText(cityName);
            mCityId = cityId;
            // Fragments are notified only when the manager holds at least two of them, and each is
            // still null-checked because either tag lookup can miss.
            if (getFragments() != null && getFragments().size() >= 2) {

                BuyCarFragment buyCarFragment = getBuyCarFragment();
                if (buyCarFragment != null) {
                    buyCarFragment.onCityChange(cityId, cityName);
                }

                SellCarFragment sellCarFragment = getSellCarFragment();
                if (sellCarFragment != null) {
                    sellCarFragment.onCityChange(cityId, cityName);
                }

            }
        }
    }

    /**
     * Only the title's right view is handled; it opens the city picker for a result under
     * selectCityReqCode.
     */
    protected void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // Passed unchanged to the picker as its mode extra.
            int flagMsg = 402653186;
            intent.putExtra("flag_mode_key", flagMsg);
            jumpForResult(intent, selectCityReqCode);
        }
    }

    /**
     * There are three result paths: the city picker's request code with RESULT_OK, the two posting
     * screens' result codes whatever the request code, and request 257 with result 256, which
     * refreshes one buy-list row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == selectCityReqCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                SelectCitysResult selectCitysResult = (SelectCitysResult) data.getSerializableExtra("select_citys_result");
                CityBean cityinfo = null;
                // City priority: the located city first, then the hot-city entry's bean, then the
                // plain city; the id is turned into a string for updateCity.
                if (selectCitysResult.locationCity != null) {
                    cityinfo = selectCitysResult.locationCity;
                } else if (selectCitysResult.hotCitys != null && selectCitysResult.hotCitys.getCityBean() != null) {
                    cityinfo = selectCitysResult.hotCitys.getCityBean();
                } else {
                    cityinfo = selectCitysResult.city;
                }
                if (cityinfo != null) {
                    updateCity(cityinfo.id + "", cityinfo.name);
                }
            }
        } else if (resultCode == CreateBuyCarInformationActivity.RESULT_BUY_CAR_FLAG) {
            // After a buy post, this switches to the buy page and refreshes it from the start if
            // its fragment exists.
            mviewpager.setCurrentItem(0);
            if (getFragments().size() > 0 && getFragments().get(0) != null && getBuyCarFragment() != null) {
                getBuyCarFragment().onFirstRefresh();
            }

        } else if (resultCode == CreateSellCarInformationActivity.RESULT_SELL_CAR_FLAG) {
            // After a sell post, this switches to the sell page and refreshes it only when the
            // manager holds more than one fragment.
            mviewpager.setCurrentItem(1);
            if (getFragments().size() > 1 && getFragments().get(1) != null && getSellCarFragment() != null) {
                getSellCarFragment().onFirstRefresh();
            }
        } else if (requestCode == 257 && resultCode == 256) {
            // The row index comes from the result extra and defaults to 0 when it is absent.
            int position = data.getIntExtra("send_car_resource_position", 0);
            if (getFragments().size() > 0 && getFragments().get(0) != null && getBuyCarFragment() != null) {
                getBuyCarFragment().refreshItem(position);
            }

        }
    }

    /**
     * Shown by default, and hidden again by the tab handlers whenever the current page's dropdown
     * is open.
     */
    public void setFloatingActionButtonVisible() {
        mFloatingActionButton.setVisibility(View.VISIBLE);
    }

    public void setFloatingActionButtonGone() {
        mFloatingActionButton.setVisibility(View.GONE);
    }

    /**
     * The first back press closes an open dropdown on the checked tab and returns closeMenu's
     * result as the handled flag. Otherwise, and for repeats or other keys, the default handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mRadioGroup != null && title_radio1 != null && title_radio2 != null) {
                if (mRadioGroup.getCheckedRadioButtonId() == title_radio1.getId()) {
                    if (getFragments().size() > 0 && getFragments().get(0) != null && getBuyCarFragment() != null && getBuyCarFragment().dropDownIsShowing()) {
                        return getBuyCarFragment().closeMenu();
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                } else if (mRadioGroup.getCheckedRadioButtonId() == title_radio2.getId()) {
                    if (getFragments().size() > 0 && getFragments().get(0) != null && getSellCarFragment() != null && getSellCarFragment().dropDownIsShowing()) {
                        return getSellCarFragment().closeMenu();
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
