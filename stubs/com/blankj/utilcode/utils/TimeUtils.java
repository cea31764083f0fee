/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import java.util.Date;

public class TimeUtils {

    private TimeUtils() {
    }

    /** The current time. */
    public static Date getNowTimeDate() {
        return new Date();
    }
}
