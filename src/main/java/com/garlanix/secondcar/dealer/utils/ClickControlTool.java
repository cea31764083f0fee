package com.garlanix.secondcar.dealer.utils;

import android.os.SystemClock;

/**
 * Drops taps that follow an accepted tap too closely, so one gesture opens one picker or sends
 * one order.
 */
public class ClickControlTool {

    private static final long MIN_CLICK_INTERVAL = 800;
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    public static synchronized boolean isCanToClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
