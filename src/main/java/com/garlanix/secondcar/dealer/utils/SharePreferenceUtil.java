/*
 * Stores strings in per-user SharedPreferences files, and whole Serializable objects in the
 * default preferences file. Per-user methods open a private file named by joining a fixed prefix
 * with the user id. The overloads without a user id pass an empty id, so they all share one file.
 * Objects are Java-serialized, Base64-encoded and saved as a string, and reading reverses those
 * steps. Every write uses commit, so it blocks until the disk write ends and returns whether it
 * succeeded.
 */
package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用于本地存储
 */
public class SharePreferenceUtil {

    private static final String NAME = "properties";

    /**
     * Each distinct user id maps to its own file, so the same key can hold different values for
     * different users.
     */
    private static SharedPreferences get(Context context, String userid) {
        return context.getSharedPreferences(NAME + userid, Context.MODE_PRIVATE);
    }

    public static boolean put(Context context, String userid, String key, String value) {
        return get(context, userid).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String userid, String key, String def) {
        return get(context, userid).getString(key, def);
    }

    public static boolean put(Context context, String key, String value) {
        return get(context, "").edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return get(context, "").getString(key, "");
    }

    public static String getString(Context context, String key, String def) {
        return get(context, "").getString(key, def);
    }

    public static boolean remove(Context context, String key) {
        return get(context, "").edit().remove(key).commit();
    }

    public static boolean remove(Context context, String userid, String key) {
        return get(context, userid).edit().remove(key).commit();
    }


    /**
     * 保存对象到硬件
     *
     * @param key    The name of the preference to modify.
     * @param Object The new value.
     * @return Returns true if the new values were successfully written to persistent storage.
     */
    public static boolean saveObjectToShare(Context context, String key, Object Object) {
        // Uses the default preferences file, not the per-user files above, so saved objects are
        // not scoped by user id.
        final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        /* 构建输出流 */
        if (Object == null) {
            // A null object clears the key instead of storing anything, so a later
            // getObjectToShare returns null.
            return pre.edit().remove(key).commit();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            /* 构建对象输出流 */
            oos = new ObjectOutputStream(baos);
			/* 把对象写到流里 */
            oos.writeObject(Object);
        } catch (IOException e) {
            e.printStackTrace();
            // A serialization failure, such as a field whose type is not Serializable, leaves the
            // stored value untouched and reports false.
            return false;
        }
		/* 将流编码成字符串 */
        String objectVal = new String(android.util.Base64.encode(baos.toByteArray(),
                android.util.Base64.DEFAULT));
        // The bytes are already encoded at this point, so a failing close is only logged and the
        // save still goes ahead.
        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, objectVal);
        return editor.commit();
    }

    /**
     * 更具key获取存储对象
     */
    public static Object getObjectToShare(Context context, String key) {
        final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        ObjectInputStream ois;
        try {
            // A missing key yields the empty default, which falls through to the null return, the
            // same result as a cleared key.
            String objectVal = pre.getString(key, "");
            if (objectVal != null && !objectVal.equals("")) {
                byte[] buffer = android.util.Base64.decode(objectVal.getBytes(),
                        android.util.Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                ois = new ObjectInputStream(bais);
/* 读出对象 */
                Object Object = ois.readObject();
                bais.close();
                ois.close();
                return Object;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
