/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context the other helpers use.
 */
public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The context given to init; before init, the running application (looked up the way later
     * versions of the library do), so the helpers work whichever screen runs first.
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Exception ignored) {
                // not running inside an app process
            }
        }
        if (sContext == null) {
            throw new NullPointerException("u should init first");
        }
        return sContext;
    }
}
