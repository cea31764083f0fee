/*
 * Validates an identity number by format, birth date and check code, in that order. A null, badly
 * formed or dateless input returns false before the weighted sum is built.
 */
package com.garlanix.secondcar.dealer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks on typed personal data.
 */
public class CharacterUtils {

    /**
     * One weight for each of the first 17 digits; the check character is not weighted.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character resident identity number (GB 11643): 17 digits with a real birth date at
     * positions 7-14, then the check code (digit or X) computed from them.
     */
    public static boolean isValidIdentifyNo(String idNo) {
        if (idNo == null) {
            return false;
        }
        String id = idNo.trim().toUpperCase(Locale.US);
        // Runs after upper-casing, so a lower-case x is accepted as the check code.
        if (!id.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        // Characters at indexes 6 to 13, the eight-digit birth date.
        if (!isPastDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a sum of 123 gives 123 % 11 = 2, which selects 'X'.
        return id.charAt(17) == ID_CHECK_CODES[sum % 11];
    }

    private static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient, so an impossible day such as the 30th of February fails instead of rolling
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Rejects future dates and years before 1900.
            return date.getTime() <= System.currentTimeMillis()
                    && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
