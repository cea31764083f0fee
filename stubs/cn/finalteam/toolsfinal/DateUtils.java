/*
 * Stand-in for the ToolsFinal library's DateUtils: a small working replacement written from
 * this app's callers.
 */
package cn.finalteam.toolsfinal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats the date with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd"; null gives null.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
