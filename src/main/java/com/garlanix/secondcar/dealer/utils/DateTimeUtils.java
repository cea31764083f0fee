package com.garlanix.secondcar.dealer.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates the servers send ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy-MM", also with
 * "/" or "年月日").
 */
public class DateTimeUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy/MM", "yyyy年MM月dd日", "yyyy年MM月"};

    /**
     * The month of the date, without leading zero ("2016-03-15" gives "3"); "" when the text is
     * not a date.
     */
    public static String getMonth(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Whole days from the date to today (a date of today gives 0, yesterday 1); -1 when the text is
     * not a date.
     */
    public static int getIntervalDays(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return -1;
        }
        long start = startOfDay(parsed.getTime());
        long today = startOfDay(System.currentTimeMillis());
        return (int) Math.round((today - start) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                Date parsed = format.parse(text);
                if (parsed != null) {
                    return parsed;
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
