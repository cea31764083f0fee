/*
 * Shows toasts through one shared Toast instance. The first call creates it from
 * UIUtils.getContext(). Later calls reuse it by replacing its text and duration before showing, so
 * consecutive calls update one toast instead of creating new ones. The int overloads take a string
 * resource id rather than text.
 */
package com.garlanix.secondcar.dealer.utils;

import android.widget.Toast;

/**
 * 自定义Toast
 */
public class MyToast {

    // 自定义Toast
    private static Toast toast;

    // 定义显示持续时间长的Toast
    public static void showLong(String message) {
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), message,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    // 定义显示持续时间短的Toast
    public static void showShort(int message) {
        // The int here is a string resource id, passed to the makeText overload that resolves
        // resources.
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), message,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 定义显示持续时间短的Toast
    public static void showShort(String message) {
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), message,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 定义显示持续时间长的Toast
    public static void showLong(int message) {
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), message,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
