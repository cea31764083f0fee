/*
 * Debounces clicks across the whole app: canClick returns true only when more than 1500 ms have
 * passed since its previous call.
 */
package com.garlanix.secondcar.dealer.utils;

import java.util.Calendar;

public class NoDoubleClickUtil {
    private static long lastClickTime;
    public final static int MIN_CLICK_DELAY_TIME = 1500;

    public static boolean canClick() {
        boolean canClick;
        long currentTimes = Calendar.getInstance().getTimeInMillis();
        if (currentTimes - lastClickTime > MIN_CLICK_DELAY_TIME)
            canClick = true;
        else
            canClick = false;
        // Updated on every call, allowed or not. Calls at 0, 1000 and 2000 ms return true, false,
        // false, because each gap is only 1000 ms.
        lastClickTime = currentTimes;
        return canClick;
    }

}
