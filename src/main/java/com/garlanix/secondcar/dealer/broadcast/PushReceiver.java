/*
 * Handles JPush broadcasts: delivered and opened notifications carry a JSON extra that is parsed
 * into the receiver's fields, and the other actions are only logged. foregroundNotify republishes
 * a delivered notification on RxBus as a NotifyEvent, but only under several conditions: push
 * status 1, app in the foreground, system notifications enabled, skipType "1" and skipLocation
 * "3", "4" or "5". For an opened notification, getSkipIntent maps the payload to an activity, and
 * updateMessageStatus then reports the message as read through MessageStatusPresenter. The fields
 * are shared state: updateMessageStatus relies on the messageId that getSkipIntent just parsed.
 */
package com.garlanix.secondcar.dealer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.WebViewBean;
import com.garlanix.secondcar.dealer.event.NotifyEvent;
import com.garlanix.secondcar.dealer.presenter.MessageStatusPresenter;
import com.garlanix.secondcar.dealer.ui.activity.AuthCarDealerActivity;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.MessageDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.WebViewActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CarDetailsActivity;
import com.garlanix.secondcar.dealer.ui.activity.buyandsell.CreateSellCarInformationActivity;
import com.garlanix.secondcar.dealer.ui.activity.pay.MyJBChangeRecordNewActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.InsuranceReportActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.CountClickTool;
import com.garlanix.secondcar.dealer.utils.RxBus;
import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The receiver implements IBaseView only so it can be handed to MessageStatusPresenter; every view
 * callback below is empty and getLifecycleProvider returns null.
 */
public class PushReceiver extends BroadcastReceiver implements IBaseView {
    private static final String TAG = "www";
    /**
     * Set at the start of each onReceive; foregroundNotify and updateMessageStatus read it, so
     * they must only run after onReceive has stored it.
     */
    Context context;
    /**
     * These fields are filled key by key from the push extra, so if a key is missing the keys
     * parsed before it are updated while the later ones keep whatever value they held before.
     */
    private String messageId;
    private String content;
    private String skipLocation;//跳转页面
    private String skipType;//推送类型
    private String skipParam;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // Dispatch is by intent action; the registration, rich push and connection-change actions
        // are only logged, and any other action reaches the final branch.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            //接收到推送的时候调用统计
            CountClickTool.onEvent(context, "notify_receive_count");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // The extra is a JSON string with the keys messageId, title, skipLocation, skipType
            // and param, and every one of them must be present or the whole event is dropped.
            foregroundNotify(bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            //点击推送的时候调用统计
            CountClickTool.onEvent(context, "notify_open_count");
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // getSkipIntent runs here and, when it returns an intent, runs again on the next line,
            // re-parsing the same extra; for skipLocation "7" or "8" it starts its screen itself
            // and returns null, so this block is skipped and only one activity is started.
            if (getSkipIntent(context, extra) != null) {
                Intent skipIntent = getSkipIntent(context, extra);
                skipIntent.putExtra("from_notify", "from_notify");
                // A receiver's Context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
                // to start an activity from it; CLEAR_TOP brings an existing instance of the
                // target forward and finishes those above it.
                skipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(skipIntent);
            }
            // Runs whether or not an intent was built, using the field messageId that
            // getSkipIntent set; if parsing failed before that key, the field keeps its earlier
            // value, possibly null, in which case nothing is sent.
            updateMessageStatus(messageId);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 响应前台推送的消息
     */
    private void foregroundNotify(String extra) {
        // Any exception, such as a missing JSON key or a null extra, is caught and printed here,
        // so a malformed payload simply produces no event.
        try {
            if (DealerApp.getUserInfo() != null) {
                if (DealerApp.getUserInfo().getPushStatus() == 1) {
                    JSONObject json = new JSONObject(extra);
                    messageId = json.getString("messageId");
                    content = json.getString("title");
                    skipLocation = json.getString("skipLocation");
                    skipType = json.getString("skipType");
                    skipParam = json.getString("param");
                    // Outside the foreground the fields are still updated, but no event is built
                    // or sent.
                    if (AppUtils.isForeground()) {
                        NotifyEvent notifyEvent = new NotifyEvent();
                        notifyEvent.setMessageId(messageId);
                        notifyEvent.setContent(content);
                        notifyEvent.setSkipLocation(skipLocation);
                        notifyEvent.setSkipType(skipType);
                        notifyEvent.setParam(skipParam);
                        // 只有开启了通知栏权限时才转发事件
                        boolean isAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled();
                        if (isAllowed) {
                            // Example: skipType "1" with skipLocation "4" sends the event, while
                            // skipType "0", or skipType "1" with skipLocation "1", sends nothing.
                            if ("1".equals(skipType)) {
                                if (("3".equals(skipLocation) || "4".equals(skipLocation)
                                        || "5".equals(skipLocation))) {
                                    RxBus.getInstance().send(notifyEvent);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {

    }

    /**
     * Parses the extra into the fields and picks a target: skipType "0" opens WebViewActivity with
     * skipLocation used as the URL, and any other skipType switches on skipLocation. It returns
     * null on a JSONException, when a case needing param finds it empty, and for "7" and "8",
     * which start their activity directly.
     */
    Intent getSkipIntent(Context context, String extra) {
        Intent skipIntent = null;
        try {
            JSONObject json = new JSONObject(extra);
            messageId = json.getString("messageId");
            content = json.getString("title");
            skipLocation = json.getString("skipLocation");
            skipType = json.getString("skipType");
            skipParam = json.getString("param");
            if ("0".equals(skipType)) {
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.title = "活动";
                webViewBean.url = skipLocation;
                webViewBean.isShowShare = false;
                skipIntent = new Intent(context, WebViewActivity.class);
                skipIntent.putExtra("get_webViewBean", webViewBean);
            } else {
                // Values not listed, like "1", open MainActivity, so any readable payload with a
                // non-"0" skipType yields some intent unless a case below needs param.
                switch (skipLocation) {
                    case "1":// 我=我的
                        skipIntent = new Intent(context, MainActivity.class);
                        break;
                    case "2":// 认证=资质认证
                        skipIntent = new Intent(context, AuthCarDealerActivity.class);
                        skipIntent.putExtra("Key_param", -2);
                        break;
                    case "3":// 查看查询结果=查询结果
                        if (!TextUtils.isEmpty(skipParam)) {
                            // param is itself a JSON string; a missing key inside it throws
                            // JSONException, which the outer catch turns into a null result.
                            JSONObject data = new JSONObject(skipParam);
                            String id = data.getString("orderId");
                            skipIntent = new Intent(context, HistoryValuationActivity.class);
                            skipIntent.putExtra("id", id);
                        }
                        break;
                    case "4":// 查看维保记录=维保报告
                        if (!TextUtils.isEmpty(skipParam)) {
                            JSONObject data = new JSONObject(skipParam);
                            String id = data.getString("orderNo");
                            skipIntent = new Intent(context, MaintenanceReportActivity.class);
                            skipIntent.putExtra("type", 1);
                            skipIntent.putExtra("id", id);
                        }
                        break;
                    case "5":// 查看消息=消息通知
                        if (!TextUtils.isEmpty(skipParam)) {
                            JSONObject data = new JSONObject(skipParam);
                            // This local messageId shadows the field, so updateMessageStatus still
                            // uses the top-level messageId rather than this nested one.
                            String messageId = data.getString("messageId");
                            skipIntent = new Intent(context, MessageDetailActivity.class);
                            // Integer.valueOf throws NumberFormatException for a non-numeric id;
                            // that is not a JSONException, so it escapes getSkipIntent and
                            // onReceive.
                            skipIntent.putExtra("get_message_id", Integer.valueOf(messageId));
                        }
                        break;
                    case "6":// 我的聚币记录=我的聚币记录
                        skipIntent = new Intent(context, MyJBChangeRecordNewActivity.class);
                        break;
                    case "7":// 卖车详情=卖车详情
                        if (!TextUtils.isEmpty(skipParam)) {
                            JSONObject data = new JSONObject(skipParam);
                            String fastSellId = data.getString("id");
                            // Starting the screen here and returning null keeps onReceive from
                            // launching a second activity.
                            CarDetailsActivity.actionStart(context, fastSellId, 16, "消息通知");
                            return null;
                        }
                        break;
                    case "8":// 发布商品车=发布商品车
                        if (!TextUtils.isEmpty(skipParam)) {
                            JSONObject data = new JSONObject(skipParam);
                            int carId = data.getInt("id");
                            CreateSellCarInformationActivity.actionStart(context, carId, 16);
                            return null;
                        }
                        break;
                    case "9": // 查看帮卖车报告 =查看帮卖车报告
                        if (!TextUtils.isEmpty(skipParam)) {
                            JSONObject data = new JSONObject(skipParam);
                            String id = data.getString("orderNo");
                            skipIntent = new Intent(context, InsuranceReportActivity.class);
                            skipIntent.putExtra("type", 1);
                            skipIntent.putExtra("id", id);
                        }
                        break;
                    default:
                        skipIntent = new Intent(context, MainActivity.class);
                        break;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return skipIntent;
    }

    //获取当前的messageid后，发送到server，作为已读消息一次数据接口请；求
    private void updateMessageStatus(String messageId) {
        // A read report is sent only when user info exists, the local login check passes and
        // messageId is non-null; the presenter holds this receiver only through a WeakReference.
        if (DealerApp.getUserInfo() != null && DealerApp.isLoginFromLocal(context) && messageId != null) {
            MessageStatusPresenter messageStatusPresenter = new MessageStatusPresenter(new WeakReference<IBaseView>(this));
            messageStatusPresenter.updateMessageStatus(messageId);
        }
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String msg, boolean isCancelable) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onSingleLoginView(String msg) {

    }

    @Override
    public void onNoLogin(String msg) {

    }

    @Override
    public void onUserDisable(String msg) {

    }
}
