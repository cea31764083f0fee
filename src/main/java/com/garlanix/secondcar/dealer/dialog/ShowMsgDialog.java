/*
 * Builds, shows and returns modal alert dialogs through static helpers. The helpers do not use
 * this class's constructors: each one creates a plain Dialog with the MDialog style. Every
 * showAlert2Btn and showAlertOneButton overload fills in defaults and passes everything to the
 * twelve-argument showAlert2Btn. That method inflates the two-button layout, sets the title and
 * content, wires the OK, cancel and close buttons, shows the dialog and returns it. showAlertNoBtn
 * shows only a title and text. Both paths call setWidth so the window is 80% of the display width.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.event.JzgMovementMethod;
import com.garlanix.secondcar.dealer.utils.ImgUtils;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

public class ShowMsgDialog extends Dialog {
    private ShowMsgDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShowMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private ShowMsgDialog(Context context) {
        super(context);
    }


    /**
     * Custom-view variant with a single button. It passes false as the full method's isHideClose,
     * so the close button shows, and it forwards the caller's isHideClose as cancelable. Because
     * no cancel listener is passed, the dialog is in single-button mode.
     */
    public static Dialog showAlert2Btn(Activity context, boolean isHideClose, String title, View contentView,
                                       CharSequence content, int lineSpace, String okText, DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, false, isHideClose, title, contentView, content, lineSpace, null, okText, null, okListener, null);
    }

    public static Dialog showAlert2Btn(Activity context, boolean isHideClose, String title, CharSequence content,
                                       String okText, DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, isHideClose, title, content, null, okText, null, okListener);
    }

    /**
     * Passes true into the overload below, where it ends up as cancelable, and supplies fixed
     * Chinese labels for cancel and OK; the close button stays visible.
     */
    public static Dialog showAlert2Btn(Activity context, String title, CharSequence content,
                                       DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, true, title, content, "取消", "确定", cancelListener, okListener);
    }

    /**
     * Forwards with no custom view and no extra line spacing. The close button is always shown on
     * this path, and the caller's isHideClose becomes the cancelable flag.
     */
    public static Dialog showAlert2Btn(Activity context, boolean isHideClose, String title, CharSequence content,
                                       String cancelText, String okText, DialogInterface.OnClickListener cancelListener,
                                       DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, false, isHideClose, title, null, content, 0, cancelText, okText, cancelListener, okListener, null);
    }


    public static Dialog showAlert2Btn(Activity context, boolean isHideClose, String title, CharSequence content,
                                       int lineSpace, String okText, DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, false, isHideClose, title, null, content, lineSpace, null, okText, null, okListener, null);
    }

    /**
     * Same as the overload above, except that true is passed as the full method's isHideClose,
     * which hides the close button.
     */
    public static Dialog showAlertOneButtonWithOutClose(Activity context, boolean isHideClose, String title, CharSequence content,
                                                        int lineSpace, String okText, DialogInterface.OnClickListener okListener) {
        return showAlert2Btn(context, true, isHideClose, title, null, content, lineSpace, null, okText, null, okListener, null);
    }

    /**
     * Adds a close listener, which is called with which = 2. The cancel button is hidden because
     * no cancel listener is passed.
     */
    public static Dialog showAlertOneButton(Activity context, boolean isHideClose, String title, View contentView,
                                            CharSequence content, int lineSpace, String okText, DialogInterface.OnClickListener okListener,
                                            DialogInterface.OnClickListener closeListener) {
        return showAlert2Btn(context, false, isHideClose, title, contentView, content, lineSpace, null, okText, null, okListener, closeListener);

    }

    /**
     * Each button dismisses the dialog first and then calls its listener. The which codes are:
     * cancel 0; OK 0 in single-button mode and 1 otherwise; close 2.
     */
    public static Dialog showAlert2Btn(Activity context, boolean isHideClose, boolean cancelable, String title, View contentView,
                                       CharSequence content, int lineSpace, String cancelText, String okText, final DialogInterface.OnClickListener cancelListener,
                                       final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener closeListener) {
        final Dialog dialog = new Dialog(context, R.style.MDialog);
        // The layout must be set before the findViewById lookups below, because they search this
        // layout.
        dialog.setContentView(R.layout.dialog_2_button);

        dialog.setCancelable(cancelable);
        setWidth(context, dialog);

        ((TextView) dialog.findViewById(R.id.alert_title)).setText(title);

        // A custom view replaces everything in the content container.
        if (contentView != null) {
            FrameLayout container = ((FrameLayout) dialog.findViewById(R.id.content_container));
            container.removeAllViews();
            container.addView(contentView);
        }

        // Text setup runs only when no custom view is given or the custom view is a TextView; for
        // any other view, content and lineSpace are ignored.
        if (contentView == null || contentView instanceof TextView) {
            //消息内容
            TextView tvContent = (TextView) dialog.findViewById(R.id.alert_content);

            //文本间距
            if (lineSpace > 0) {
                // lineSpace is added as extra pixels between lines, with the multiplier left at 1.
                tvContent.setLineSpacing(lineSpace, 1f);
            }

            // One value bounds both ends of the height. For example, if it comes to 450 pixels on
            // a 1920-pixel-high screen, the text is at least 450 and at most 1470 pixels tall.
            int height = DisplayUtils.dpToPx(context, 150);
            tvContent.setText(content);
            // Lets JzgClickableSpan links in the text react to taps, and lets the text scroll once
            // it exceeds the maximum height.
            tvContent.setMovementMethod(JzgMovementMethod.getInstance());
            tvContent.setMinHeight(height);
            tvContent.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels - height);
        }

        //确定按钮
        Button btnOk = (Button) dialog.findViewById(R.id.alert_ok_btn);

        //取消按钮
        Button btnCancel = (Button) dialog.findViewById(R.id.alert_cancel_btn);

        // A null cancel listener selects single-button mode. The cancel button and divider are
        // hidden and cancelText is ignored. The OK button gets 15 dp side and bottom margins and a
        // rounded background from the theme attribute.
        if (cancelListener == null) {
            int margins = DisplayUtils.dpToPx(context, 15);
            btnCancel.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) btnOk.getLayoutParams();
            mlp.leftMargin = margins;
            mlp.rightMargin = margins;
            mlp.bottomMargin = margins;
            btnOk.setBackgroundResource(ImgUtils.getAttr(context, R.attr.blueRadius3Borderless));
            dialog.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            // Dismisses first, then reports which = 0 to the cancel listener.
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, 0);
                    }
                }
            });
            btnCancel.setText(cancelText);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (okListener != null) {
                    // OK reports 0 in single-button mode and 1 when a cancel button exists, so one
                    // shared listener can tell the buttons apart.
                    okListener.onClick(dialog, cancelListener == null ? 0 : 1);
                }
            }
        });
        btnOk.setText(okText);

        //关闭按钮
        dialog.findViewById(R.id.alert_clear).setVisibility(isHideClose ? View.GONE : View.VISIBLE);

        dialog.findViewById(R.id.alert_clear).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (closeListener != null) {
                    closeListener.onClick(dialog, 2);
                }

            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Shows a cancelable dialog from the no-button layout with only a title and text. Here
     * setWidth runs before the content view is set.
     */
    public static Dialog showAlertNoBtn(Activity context, String title, CharSequence content) {
        Dialog dialog = new Dialog(context, R.style.MDialog);
        setWidth(context, dialog);
        dialog.setContentView(R.layout.dialog_no_btn);
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.alert_content)).setText(content);
        dialog.show();
        return dialog;
    }

    /**
     * Sets the window width to 80% of the display width, e.g. 864 pixels on a 1080-pixel-wide
     * display. The height stays as the layout sets it, and the same dialog is returned.
     */
    private static Dialog setWidth(Activity context, Dialog dialog) {
        Display mDisplay = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (mDisplay.getWidth() * 0.8);// 设置宽度
        dialogWindow.setAttributes(p);
        return dialog;
    }
}
