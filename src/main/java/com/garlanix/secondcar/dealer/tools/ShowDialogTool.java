package com.garlanix.secondcar.dealer.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.dialog.LoadingDialog;

/**
 * Shared dialogs: a centred toast, the loading dialog, a confirm dialog, and one dialog at a
 * time that hosts a caller's own view (pay password, pay cancel, ...). The hosted dialog is kept
 * statically so the view inside can close it with dismissSelfViewDialog.
 */
public class ShowDialogTool {

    private static Toast sCenterToast;
    private static Dialog sSelfViewDialog;

    public interface DialogCallBack {
        void cancelBack(View v);

        void applyBack(View v);
    }

    /**
     * A short toast in the middle of the screen; a new one replaces the one still showing.
     */
    public static void showCenterToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sCenterToast != null) {
            sCenterToast.cancel();
        }
        sCenterToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sCenterToast.setGravity(Gravity.CENTER, 0, 0);
        sCenterToast.show();
    }

    public static void showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog.showLoading(activity);
    }

    public static void dismissLoadingDialog() {
        LoadingDialog.disDialog();
    }

    /**
     * A two-button confirm dialog; each button closes it and then reports to the callback.
     */
    public static Dialog showLogoutDialog(Activity activity, String title, String content, String cancel,
                                          String confirm, final DialogCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.cancelBack(v);
                        }
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.applyBack(v);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows view in a full-width dialog at the bottom of the screen, closing the one shown before.
     * A view that still sits in an earlier dialog is taken out of it first, so the same view can
     * be shown again.
     */
    public static Dialog showSelfViewDialog(Activity activity, View view, boolean cancelable,
                                            DialogInterface.OnDismissListener onDismissListener) {
        if (activity == null || activity.isFinishing() || view == null) {
            return null;
        }
        dismissSelfViewDialog();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(onDismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        sSelfViewDialog = dialog;
        dialog.show();
        return dialog;
    }

    public static void dismissSelfViewDialog() {
        Dialog dialog = sSelfViewDialog;
        sSelfViewDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }
}
