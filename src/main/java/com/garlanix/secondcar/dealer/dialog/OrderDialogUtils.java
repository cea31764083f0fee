/*
 * Static helpers that compose order-status messages, colour and bold parts of them with spans, and
 * pass them to ShowMsgDialog's one- and two-button alerts. Most helpers inflate center_h_textview
 * as the message view and pass a dp size converted by DisplayUtils.dpToPx. Offsets for the bold
 * range are counted back from the end of each message, so they depend on the fixed wording of its
 * last line.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

public class OrderDialogUtils {

    public static void showAbnormalDialog(Activity activity, String orderNo, DialogInterface.OnClickListener secondListener, DialogInterface.OnClickListener listener) {
        // The whole two-line message is tinted grey1 and nothing is bolded.
        String msg = "订单号：" + orderNo + "\n\n订单查询异常，请稍后重试或联系客服协助处理";


        SpannableString span = new SpannableString(msg);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.grey1)), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvMsg = (TextView) View.inflate(activity, R.layout.center_h_textview, null);

        // Passes secondListener before listener, the reverse of the order used by the querying
        // helpers.
        ShowMsgDialog.showAlertOneButton(activity, false, "订单异常", tvMsg, span, DisplayUtils.dpToPx(activity, 5), "确定", secondListener, listener);
    }

    /**
     * 查询中
     */
    public static void showQueryingDialog(Activity activity, String orderNo, String vin, DialogInterface.OnClickListener secondListener, DialogInterface.OnClickListener listener) {

        String msg;
        if (TextUtils.isEmpty(vin)) {
            msg = "订单号：" + orderNo + "\n预计 5分钟 可查看报告";
        } else {
            msg = "订单号：" + orderNo + "\nVIN码：" + vin + "\n预计 5分钟 可查看报告";
        }
        // The last line is the same in both branches, so the offsets fit either one: in the tail,
        // length-10 is the space before 5 and length-6 ends just after 钟, so the bold covers the
        // space plus 5分钟, while the lines above it are grey.
        SpannableString span = getQuerySpannableText(activity, msg, msg.length() - 10, msg.length() - 6);

        TextView tvMsg = (TextView) View.inflate(activity, R.layout.center_h_textview, null);

        ShowMsgDialog.showAlertOneButton(activity, false, "查询中", tvMsg, span, DisplayUtils.dpToPx(activity, 15), "确定", listener, secondListener);
    }

    /**
     * 查询报告提示
     */
    public static void showQuickValuationQueryingDialog(Activity activity, String orderNo, DialogInterface.OnClickListener secondListener, DialogInterface.OnClickListener listener) {

        String msg = "订单号：" + orderNo + "\n预计 1分钟 可查看报告";

        // Same offsets and tail layout as showQueryingDialog, so the bold covers the space plus
        // 1分钟.
        SpannableString span = getQuerySpannableText(activity, msg, msg.length() - 10, msg.length() - 6);
        TextView tvMsg = (TextView) View.inflate(activity, R.layout.center_h_textview, null);

        ShowMsgDialog.showAlertOneButton(activity, false, "查询中", tvMsg, span, DisplayUtils.dpToPx(activity, 15), "确定", listener, secondListener);
    }


    public static void showDetectionQueryingDialog(Activity activity, String orderNo, String vin, DialogInterface.OnClickListener secondListener, DialogInterface.OnClickListener listener) {

        String msg = "订单号：" + orderNo + "\nVIN码：" + vin + "\n订单已提交，评估师即将前往检测";

        TextView tvMsg = (TextView) View.inflate(activity, R.layout.center_h_textview, null);

        // The plain String carries no colour or bold spans, and vin is appended without the empty
        // check done in showQueryingDialog.
        ShowMsgDialog.showAlertOneButton(activity, false, "查询中", tvMsg, msg, DisplayUtils.dpToPx(activity, 15), "确定", listener, secondListener);
    }

    public static void showQueryingHisDialog(Activity activity, String orderNo, String vin, DialogInterface.OnClickListener secondListener, DialogInterface.OnClickListener listener) {

        // Swaps the two listeners on the way in, and showQueryingDialog swaps them again, so
        // ShowMsgDialog receives secondListener then listener, the same order showAbnormalDialog
        // uses.
        showQueryingDialog(activity, orderNo, vin, listener, secondListener);

    }

    public static void showQueryingDialog(Activity activity, String orderNo, String vin) {

        showQueryingDialog(activity, orderNo, vin, null, null);


    }

    public static void showOfflineDialog(Activity act, String price, DialogInterface.OnClickListener mListener) {
        String msg = String.format("确认已线下收款\n¥%s", price);
        SpannableString span = new SpannableString(msg);
        // The fixed text 确认已线下收款 puts the newline at index 7, so the check always holds. Orange
        // covers the newline to the end, and the 24dp size starts at index 9, after the newline
        // and ¥, so only the price is enlarged.
        int lineIndex = msg.indexOf("\n");
        if (lineIndex > 0) {
            span.setSpan(new ForegroundColorSpan(act.getResources().getColor(R.color.text_orange)), lineIndex, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(24, true), lineIndex + 2, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The two empty lambdas give the listener slots around mListener handlers that do nothing.
        ShowMsgDialog.showAlert2Btn(act, false, false, "线下收款", null, span
                , DisplayUtils.dpToPx(act, 15), "取消", "确定", (dialog, which) -> {
                }, mListener, (dialog, which) -> {
                });
    }

    public static void showOneButtonDialog(Activity ctx, String msg, DialogInterface.OnClickListener mListener) {
        ShowMsgDialog.showAlertOneButtonWithOutClose(ctx, false, "提示", msg, DisplayUtils.dpToPx(ctx, 15), "确定", mListener);
    }

    /**
     * 免单
     */
    public static void showFreeDialog(Activity activity, DialogInterface.OnClickListener listener) {
        ShowMsgDialog.showAlert2Btn(activity, false, "提交订单", "确认使用优惠免单？", "取消", "确定", (dialog, which) -> {
        }, listener);
    }

    /**
     * 已退款
     */
    public static void showPayRefundedDialog(Activity ctx) {

        String msg = "抱歉，未能查询到信息，您支付的金额（精币）已原路返回。";
        showPayRefundedDialog(ctx, msg);

    }

    public static void showPayRefundedDialog(Activity ctx, String msg) {

        // Falls back to the same default text as the one-argument overload.
        if (TextUtils.isEmpty(msg)) {
            msg = "抱歉，未能查询到信息，您支付的金额（精币）已原路返回。";
        }

        // The default text has no newline, so getSpannableText leaves it unstyled.
        SpannableString spannableText = getSpannableText(ctx, msg);

        TextView tvMsg = (TextView) View.inflate(ctx, R.layout.center_h_textview, null);

        ShowMsgDialog.showAlert2Btn(ctx, false, "已退款", tvMsg, spannableText,
                DisplayUtils.dpToPx(ctx, 15), "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 退款中
     */
    public static void showRefundingDialog(Activity ctx, String orderNo) {


        String msg = "订单号：" + orderNo + "\n预计于  1-3个工作日  退款至支付账户";

        // In the last line, length-16 is the 1 and length-9 is the second of the two spaces after
        // 日, so the bold range is exactly 1-3个工作日.
        SpannableString span = getQuerySpannableText(ctx, msg, msg.length() - 16, msg.length() - 9);
        TextView tvMsg = (TextView) View.inflate(ctx, R.layout.center_h_textview, null);

        ShowMsgDialog.showAlert2Btn(ctx, false, "退款中", tvMsg, span, DisplayUtils.dpToPx(ctx, 15), "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    public static void showRefundedDialog(Activity ctx, String orderNo, String date) {


        if (date == null) {
            date = "";
        }

        String msg = "订单号：" + orderNo + "\n已于 " + date + " 退款至支付账户";

        // The bold range starts at the first occurrence of date in msg and runs for its length;
        // getQuerySpannableText skips it unless the start is past index 0.
        int beginPos = msg.indexOf(date);

        SpannableString span = getQuerySpannableText(ctx, msg, beginPos, beginPos + date.length());
        TextView tvMsg = (TextView) View.inflate(ctx, R.layout.center_h_textview, null);

        ShowMsgDialog.showAlert2Btn(ctx, false, "已退款", tvMsg, span, DisplayUtils.dpToPx(ctx, 14), "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }


    public static void showOrderFailure(Activity activity, String title, String msg) {

        ShowMsgDialog.showAlert2Btn(activity, false, title, msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Greys only the text before the first newline; text with no newline, or starting with one, is
     * returned without spans.
     */
    protected static SpannableString getSpannableText(Context ctx, String msg) {
        SpannableString span = new SpannableString(msg);
        int lineIndex = msg.indexOf("\n");
        if (lineIndex > 0) {
            span.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.grey1)), 0, lineIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }


    /**
     * Greys everything before the last newline, which is every line but the last. It bolds [i, j)
     * in black_02 only when j > i and i > 0, so an out-of-order range is skipped instead of
     * throwing.
     */
    protected static SpannableString getQuerySpannableText(Context ctx, String msg, int i, int j) {
        SpannableString span = new SpannableString(msg);
        int lineIndex = msg.lastIndexOf("\n");
        if (lineIndex > 0) {
            span.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.grey1)), 0, lineIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(j>i&&i>0){
            span.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.black_02))
            {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //加粗
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
             , i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        return span;
    }

}
