package com.garlanix.secondcar.dealer.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    /**
     * 是否是调试阶段 true是  打印信息
     */
    public static boolean isDebug;

    /**
     * v  方法
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (isDebug) {
            // Null or empty messages are replaced by the placeholder text, so Log is always given
            // a non-empty message.
            Log.v(tag, (!TextUtils.isEmpty(msg)) ? !TextUtils.isEmpty(msg) ? msg : "日志为空" : "日志为空");
        }
    }

    /**
     * 打印信息  方法
     *
     * @param tag 标签
     * @param msg 被打印的信息
     */
    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, (!TextUtils.isEmpty(msg)) ? msg : "日志为空");
        }
    }

    /**
     * i 输出信息
     *
     * @param tag 标签
     * @param msg 打印信息
     */
    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, (!TextUtils.isEmpty(msg)) ? msg : "日志为空");
        }
    }

    /**
     * 警告  打印方法
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, (TextUtils.isEmpty(msg)) ? "日志为空" : msg);
        }
    }

    /**
     * 错误  打印方法
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, (TextUtils.isEmpty(msg)) ? "日志为空" : msg);
        }
    }

    public static void println(String TAG, String msg) {
        if(isDebug){
            // Goes to standard output with no placeholder; a null msg prints as "null".
            System.out.println(TAG+"____"+msg);
        }
    }

    /**
     * log方法
     *
     * @param msg
     */
    public static void f(Object msg) {
        if (isDebug) {
            // Concatenation turns null into "null", so f(null) logs "null", not the placeholder.
            String str = msg + "";
            Log.i("fast", (TextUtils.isEmpty(str) ? "日志为空" : str));
        }
    }


}
