/*
 * Reports true when called within 800 ms of the last accepted call; only calls that return false
 * move the shared static timestamp.
 */
package com.garlanix.secondcar.dealer.utils;

public class SingleActivityUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
