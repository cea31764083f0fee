/*
 * One instance keeps at most one tip open: showTips dismisses an earlier tip still on screen,
 * builds the target Intent from the event's skipLocation and JSON param, and shows a two-button
 * alert whose second button starts that Intent. When no Intent can be built, the second button is
 * labelled as an acknowledgement and its click starts nothing; the first button's listener does
 * nothing itself.
 */
package com.garlanix.secondcar.dealer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.dialog.ShowMsgDialog;
import com.garlanix.secondcar.dealer.event.NotifyEvent;
import com.garlanix.secondcar.dealer.ui.activity.MessageDetailActivity;
import com.garlanix.secondcar.dealer.ui.activity.ValuationAndPricing.HistoryValuationActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.MaintenanceReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a push message that arrives while a screen is open, as a tip with a button that opens
 * what the message is about (the same targets as tapping the notification: 3 query result,
 * 4 maintenance report, 5 message detail).
 */
public class NotifyUtil {

    /**
     * The last tip shown, kept so that a newer message replaces it instead of stacking on it.
     */
    private Dialog mTipDialog;

    public void showTips(final Activity activity, final NotifyEvent event) {
        // Nothing is shown on an activity that is finishing.
        if (activity == null || activity.isFinishing() || event == null) {
            return;
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        // Built once here; the open listener captures it, so the button label and the click action
        // always agree.
        final Intent target = buildTarget(activity, event);
        String content = TextUtils.isEmpty(event.getContent()) ? "您有一条新消息" : event.getContent();
        DialogInterface.OnClickListener ignore = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        DialogInterface.OnClickListener open = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (target != null) {
                    activity.startActivity(target);
                }
            }
        };
        mTipDialog = ShowMsgDialog.showAlert2Btn(activity, true, "消息通知", content,
                "忽略", target != null ? "查看" : "知道了", ignore, open);
    }

    /**
     * The screen the message leads to, or null when its param lacks the needed id.
     */
    private Intent buildTarget(Activity activity, NotifyEvent event) {
        if (TextUtils.isEmpty(event.getParam())) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(event.getParam());
            // skipLocation is compared as text: 3 needs orderId, 4 needs orderNo, and 5 needs
            // messageId as digits in text, e.g. {"messageId":"12"} gives the extra 12. Any other
            // value, null included, falls through to null.
            if ("3".equals(event.getSkipLocation())) {
                Intent intent = new Intent(activity, HistoryValuationActivity.class);
                intent.putExtra("id", data.getString("orderId"));
                return intent;
            } else if ("4".equals(event.getSkipLocation())) {
                Intent intent = new Intent(activity, MaintenanceReportActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", data.getString("orderNo"));
                return intent;
            } else if ("5".equals(event.getSkipLocation())) {
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                // Non-numeric text makes Integer.valueOf throw NumberFormatException; it is caught
                // below and leaves no target.
                intent.putExtra("get_message_id", Integer.valueOf(data.getString("messageId")));
                return intent;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }
}
