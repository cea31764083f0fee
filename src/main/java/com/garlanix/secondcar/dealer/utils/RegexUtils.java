package com.garlanix.secondcar.dealer.utils;

/**
 * Format checks by regular expression.
 */
public class RegexUtils {

    /**
     * 18-character identity number: area code, birth date (19xx/20xx, month 01-12, day 01-31),
     * sequence and a final digit or X.
     */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";

    public static boolean is18ByteIdCard(CharSequence input) {
        return input != null && input.toString().matches(REGEX_ID_CARD18);
    }
}
