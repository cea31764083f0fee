/*
 * Asks for camera and external-storage write permission through RxPermissions. It runs the
 * caller's action only when both are granted and otherwise shows a toast pointing to the
 * permission settings.
 */
package com.garlanix.secondcar.dealer.utils;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action0;
import rx.functions.Action1;

public class CheckPermissionUtils {

    /**
     * 动态申请权限
     * @param context
     * @param action
     */
    public static void checkPhotoPermissions(Activity context, Action0 action) {
        RxPermissions mRxPermissions = new RxPermissions(context);
        // The request emits one combined Boolean, which is true only if all listed permissions are
        // granted. The action runs inside this callback, not before the method returns.
        mRxPermissions.request(CAMERA,WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        if (isGranted) {
                            // 已经获取权限
                            action.call();
                        } else {
                            // 未获取权限
                            MyToast.showShort("此功能需要开启相机和读写SD卡授权，请在设置-权限管理中开启!");
                        }
                    }
                });
    }
}
