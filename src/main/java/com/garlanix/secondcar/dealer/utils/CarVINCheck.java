package com.garlanix.secondcar.dealer.utils;

import java.util.Locale;

/**
 * Checks a vehicle identification number (ISO 3779): 17 characters of digits and letters
 * without I, O and Q, whose ninth character is the check digit (0-9 or X) computed from the
 * other sixteen. Lower case input is accepted, as the VIN fields only show it in upper case.
 */
public class CarVINCheck {

    private static final int VIN_LENGTH = 17;
    private static final int CHECK_POSITION = 8;
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    private static final CarVINCheck INSTANCE = new CarVINCheck();

    private CarVINCheck() {
    }

    public static CarVINCheck getInstance() {
        return INSTANCE;
    }

    public boolean isVINValid(String vin) {
        if (vin == null) {
            return false;
        }
        String code = vin.trim().toUpperCase(Locale.US);
        if (code.length() != VIN_LENGTH) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < VIN_LENGTH; i++) {
            int value = transliterate(code.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * WEIGHTS[i];
        }
        int remainder = sum % 11;
        char expected = remainder == 10 ? 'X' : (char) ('0' + remainder);
        return code.charAt(CHECK_POSITION) == expected;
    }

    /**
     * The value of one VIN character, or -1 for a character a VIN may not hold.
     */
    private static int transliterate(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        switch (c) {
            case 'A': case 'J':
                return 1;
            case 'B': case 'K': case 'S':
                return 2;
            case 'C': case 'L': case 'T':
                return 3;
            case 'D': case 'M': case 'U':
                return 4;
            case 'E': case 'N': case 'V':
                return 5;
            case 'F': case 'W':
                return 6;
            case 'G': case 'P': case 'X':
                return 7;
            case 'H': case 'Y':
                return 8;
            case 'R': case 'Z':
                return 9;
            default:
                return -1;
        }
    }
}
