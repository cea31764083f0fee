package com.garlanix.secondcar.dealer.tools;

import java.util.Locale;

/**
 * Formats byte counts for display.
 */
public class FileSizeUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * Shows size in the unit given by sizeType: 1 = B, 2 = KB, 3 = MB, 4 = GB, with two decimals,
     * e.g. (1572864, 3) gives "1.50MB".
     */
    public static String formetFileSize(long size, int sizeType) {
        int type = Math.max(1, Math.min(sizeType, UNITS.length));
        double value = size;
        for (int i = 1; i < type; i++) {
            value /= 1024d;
        }
        if (type == 1) {
            return size + UNITS[0];
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[type - 1]);
    }
}
