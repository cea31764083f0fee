/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the app.
 */
public class SPUtils {
    private final SharedPreferences mSp;

    public SPUtils(String spName) {
        mSp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /** The stored text, or null when none is stored. */
    public String getString(String key) {
        return mSp.getString(key, null);
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
