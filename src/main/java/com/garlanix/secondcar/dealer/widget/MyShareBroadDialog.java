/*
 * Presents a full-width share sheet pinned to the bottom of the screen and sends the current
 * ShareModel as a Umeng web link to WeChat, WeChat Moments, Sina Weibo, QQ or Qzone. onCreate
 * inflates the layout, sizes the window and routes the six buttons to onClick. onClick checks the
 * network flag and the model, builds one UMWeb payload, then picks a platform branch; WeChat and
 * QQ branches first check that the target app is installed, and QQ and Qzone also pass through
 * checkPermission before reaching shareAction. setShareModel must be called before a share tap, or
 * every tap except cancel does nothing.
 */
package com.garlanix.secondcar.dealer.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.ShareModel;
import com.garlanix.secondcar.dealer.utils.AppUtils;
import com.garlanix.secondcar.dealer.utils.MyToast;
import com.garlanix.secondcar.dealer.utils.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.functions.Action1;

public class MyShareBroadDialog extends Dialog implements View.OnClickListener {

    private View mRootView;
    private TextView txt_cancel_share;
    /**
     * Only the (Context, int) constructor assigns this, by casting the context to Activity, so
     * that constructor needs an Activity context; the other two constructors leave it null, while
     * toasts, install checks and ShareAction all pass it on.
     */
    private Activity mActivity;
    private ShareModel shareModel;
    /**
     * Both package names feed AppUtils.isPkgInstalled; a missing app gives the app_uninstall toast
     * and the dialog stays open.
     */
    private final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    private final String WX_PACKAGE_NAME = "com.tencent.mm";
    public MyShareBroadDialog(Context context) {
        super(context);
    }

    public MyShareBroadDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (Activity) context;
    }

    public MyShareBroadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the root layout's own size attributes are not applied; the
        // window parameters set below decide the size instead.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_broad, null);

        setContentView(mRootView);

        // 设置参数
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width plus BOTTOM gravity with y of 0 places the sheet flush against the bottom
        // edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        onWindowAttributesChanged(params);

        setCanceledOnTouchOutside(true);
        // Listeners are bound after setContentView because the ids are looked up in the inflated
        // root.
        initListener(mRootView);
    }

    private void initListener(View view) {
        view.findViewById(R.id.txt_cancel_share).setOnClickListener(this);
        view.findViewById(R.id.share_weChart).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        view.findViewById(R.id.share_QQ).setOnClickListener(this);
        view.findViewById(R.id.share_QQZone).setOnClickListener(this);
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        // The cancel button is handled first, so it closes the dialog even with no network or model.
        if (v.getId() == R.id.txt_cancel_share) {
            dismiss();
            return;
        }
        // DealerApp.networkAvailable is a static flag read at tap time; when false only a toast is
        // shown.
        if (!DealerApp.networkAvailable) {
            ToastUtil.show(mActivity, R.string.error_net);
            return;
        }
        if (shareModel == null) {
            return;
        }
        // The share payload is built before the switch.
        UMWeb web = new UMWeb(shareModel.getShareUrl());
        web.setTitle(shareModel.getShareTitle());//标题
        // The default icon is written back to the model, so later taps on the same model reuse
        // that UMImage instead of creating a new one.
        if (shareModel.getUMImage() == null) {
            shareModel.setUMImage(new UMImage(mActivity, R.drawable.icon_share));
        }
        web.setThumb(shareModel.getUMImage());  //缩略图
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the share
        // text.
        if (!TextUtils.isEmpty(shareModel.getDescription())) {
            web.setDescription(shareModel.getDescription());//描述
        } else {
            web.setDescription(shareModel.getShareText());//描述
        }
        switch (v.getId()) {
            case R.id.share_weChart:
                if (AppUtils.isPkgInstalled(mActivity, WX_PACKAGE_NAME)) {
                    shareAction(web, SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.show(mActivity, R.string.app_uninstall);
                }
                break;
            case R.id.share_wxcircle:
                if (AppUtils.isPkgInstalled(mActivity, WX_PACKAGE_NAME)) {
                    shareAction(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.show(mActivity, R.string.app_uninstall);
                }
                break;
            case R.id.share_sina:
                // Weibo skips the install and permission checks and, unlike shareAction, uses the
                // title as subject and the share text as body.
                new ShareAction(mActivity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withSubject(web.getTitle())
                        .withMedia(web)
                        .withText(shareModel.getShareText())
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            case R.id.share_QQ:
                if (AppUtils.isPkgInstalled(mActivity, QQ_PACKAGE_NAME)) {
                    checkPermission(web, SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.show(mActivity, R.string.app_uninstall);
                }
                break;
            case R.id.share_QQZone:
                if (AppUtils.isPkgInstalled(mActivity, QQ_PACKAGE_NAME)) {
                    checkPermission(web, SHARE_MEDIA.QZONE);
                } else {
                    ToastUtil.show(mActivity, R.string.app_uninstall);
                }
                break;

            case R.id.txt_cancel_share:
                dismiss();
                break;
        }
    }

    /**
     * Every platform sent through here gets the title as its text; the dialog is dismissed right
     * after share() starts, without waiting for the listener.
     */
    private void shareAction(UMWeb web, SHARE_MEDIA shareMedia) {
        new ShareAction(mActivity)
                .setPlatform(shareMedia)
                .withText(shareModel.getShareTitle())
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
        dismiss();
    }

    /**
     * On API 23 and above, QQ and Qzone sharing starts only if storage write permission is
     * granted. The request branch shows a toast on denial and starts the share once granted.
     */
    private void checkPermission(final UMWeb web, final SHARE_MEDIA shareMedia) {    //sdk版本是 23 及以上
        // Below API 23 storage access is granted at install time, so the share starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //权限还没有授予，需要在这里写申请权限的代码
                new RxPermissions(mActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            // On denial nothing is shared and the dialog stays open for another
                            // try.
                            MyToast.showShort("此功能需要使用存储权限，请在设置-权限管理中开启!");
                        } else {
                            shareAction(web, shareMedia);
                        }
                    }
                });
            } else {
                shareAction(web, shareMedia);
            }
        } else {
            shareAction(web, shareMedia);
        }
    }

    /**
     * One listener instance, created with the dialog, receives the callbacks of every share
     * started here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Result, error and cancel each dismiss the dialog before the toast, covering the
            // Weibo path as well as shareAction.
            dismiss();
            // Only these five platforms get the success toast; any other platform reporting a
            // result just closes the dialog.
            if (share_media == SHARE_MEDIA.SINA ||
                    share_media == SHARE_MEDIA.WEIXIN_CIRCLE ||
                    share_media == SHARE_MEDIA.WEIXIN ||
                    share_media == SHARE_MEDIA.QQ ||
                    share_media == SHARE_MEDIA.QZONE) {
                ToastUtil.show(mActivity, "分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismiss();
            ToastUtil.show(mActivity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
            ToastUtil.show(mActivity, "取消分享");
        }
    };

}
