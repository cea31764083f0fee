/*
 * Shows short or long toasts from text or string resources. It keeps a soft reference to the last
 * toast so that each new toast cancels the previous one instead of waiting behind it. Every public
 * method passes into the private three-argument show, which does nothing when the context is null
 * or the text is empty.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public class ToastUtil
{

    /**
     * Soft, so the last toast can still be collected under memory pressure.
     */
    private static SoftReference<Toast> mToast;


    /**
     * 显示Toast消息
     */
    public static final void show(Context context, int resId)
    {
        show(context, getString(context, resId));
    }


    /**
     * 显示Toast消息
     */
    public static final void show(Context context, CharSequence message)
    {
        show(context, message, Toast.LENGTH_SHORT);
    }


    /**
     * 显示Toast消息
     */
    public static final void showLong(Context context, int resId)
    {
        showLong(context, getString(context, resId));

    }


    /**
     * 长时间显示toast
     */
    public static final void showLong(Context context, CharSequence message)
    {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 展示暂无服务提示
     */
    public static void showNoService(Context context) {
        show(context,"您的企业没有购买此服务" , Toast.LENGTH_SHORT);
    }

    /**
     * 获取string.xml中指定编号的字符串
     *
     * @param context    上下文环境
     * @param resourceId string.xml中指定字符串的编号
     * @return 对应的字符串，context为null时返回null
     */
    private static final String getString(Context context, int resourceId)
    {
        if (context == null)
        {
            // A null here becomes empty text in show, so nothing is displayed.
            return null;
        }
        return context.getString(resourceId);

    }


    /**
     * 将字符串文本通过Toast显示到现实界面上
     *
     * @param context  显示Toast的上下文环境
     * @param toastStr 显示到Toast中的字符串内容
     * @param duration 显示Toast的持续时间
     */
    private static final void show(Context context, CharSequence toastStr, int duration)
    {
        if (context != null && !TextUtils.isEmpty(toastStr))
        {
            // Cancelling first replaces a toast still on screen rather than letting rapid calls
            // pile up.
            if (!ReferenceUtil.checkNull(mToast))
            {
                mToast.get().cancel();
            }

            Toast toast = Toast.makeText(context, toastStr, duration);
            toast.show();

            mToast = new SoftReference<Toast>(toast);
        }
    }
}
