/*
 * Shows one animated loading dialog at a time, kept in static fields so any caller can dismiss it
 * through disDialog without holding a reference. showLoading first disposes of any previous
 * dialog, builds the view, starts the frame animation and shows the new dialog. Both the back key
 * and dismissal feed back into teardown: the key listener asks a BaseActivity to force-dismiss,
 * and the dismiss listener calls disDialog for the tracked dialog.
 */
package com.garlanix.secondcar.dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseActivity;

public class LoadingDialog{

    private static final String TAG = "LoadingDialog";
    /**
     * The dialog currently tracked; each showLoading replaces it, and disDialog clears it together
     * with animationIV and animationDrawable.
     */
    private static Dialog mLoadingDialog;
    private static ImageView animationIV;
    private static AnimationDrawable animationDrawable;


    /**
     * 得到自定义的progressDialog
     */
    public static Dialog showLoading(final Activity activity, String msg, boolean isCanCancel) {
        // Tears down the previous loading dialog first, so only one is tracked at a time.
        disDialog();
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);// 得到加载view
        TextView loadingText = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);// 提示文字
        animationIV = (ImageView) v.findViewById(R.id.img_anim);
        animationIV.setImageResource(R.drawable.loading_anim);
        animationDrawable = (AnimationDrawable) animationIV.getDrawable();
        animationDrawable.start();

        // A null or empty msg hides the text view so only the animation shows.
        if (TextUtils.isEmpty(msg)) {
            loadingText.setText("");
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(msg);
            loadingText.setVisibility(View.VISIBLE);
        }

        mLoadingDialog = new Dialog(activity, R.style.CustomProgressDialog);// 创建自定义样式的dialog
        setWH(mLoadingDialog);// 设置dialog的属性
        mLoadingDialog.setCancelable(isCanCancel);// 是否可以用“返回键”取消
        mLoadingDialog.setCanceledOnTouchOutside(false);// 触摸外面也不消失
        mLoadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Fires for both the down and the up event of the back key. Returning false lets
                // the dialog still handle the key, so a cancelable dialog is also cancelled.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){

                    if(activity instanceof BaseActivity){
                        ((BaseActivity) activity).forceDismissLoading();
                    }
                }

                return false;
            }
        });
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a late dismiss callback from an older dialog from
                // tearing down one shown after it. After a back-key cancel it matches and clears
                // the static state, and disDialog then skips dismiss because the dialog is no
                // longer showing.
                if (dialog == mLoadingDialog) {
                    disDialog();
                }
            }
        });
        mLoadingDialog.show();
        return mLoadingDialog;

    }

    public static Dialog showLoading(final Activity activity){

        return showLoading(activity,null,true);
    }

    /**
     * Dismisses the tracked dialog if it is still showing and releases the tracked dialog and its
     * views.
     */
    public static void disDialog(){

        if (mLoadingDialog != null) {
            animationIV.setImageBitmap(null);
            animationDrawable.stop();
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
            animationIV = null;
            animationDrawable = null;
        }

    }

    private static Dialog setWH(Dialog dialog) {
        // Without an owner activity the size is left alone. Otherwise width and height both become
        // a quarter of the screen width, for example 270 by 270 px on a 1080 px wide display.
        if (null == dialog.getOwnerActivity()) {
            return dialog;
        }
        // 获取手机屏幕的款和高
        Display d = dialog.getOwnerActivity().getWindowManager()
                .getDefaultDisplay();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.25); // 宽度设置为屏幕宽度的0.25
        p.height = (int) (d.getWidth() * 0.25); // 高度设置为屏幕宽度的0.25
        return dialog;
    }


}
