/*
 * Plain stand-in for the JPush (Jiguang push) service: the service is not rebuilt and nothing
 * goes to the network. Alias calls only record the alias in memory and, where the caller passes
 * a callback, answer with success on the main thread. The action and extra names are those the
 * push SDK puts on the broadcasts it sends to the app's receiver.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE_KEY";

    /** Success code reported to TagAliasCallback. */
    private static final int SUCCESS = 0;

    /** The alias last set for this device, or null when none is set. */
    private static volatile String sAlias;

    private JPushInterface() {
    }

    /**
     * Starts the push service; with no service here there is nothing to start.
     */
    public static void init(Context context) {
    }

    /**
     * Old form: sets the alias and reports success to the callback on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(SUCCESS, alias, Collections.<String>emptySet());
                }
            });
        }
    }

    /**
     * Newer form: sets the alias; the sequence number only tags the request. No callback.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    /**
     * Removes the alias; the sequence number only tags the request.
     */
    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /**
     * Removes every notification this app has shown.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
