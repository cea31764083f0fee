/*
 * Base activity for the app's screens. On create it picks a theme and may wrap the subclass layout
 * in a swipe-to-finish container, then binds views, registers with the activity stack and colors
 * the status bar before calling initAfterOnCreate. A count, mShowNetCount, lets overlapping
 * requests share one loading dialog, which closes only when the count returns to zero, and every
 * change to it must happen on the main thread. While resumed, the activity listens on the RxBus
 * for NotifyEvent and shows each one as a tip. Login problems are handled here through a
 * forced-offline dialog and a delayed jump to login, each guarded by static state shared by all
 * activities.
 */
package com.garlanix.secondcar.dealer.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Throwables;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.dialog.LoadingDialog;
import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.NotifyEvent;
import com.garlanix.secondcar.dealer.global.ActivityStackManager;
import com.garlanix.secondcar.dealer.helper.AccountHelper;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.IsNull;
import com.garlanix.secondcar.dealer.utils.LogUtil;
import com.garlanix.secondcar.dealer.utils.NotifyUtil;
import com.garlanix.secondcar.dealer.utils.RxBus;
import com.garlanix.secondcar.dealer.utils.StatusBarCompat;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;
import com.garlanix.secondcar.dealer.widget.ActionSheet;
import com.garlanix.secondcar.dealer.widget.SliderFinishLayout;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends RxAppCompatActivity implements IBasePolicy, IBaseView {
    protected String TAG = getClass().getSimpleName();
    /**
     * Number of showLoading calls not yet matched by dismissLoading. It never goes below zero and
     * is reset to zero in onCreate and onStart.
     */
    private int mShowNetCount = 0;
    /**
     * Null while the activity is paused; getSubscription creates it lazily.
     */
    protected CompositeSubscription mSubscription; //管理订阅者subscription
    private Unbinder butter;
    NotifyUtil notifyUtil;

    private void setShowNetCount(int showNetCount) {
        this.mShowNetCount = showNetCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back is used only when the subclass allows it and this activity is not the root of
        // its task, so a task's first screen can't be slid away. The theme has to be set before
        // super.onCreate so that the window uses it.
        boolean useSlider = isSwipeBackEnable() && !isTaskRoot();
        if (useSlider) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.StatusAppTheme);
        }
        super.onCreate(savedInstanceState);
        setShowNetCount(0);
        if (useSlider) {
            // The subclass layout goes inside the SliderFinishLayout, and that layout becomes the
            // content view.
            SliderFinishLayout sliderFinishLayout = new SliderFinishLayout(this);
            sliderFinishLayout.setContentView(getLayoutId());
            setContentView(sliderFinishLayout);
        } else {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView so ButterKnife can find the inflated views.
        // initAfterOnCreate runs last, once the views, stack registration and status bar color are
        // in place.
        butter = ButterKnife.bind(this);
        ActivityStackManager.getAppManager().addActivity(this);
        setStatusBarColor();
        initAfterOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the app-wide redirect guard so that onNoLogin can trigger a login redirect again.
        mNoLogin = false;
        setShowNetCount(0);
    }

    /**
     * Returns 0 when no user info is stored, otherwise the stored customer type.
     */
    public int getUserType() {
        UserInfo info = getAccountHelper().getUserInfo(this);
        if (info == null) {
            return 0;
        } else {
            return info.getCustomerType();
        }
    }

    // 获取RootView
    protected View getRootViewParent() {
        return findViewById(android.R.id.content);
    }

    // 延迟500ms后在RootView上执行runnable
    protected void firstNetRequestDelay(final Runnable runnable) {
        // Observable.timer emits on an RxJava background scheduler, so the runnable is posted to
        // the root view to run on the main thread. If the content view is gone when the timer
        // fires, the runnable is dropped.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (BaseActivity.this.getRootViewParent() != null) {
                    BaseActivity.this.getRootViewParent().post(runnable);
                }
            }
        });
    }

    /**
     * 获取帐号信息管理器
     */
    protected AccountHelper getAccountHelper() {
        // Casts the application to DealerApp, so the app must run with that Application class.
        return ((DealerApp) getApplication()).getAccountHelper();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        ToastUtil.show(this, msg);
    }

    /**
     * 返回SubScription
     *
     * @return SubScription
     */
    protected CompositeSubscription getSubscription() {
        // Recreated after onPause has nulled it, because an unsubscribed CompositeSubscription
        // would immediately unsubscribe anything added to it.
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();  //管理订阅者subscription
        }
        return mSubscription;
    }

    protected <T> Subscription toSubscription(Class<T> eventType, Action1<T> onNext) {
        return RxBus.getInstance().toSubscription(eventType, onNext);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes any loading dialog, however many requests are still
        // outstanding.
        forceDismissLoading();
        mNoLogin = false;
    }

    public void forceDismissLoading() {
        // Setting the count to 0 first makes dismissLoading drop it to -1, clamp it back to 0 and
        // close the dialog. For example, with 3 pending loads the dialog closes at once. With the
        // count already at 0 nothing happens.
        if (mShowNetCount > 0) {
            setShowNetCount(0);
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        if (!IsNull.isNull(butter)) {
            butter.unbind();
        }
        super.onDestroy();
        ActivityStackManager.getAppManager().finishActivity(this);
    }

    /**
     * Static, so only one forced-offline dialog exists across all activities; its dismiss listener
     * sets this back to null.
     */
    static Dialog mSingleLoginViewBuilder;
    // 是否是未登录跳转
    static Boolean mNoLogin = false;

    @Override
    public void onResume() {
        super.onResume();
        CountClickTool.onResume(this);
        // Subscribes on every resume; onPause ends the subscription, and getSubscription then
        // supplies a new composite.
        onNotifyRxBusEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        CountClickTool.onPause(this);

        // Ends the NotifyEvent subscription while paused, so tips are shown only by a resumed
        // activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Each showLoading overload adds one pending level before showing the dialog. Calling one off
     * the main thread throws IllegalThreadStateException.
     */
    public void showLoading() {
        mustRunOnMainThread();
        mShowNetCount++;
        LogUtil.e(TAG, "show mShowNetCount:" + mShowNetCount);
        LoadingDialog.showLoading(this);
    }

    public void showLoading(String message) {
        mustRunOnMainThread();
        mShowNetCount++;
        LogUtil.e(TAG, "show 1 mShowNetCount:" + mShowNetCount);
        // This overload always makes the dialog cancelable.
        LoadingDialog.showLoading(this, message, true);
    }

    @Override
    public void showLoading(String message, boolean cancelable) {
        mustRunOnMainThread();
        mShowNetCount++;
        LogUtil.e(TAG, "show 2 mShowNetCount:" + mShowNetCount);
        LoadingDialog.showLoading(this, message, cancelable);
    }

    /**
     * 关闭加载进度
     */
    public void dismissLoading() {
        mustRunOnMainThread();
        // Example: two overlapping requests raise the count to 2. The first dismiss leaves 1 and
        // keeps the dialog open; the second reaches 0 and closes it.
        mShowNetCount--;
        if (mShowNetCount <= 0) {
            // 避免计数为负值
            mShowNetCount = 0;
            LoadingDialog.disDialog();
        }
        LogUtil.e(TAG, "dismiss mShowNetCount:" + mShowNetCount);
    }

    protected void setStatusBarColor() {
        // The default color is colorPrimaryDark. Subclasses can override this method or call the
        // overload that takes a resource id.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void setStatusBarColor(int colorResID) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorResID));
    }

    protected void jumpWithoutParams(Class clazz, boolean isFinish) {
        jumpWithoutParams(clazz, isFinish, null);
    }

    protected void jumpWithoutParams(Class clazz, boolean isFinish, Pair<View, String>... pairs) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        jumpWithParams(intent, isFinish, pairs);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition every time a subclass
        // finishes.
        overridePendingTransition(0, 0);
    }

    protected void jumpWithParams(Intent intent, boolean isFinish) {
        jumpWithParams(intent, isFinish, null);
    }

    protected void jumpWithParams(Intent intent, boolean isFinish, Pair<View, String>... pairs) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    protected void jumpForResult(Intent intent, int requestCode) {
        jumpForResult(intent, requestCode, null);
    }

    protected void jumpForResult(Intent intent, int requestCode, Pair<View, String>... pairs) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Subclasses return false to get the plain StatusAppTheme layout without swipe-back.
     */
    protected boolean isSwipeBackEnable() {
        return true;
    }

    /**
     * 显示底部sheetdialog 列表
     */
    public  void showSheetDialog(String cancel, String[] items, ActionSheet.ActionSheetListener
            listener) {
        // Uses the activity's support fragment manager; tapping outside the sheet cancels it.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(cancel)
                .setOtherButtonTitles(items)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    @Override
    public void onUserDisable(String s) {
        // A disabled account is handled exactly like onSingleLoginView.
        onSingleLoginView(s);
    }


    /**
     * Ignores an empty message and replaces a dialog that is already showing. Push notifications
     * and the alias are cleared and the account is logged out before the new dialog appears.
     */
    @Override
    public void onSingleLoginView(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (mSingleLoginViewBuilder != null && mSingleLoginViewBuilder.isShowing()) {
            mSingleLoginViewBuilder.dismiss();
        }

        // Push cleanup reads DealerApp.getUserInfo() to find the alias, and it runs before the
        // account is logged out.
        stopAlias();
        // 清除账户登录信息
        DealerApp.app.getAccountHelper().logOut(this);

        TextView tv = (TextView) android.view.View.inflate(this, R.layout.center_v_textview, null);

        // The first button (exit) goes to the main screen and the second (log in again) opens the
        // login page; both go through the account helper's logout path.
        mSingleLoginViewBuilder = ShowMsgDialog.showAlert2Btn(this, true, false, "下线通知", tv, message ,
                DisplayUtils.dpToPx(this, 10), "退出", "重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((DealerApp) getApplication()).getAccountHelper().goMainActivityWithLogout(BaseActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((DealerApp) getApplication()).getAccountHelper().goLoginActivityWithLogout(BaseActivity.this);
                    }
                }, null);
        // Clears the static reference on any dismissal, so the next call starts fresh and no
        // dismissed dialog stays referenced.
        mSingleLoginViewBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSingleLoginViewBuilder = null;
            }
        });

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    /**
     * 未登录时延迟跳转到登录页面，同一时间只处理一次
     */
    @Override
    public void onNoLogin(final String s) {

        mustRunOnMainThread();

        // mNoLogin is static, so while one redirect is pending, every other onNoLogin from any
        // screen is ignored. It is reset by the redirect itself and by onStart and onStop, so a
        // redirect that was dropped because the root view was gone can be triggered again.
        if (mNoLogin) {
            return;
        }
        mNoLogin = true;

        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                // Reset before navigating, so a later login failure can trigger another redirect.
                mNoLogin = false;
                ((DealerApp) getApplication()).getAccountHelper().goLoginActivityWithLogout(BaseActivity.this);
            }
        });
    }

    private void mustRunOnMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Throwables.propagate rethrows the unchecked IllegalThreadStateException unchanged,
            // so callers off the main thread fail at once.
            Throwables.propagate(new IllegalThreadStateException("方法必须在主线程调用"));
        }
    }

    private void showNotify(NotifyEvent event) {
        // Created on the first tip and reused afterwards.
        if (notifyUtil == null) {
            notifyUtil = new NotifyUtil();
        }
        notifyUtil.showTips(this, event);
    }

    private void onNotifyRxBusEvent() {
        getSubscription().add(toSubscription(NotifyEvent.class, new Action1<NotifyEvent>() {
            @Override
            public void call(final NotifyEvent notifyEvent) {
                // The bus callback is not assumed to arrive on the main thread, so the tip is
                // moved to the UI thread.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNotify(notifyEvent);
                    }
                });
            }
        }));
    }


    private void stopAlias() {
        //停止接收推送
        if (DealerApp.getUserInfo() != null){
            JPushInterface.clearAllNotifications(this);
            JPushInterface.deleteAlias(this, DealerApp.getUserInfo().getCustomerId());
        }
    }

}
