/*
 * Runs the settings screen: it shows the push-notification switch, cache size, app version and a
 * support phone line, and turns row clicks into cache clearing, dialing, web pages, pay-password
 * setup and logout. initAfterOnCreate must run first, because it stores the AccountHelper that the
 * click and switch handlers use, and it registers the activity with EventBus. A switch toggle goes
 * from onCheckedChanged to requestSwitch and then to the presenter. Its result comes back through
 * onSuccess, which saves the new pushStatus, or onFailure, which flips the switch back. logout
 * clears the push alias and the stored login flag, and runs either from the confirm dialog or from
 * a LogOutEvent.
 */
package com.garlanix.secondcar.dealer.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.BaseMVPActivity;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.LogOutEvent;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.presenter.MessagePushSwitchPresenter;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.SetPayPasswordActivity;
import com.garlanix.secondcar.dealer.utils.FileUtils;
import com.garlanix.secondcar.dealer.utils.FrescoCacheHelper;
import com.garlanix.secondcar.dealer.utils.ImageCompressor;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, with the Number argument of onSuccess and onFailure carrying a
 * push status, and as the listener for the push switch.
 */
public class SettingActivity extends BaseMVPActivity<ICommonView<Number, Integer>, MessagePushSwitchPresenter>
        implements ICommonView<Number, Integer>, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_middle)
    TextView mTitle;
    @BindView(R.id.mycenter_push_message)
    SwitchCompat pushSwitch;
    @BindView(R.id.mycenter_clear_cache_tv)
    TextView mCacheTV;
    @BindView(R.id.mycenter_logout)
    LinearLayout mycenter_logout;
    @BindView(R.id.line_logout)
    View line_logout;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.call)
    TextView callTV;
    @BindView(R.id.version)
    TextView versionTV;

    /**
     * Set in initAfterOnCreate, so onClick, requestSwitch and onSuccess depend on that having run
     * before them.
     */
    AccountHelper mHelper;
    @BindView(R.id.mycenter_pay_password)
    View setPwd;
    @BindView(R.id.viewSetPwdLine)
    View setPwdLine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initAfterOnCreate() {
        mTitle.setText(getTitle());
        mHelper = getAccountHelper();
        if (mHelper.isLoginFromLocal(this)) {
            // A stored pushStatus of 0 shows the switch off, and any other value shows it on.
            pushSwitch.setChecked(mHelper.getUserInfo(this).pushStatus == 0 ? false : true);
            logoutBtn.setVisibility(View.VISIBLE);
            mycenter_logout.setVisibility(View.VISIBLE);
            line_logout.setVisibility(View.VISIBLE);
        } else {
            // A logged-out user sees push as on, and the logout button, row and divider are
            // hidden.
            pushSwitch.setChecked(true);
            logoutBtn.setVisibility(View.GONE);
            mycenter_logout.setVisibility(View.GONE);
            line_logout.setVisibility(View.GONE);
        }
        // The listener is attached only after the initial setChecked calls, so setting up the
        // screen does not send a push-status request.
        pushSwitch.setOnCheckedChangeListener(this);
        // A null tip makes updateCaches measure the caches now instead of showing a fixed label.
        updateCaches(null);
        callTV.setText("客服电话：" + "010-55550123");// 客服
        // Because visionName starts empty, the first branch runs and the label reads "V " followed
        // by the package versionName.
        String visionName = "";

            try {
                if(TextUtils.isEmpty(visionName)){
                    visionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    versionTV.setText("V " + visionName);
                }else{
                    visionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    versionTV.setText("V " + visionName + "_");
                }

            } catch (PackageManager.NameNotFoundException e) {
            }


        // The isRegistered check keeps a repeated call from registering the activity twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initAfterOnCreate, so LogOutEvent is no longer delivered to
        // a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户类型为1时隐藏支付密码
        if (getUserType() == 1) {
            // This only hides the pay-password row and its divider, and nothing here shows them
            // again for other user types.
            setPwd.setVisibility(View.GONE);
            setPwdLine.setVisibility(View.GONE);
        }
    }

    @Override
    public MessagePushSwitchPresenter createPresenter() {
        return new MessagePushSwitchPresenter(this);
    }

    /**
     * One handler serves every bound clickable view and switches on the clicked view's id.
     */
    @OnClick({R.id.title_left, R.id.mycenter_clear_cache, R.id.mycenter_mark, R.id.logoutBtn, R.id.call, R.id.mycenter_about_us, R.id.mycenter_logout, R.id.mycenter_pay_password})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.mycenter_clear_cache:
                // getCacheSize adds the Fresco disk cache to the photo cache directory, and a
                // total of 0 bytes shows a toast with no confirm dialog.
                if (getCacheSize() <= 0) {
                    ToastUtil.show(this, "已无缓存可清理，无需清理");
                    break;
                }
                ShowMsgDialog.showAlert2Btn(this, false, "提示", "确定清理缓存？", "取消", "确定 ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // doInBackground deletes the files off the main thread, while onPreExecute
                        // and onPostExecute run on the main thread and can touch the loading UI.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                showLoading();
                            }

                            @Override
                            protected Void doInBackground(Void... params) {
                                FrescoCacheHelper.clearAllCache();
                                File file = ImageCompressor.getPhotoCacheDir(SettingActivity.this);
                                // getPhotoCacheDir can give null, and then only the Fresco cache
                                // is cleared.
                                if (file != null) {
                                    FileUtils.deleteDir(file);
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // The finally block sets the label to "0.00K" even if
                                // dismissLoading throws, and this label is fixed text, not a fresh
                                // measurement.
                                try {
                                    dismissLoading();
                                } catch (Exception e) {

                                } finally {
                                    updateCaches("0.00K");
                                }
                            }
                        }.execute();
                    }
                });
                break;
            case R.id.mycenter_mark:
                goAppMarket();
                break;
            case R.id.logoutBtn:
                ShowMsgDialog.showAlert2Btn(this, false, "提示", "确定要退出登录吗", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // logout runs only after the user confirms, and the cancel button just
                        // closes the dialog.
                        logout();
                    }
                });
                break;
            case R.id.call:
                call("010-55550123");// 客服
                break;
            case R.id.mycenter_about_us:
                // The About page opens in WebViewActivity with sharing turned off, and the bean is
                // passed under the "get_webViewBean" extra.
                final WebViewBean bean = new WebViewBean();
                bean.title = "关于我们";
                bean.url = "https://dealer.example/aboutUs";
                bean.isShowShare = false;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("get_webViewBean", bean);
                startActivity(intent);
                break;
            case R.id.mycenter_logout:
                goTest();
                break;
            case R.id.mycenter_pay_password:
                // Setting a pay password requires login, so a logged-out user gets a prompt whose
                // confirm button opens the login screen.
                if (!mHelper.isLoginFromLocal(SettingActivity.this)) {
                    ShowMsgDialog.showAlert2Btn(this, false, "提示", getString(R.string.function_unlogin), "取消", "确定 ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mHelper.goLoginActivity(SettingActivity.this);
                        }
                    });
                } else {
                    jumpWithoutParams(SetPayPasswordActivity.class, false);
                }
                break;
        }
    }

    private void goTest() {
        // Uses the same "get_webViewBean" extra as the About page but starts LogoutActivity, with
        // both the share and bottom buttons turned off.
        WebViewBean bean = new WebViewBean();

        bean.title = "注销账号";
        bean.url = "http://res.example/ptvm/active/neiWash/Logout.html";
        bean.isShowShare = false;
        bean.isShowBootomButton = false;
        Intent intent = new Intent(this, LogoutActivity.class);
        intent.putExtra("get_webViewBean", bean);
        startActivity(intent);
    }

    private void call(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, and
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no app can handle the intent, and the toast replaces
        // the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtil.show(this, "请先安装拨号器！");
        }
    }

    private long getCacheSize() {
        // The total in bytes is the Fresco main disk cache size plus the length of the photo cache
        // directory when that directory exists.
        long totalSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        File cacheDir = ImageCompressor.getPhotoCacheDir(this);
        if (cacheDir != null) {
            totalSize += FileUtils.getDirLength(cacheDir);
        }
        return totalSize;
    }

    private void updateCaches(String tip) {
        // mCacheTV is null once the view bindings are cleared, so a late call does nothing.
        if (mCacheTV == null) return;
        if (tip == null) {
            long cacheSize = getCacheSize();
            mCacheTV.setText(FrescoCacheHelper.getFrescoCacheSize(cacheSize));
        } else {
            mCacheTV.setText(tip);
        }
    }

    private void logout() {
        // stopAlias must run before setUserInfo(null), because both stopAlias and the preference
        // key read DealerApp.getUserInfo().
        if (DealerApp.isLoginFromLocal(this)) {
            stopAlias();
            // The login flag is stored as the string "false" under the current user name.
            SharePreferenceUtil.put(this, DealerApp.getUserInfo().getUserName(), "login_status", String.valueOf(false));
            DealerApp.setUserInfo(null);
        }
        // The screen closes whether or not anyone was logged in.
        finish();
    }

    private void stopAlias() {
        // Without stored user info there is no customer id for the push alias, so nothing is
        // cleared.
        if (DealerApp.getUserInfo() != null) {
            JPushInterface.clearAllNotifications(this);
            //停止极光推送
            JPushInterface.deleteAlias(this, DealerApp.getUserInfo().getCustomerId());
        }
    }

    private void goAppMarket() {
        // A market details URI for this package, and a device with no app that can open it gets a
        // toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtil.show(this, "你没有安装应用市场!");
        }
    }

    /**
     * pushStatus is 1 for on and 0 for off, matching the mapping in onCheckedChanged.
     */
    private void requestSwitch(final int pushStatus) {
        if (!mHelper.isLoginFromLocal(this)) {
            // The switch goes back to its previous state before the login prompt appears, for
            // example a request to turn push on (1) sets the switch to off.
            reverceCheckState(pushStatus == 1);
            ShowMsgDialog.showAlert2Btn(this, false, "提示", getString(R.string.function_unlogin), "取消", "确定 ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHelper.goLoginActivity(SettingActivity.this);
                }
            });
            return;
        }
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("pushStatus", String.valueOf(pushStatus))
                .build();
        // A null parameter map sends no request and puts the switch back the same way.
        if (map != null) {
            mPresenter.requestModifyPushStatus(pushStatus, map);
        } else {
            reverceCheckState(pushStatus == 1);
        }
    }

    @Override
    public void onSuccess(Number obj, Integer data) {
        // obj becomes the saved pushStatus, and nothing is saved if the user logged out while the
        // request was in flight.
        if (mHelper.isLoginFromLocal(this)) {
            UserInfo info = mHelper.getUserInfo(this);
            info.pushStatus = obj.intValue();
            mHelper.setUserInfo(this, info);
        }
    }

    @Override
    public void onFailure(Number pId, String msg) {
        showError(msg);
        // A pId of 1 is read as a failed attempt to turn push on, so the switch is set back to
        // off, and any other value sets it to on.
        reverceCheckState(pId.intValue() == 1);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The request goes through firstNetRequestDelay, and the checked state is turned into 1 or
        // 0 inside the Runnable.
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestSwitch(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * The argument is the requested state, and the switch is set to its opposite with the listener
     * detached, so the revert does not call onCheckedChanged and send another request.
     */
    private void reverceCheckState(boolean isChecked) {
        pushSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setChecked(!isChecked);
        pushSwitch.setOnCheckedChangeListener(SettingActivity.this);
    }

    /**
     * Delivered on the main thread, so logout can call finish and use the context directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(LogOutEvent event) {
        logout();
    }
}
