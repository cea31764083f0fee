package com.garlanix.secondcar.dealer.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number display: values rounded to two decimals without trailing zeros, e.g. 12.50 shows
 * "12.5", 8.0 shows "8" and 3.456 shows "3.46".
 */
public class NumberUtil {

    private static final String EMPTY = "--";

    public static String showDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return plain(BigDecimal.valueOf(value));
    }

    /**
     * Amounts that arrive as text; empty text shows "0", text that is not a number is shown as it
     * is.
     */
    public static String showDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        BigDecimal number = parse(value);
        return number == null ? value : plain(number);
    }

    /**
     * Prices, counts and distances sent as text; "--" for empty text, text that is not a number is
     * shown as it is.
     */
    public static String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return EMPTY;
        }
        BigDecimal number = parse(value);
        return number == null ? value : plain(number);
    }

    /**
     * Mileage in ten thousand km, e.g. "3.50" shows "3.5".
     */
    public static String formatMileage(String mileage) {
        return formatNumber(mileage);
    }

    /**
     * Mileage of a valuation in ten thousand km, e.g. "2.0" shows "2".
     */
    public static String formatDoubleMileage(String mileage) {
        return formatNumber(mileage);
    }

    /**
     * How many digits follow the decimal point: "3.14159" gives 5, "12" and "12." give 0.
     */
    public static int getRealDecimalPartCount(String number) {
        if (number == null) {
            return 0;
        }
        int point = number.indexOf('.');
        return point < 0 ? 0 : number.length() - point - 1;
    }

    private static BigDecimal parse(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal number) {
        BigDecimal rounded = number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.toPlainString();
    }
}
