/*
 * Runs the dealer app's main screen: a RadioGroup picks one of three tabs (home, messages, my
 * center), each a fragment found by tag in one container. After layout, initAfterOnCreate sets the
 * push alias and shows the home fragment. It then asks the presenter for an app update, checks the
 * install-unknown-apps permission and may show the privacy dialog. Each onStart asks for location
 * permissions and turns a located city into the app-wide city id and name; each onResume and tab
 * change refreshes the unread-message dot. Tab changes flow from onCheckedChanged into
 * setIndexSelected, where mIndex set to -1 forces the next switch to run even for the tab already
 * shown.
 */
package com.garlanix.secondcar.dealer.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.bean.common.CityBean;
import com.garlanix.secondcar.dealer.bean.valuation.OnlyBoolReqResult;
import com.garlanix.secondcar.dealer.event.GetCityInfoEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.presenter.MainPresenter;
import com.garlanix.secondcar.dealer.presenter.SelectCityPresenter;
import com.garlanix.secondcar.dealer.presenter.UnReadMessagePresenter;
import com.garlanix.secondcar.dealer.ui.fragment.HomeFragment;
import com.garlanix.secondcar.dealer.ui.fragment.MessageCenterFragment;
import com.garlanix.secondcar.dealer.ui.fragment.my.MyCenterFragment;
import com.garlanix.secondcar.dealer.updateapp.UpdateManager;
import com.garlanix.secondcar.dealer.utils.LocationUtil;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ACommonView;
import com.garlanix.secondcar.dealer.view.IMainView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public class MainActivity extends BaseMVPActivity<IMainView, MainPresenter> implements IMainView,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The presenter gets this activity as its IMainView, so its answers come back through
     * updateApp and isHavePerm.
     */
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @BindView(R.id.ll_navigate_bottom)
    LinearLayout ll_navigate_bottom;
    @BindView(R.id.redPoint)
    TextView redPoint;
    /**
     * Preference key under which the push alias result code is stored as text.
     */
    public static final String IS_SET_ALIAS = "is_set_alias";
    private final String SET_ALIAS_SUCCESS = "0";


    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * Runs each time the screen returns to the foreground, so the dot reflects messages read on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUnReadMessage();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the permission request and a fresh location attempt repeat
        // whenever the activity becomes visible again.
        super.onStart();
        goLocation();
    }

    private void goLocation() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one boolean that is true only if all four permissions are granted,
        // so refusing storage or phone state also skips location.
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxThreadUtil.networkSchedulers())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new LocationUtil(MainActivity.this).startLocation(false);
                        // The city arrives later as a GetCityInfoEvent; the subscription is added
                        // to the activity's set so it is tied to the activity's subscriptions.
                        getSubscription().add(MainActivity.this.toSubscription(GetCityInfoEvent.class, new Action1<GetCityInfoEvent>() {
                            @Override
                            public void call(GetCityInfoEvent getCityInfoEvent) {
                                // Any code other than 1 is dropped silently, leaving the current
                                // city unchanged.
                                if (getCityInfoEvent.getCode() == 1) {
                                    //定位成功
                                    String cityName = getCityInfoEvent.getCityName();
                                    requestLocation(cityName);
                                }
                            }
                        }));

                    } else
                        ToastUtil.show(MainActivity.this, "定位功能需要授权，请在设置-权限管理中开启!");
                });
    }

    private void requestLocation(String city) {
        // When the builder returns null no request is sent.
        Map<String, String> paramMap = RequestParameterBuilder.builder().putParameter("cityName", city).build();
        if (paramMap != null) {
            // Success only overwrites DealerApp's global city id and name; failure is ignored, so
            // the previous city stays.
            SelectCityPresenter presenter = new SelectCityPresenter(new ACommonView<Number, CityBean>(this) {

                @Override
                public void onSuccess(Number taskId, CityBean cityBean) {
                    DealerApp.app.setCityInfo(String.valueOf(cityBean.id), cityBean.name);
                }

                @Override
                public void onFailure(Number taskId, String desc) {

                }
            });
            // Task id 0 comes back as taskId in the callbacks above.
            presenter.requestLocationCity(0, paramMap, false);
        }

    }


    /**
     * initFragments must run before any tab change because it installs the listener and resets
     * mIndex.
     */
    @Override
    public void initAfterOnCreate() {
        setJPushAlias();
        initFragments();
        mPresenter.updateApp();
        setStatusBarColor(R.color.white);
        requestUnknownResourcePermission();
        showYSDialog();
    }

    private void showYSDialog() {
        // The flag stays "0" until the positive button is tapped, so closing the dialog any other
        // way, such as with back, shows it again next time.
        String isShow = SharePreferenceUtil.getString(MainActivity.this, "fist_show_yszc", "0");
        if (isShow.equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("隐私政策");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    SharePreferenceUtil.put(MainActivity.this, "fist_show_yszc", "1");

                }
            });
            // The policy page is loaded into a WebView that serves as the dialog's body.
            WebView webView = new WebView(this);
            webView.loadUrl("http://privacy.example/ptvm/active/neiWash/yszc-m.html");
            builder.setView(webView);
            builder.show();
        }
    }

    private void setJPushAlias() {
        // The alias is set only for a user who is logged in per local state, and it is the
        // customer id as a string.
        if (getAccountHelper().getUserInfo(this) != null && getAccountHelper().isLoginFromLocal(this)) {
            // 设置极光推送别名
            JPushInterface.setAlias(this, "" + (getAccountHelper().getUserInfo(this).getCustomerId()), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String s, Set<String> set) {
                    // The code is saved whatever its value, success or not.
                    SharePreferenceUtil.put(MainActivity.this, IS_SET_ALIAS, "" + code);
                }
            });
        }
    }

    private void initFragments() {
        // After recreation the fragment manager restores fragments, so the tag lookup prevents a
        // second HomeFragment; commitNow makes the new one findable at once.
        if (findHomeFragment() == null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.flContent, new HomeFragment(), "HomeFragment");
            trans.commitNow();
        }
        // check() runs before the listener is attached, so this first check fires no change event
        // and mIndex stays -1 until the user picks a tab.
        mIndex = -1;
        ((RadioGroup) findViewById(R.id.rgTools)).check(R.id.rb_home_tab);
        ((RadioGroup) findViewById(R.id.rgTools)).setOnCheckedChangeListener(this);
    }

    /**
     * Shows the fragment for index 0 (home), 1 (messages) or 2 (my center), hides the other two,
     * and adds the chosen one under its tag the first time. Example: on home with mIndex 0,
     * picking 1 hides home, adds MessageCenterFragment, commits and sets mIndex to 1; picking 1
     * again returns at once. Any other index commits an empty transaction but is still stored.
     */
    public void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
        MessageCenterFragment msgFragment = findMessageFragment();
        MyCenterFragment mineFragment = findMyCenterFragment();
        HomeFragment homeFragment = findHomeFragment();

        switch (index) {
            case 0:
                if (msgFragment != null) {
                    ft.hide(msgFragment);
                }
                if (mineFragment != null) {
                    ft.hide(mineFragment);
                }
                if (homeFragment != null) {
                    ft.show(homeFragment);
                } else {
                    ft.add(R.id.flContent, new HomeFragment(), "HomeFragment");
                }
                break;
            case 1:
                if (msgFragment != null) {
                    ft.show(msgFragment);
                } else {
                    ft.add(R.id.flContent, new MessageCenterFragment(), "MessageCenterFragment");
                }
                if (mineFragment != null) {
                    ft.hide(mineFragment);
                }
                if (homeFragment != null) {
                    ft.hide(homeFragment);
                }

                break;
            case 2:
                if (msgFragment != null) {
                    ft.hide(msgFragment);
                }
                if (mineFragment != null) {
                    ft.show(mineFragment);
                } else {
                    ft.add(R.id.flContent, new MyCenterFragment(), "MyCenterFragment");
                }
                if (homeFragment != null) {
                    ft.hide(homeFragment);
                }

                break;
        }
        // commit runs later on the main thread, so the find methods may not see a just-added
        // fragment until it executes.
        ft.commit();
        mIndex = index;
    }

    /**
     * The home fragment is told of focus changes whether it is shown or hidden.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HomeFragment fragment = findHomeFragment();
        if (fragment != null) {
            fragment.onFocusChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new extras rather than the launching
        // ones.
        setIntent(intent);
        // index 0, 1 or 2 picks a tab; any other value leaves the current check.
        int index = getIntent().getIntExtra("index", 0);
        mIndex = -1;
        ((RadioGroup) findViewById(R.id.rgTools)).setOnCheckedChangeListener(this);
        if (index == 0) {
            ((RadioGroup) findViewById(R.id.rgTools)).check(R.id.rb_home_tab);
        } else if (index == 1) {
            ((RadioGroup) findViewById(R.id.rgTools)).check(R.id.rb_msg_tab);
        } else if (index == 2) {
            ((RadioGroup) findViewById(R.id.rgTools)).check(R.id.rb_mine_tab);
        }
        // When the requested tab is already checked, check() fires no event and mIndex is still
        // -1, so the handler is called by hand. Example: index 1 while on messages produces no
        // event, so onCheckedChanged(rgTools, rb_msg_tab) runs here and re-shows that fragment.
        if (mIndex == -1) {
            RadioGroup rgTools = (RadioGroup) findViewById(R.id.rgTools);
            onCheckedChanged(rgTools, rgTools.getCheckedRadioButtonId());
        }

    }

    /**
     * Each lookup uses the tag the fragment was added with and returns null until that tab has
     * been opened once.
     */
    public MessageCenterFragment findMessageFragment() {
        return (MessageCenterFragment) getSupportFragmentManager().findFragmentByTag("MessageCenterFragment");
    }

    public HomeFragment findHomeFragment() {
        return (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    public MyCenterFragment findMyCenterFragment() {
        return (MyCenterFragment) getSupportFragmentManager().findFragmentByTag("MyCenterFragment");
    }


    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // On the message tab the fragment may consume back first; nothing else happens if it does.
        if (mIndex == 1) {
            MessageCenterFragment fragment = findMessageFragment();
            if (fragment != null && fragment.interceptBackKey()) {
                return;
            }
        }
        // Two presses within 2000 ms exit; a first press, or one after more than 2 s, only shows
        // the hint and restarts the window. Example: presses at t=0 and t=1500 exit; at t=0 and
        // t=2500 the second only shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.show(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * GONE rather than INVISIBLE lets the content take the bar's space.
     */
    public void navigateBottomIsShow(boolean isShow) {
        if (isShow) {
            ll_navigate_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_navigate_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * -1 means no tab is shown yet or a forced re-show is pending.
     */
    private int mIndex = -1;


    private void getUnReadMessage() {
        // Logged-out users get no request and the dot is hidden.
        if ((getAccountHelper() != null) && getAccountHelper().isLoginFromLocal(this)) {
            // A new presenter is built per call; a failure leaves the dot as it was.
            UnReadMessagePresenter presenter = new UnReadMessagePresenter(new ACommonView<Number, OnlyBoolReqResult>(MainActivity.this) {
                @Override
                public void onSuccess(Number taskId, OnlyBoolReqResult onlyBoolReqResult) {
                    if (onlyBoolReqResult.isData()) {
                        redPoint.setVisibility(View.VISIBLE);
                    } else {
                        redPoint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Number taskId, String desc) {

                }
            });
            presenter.getUnReadMessage(0, RequestParameterBuilder.createEmptyParameter());
        } else
            redPoint.setVisibility(View.GONE);
    }


    /**
     * The answer comes back in isHavePerm with the same goodsId and bundle.
     */
    public void checkGoodsPerm(int goodsId, Bundle bundle) {
        mPresenter.getOrgOrderPerm(goodsId, bundle);
    }

    @Override
    public void updateApp(UpdateAppBean appBean) {
        if (appBean == null || appBean.getVersionCode() == -100) {
            finish();
        }
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.appUpdate(appBean);
    }

    /**
     * 申请未知来源权限
     */
    private void requestUnknownResourcePermission() {
        // Per-app install permission exists only from Android 8.0 (API 26); older versions skip
        // the check. The dialog cannot be cancelled, so the user must open settings or exit the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                new AlertDialog.Builder(this)
                        .setTitle("Android8.0升级应用需要未知来源权限，请在设置中开启！")
                        .setCancelable(false)
                        .setPositiveButton("设置", (d, w) -> {
                            d.dismiss();
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            // 10086 is the request code that onActivityResult matches.
                            startActivityForResult(intent, 10086);
                        })
                        .setNegativeButton("退出", (d, w) -> {
                            d.dismiss();
                            System.exit(0);
                        })
                        .create()
                        .show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows only for RESULT_OK with this code; the permission itself is not
        // rechecked.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            MyToast.showLong("授权成功");
        }
    }

    /**
     * Navigation needs HomeFragment to exist and be attached, otherwise a granted permission does
     * nothing; a denial shows the no-service toast.
     */
    @Override
    public void isHavePerm(boolean isHave, int goodsId, Bundle bundle) {
        if (isHave) {
            HomeFragment homeFragment = findHomeFragment();
            if (homeFragment != null) {
                if (homeFragment.isAdded()) {
                    homeFragment.goActFromGoodsId(goodsId, bundle);
                }
            }
        } else {
            ToastUtil.showNoService(this);
        }
    }

    /**
     * Refreshes the dot on every change, then maps the button to an index: home 0, messages 1,
     * mine 2, with a white status bar only on home. Other ids change nothing beyond the refresh.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        getUnReadMessage();
        switch (checkedId) {
            case R.id.rb_home_tab:
                setIndexSelected(0);
                setStatusBarColor(R.color.white);
                break;
            case R.id.rb_mine_tab:
                setIndexSelected(2);
                setStatusBarColor(R.color.colorPrimaryDark);
                break;
            case R.id.rb_msg_tab:
                setIndexSelected(1);
                setStatusBarColor(R.color.colorPrimaryDark);
                break;
        }
    }
}
