package com.garlanix.secondcar.dealer.utils;

import android.content.Context;

import com.garlanix.secondcar.dealer.app.DealerApp;

/**
 * The application context and its resources, for code that has no context of its own.
 */
public class UIUtils {

    public static Context getContext() {
        return DealerApp.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}
