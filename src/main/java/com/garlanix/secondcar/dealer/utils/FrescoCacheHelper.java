package com.garlanix.secondcar.dealer.utils;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Locale;

/**
 * Fresco's image caches: clearing them, and the size text shown for a cache or download.
 */
public class FrescoCacheHelper {

    /**
     * Empties Fresco's memory and disk caches.
     */
    public static void clearAllCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }

    /**
     * Bytes as text with a fitting unit: "0B", "512B", "1.50KB", "12.34MB", "1.00GB".
     */
    public static String getFrescoCacheSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}
