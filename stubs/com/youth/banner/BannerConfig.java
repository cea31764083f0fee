package com.youth.banner;

/**
 * Stand-in for the youth Banner 1.x library: a small working replacement written from this app's
 * callers. The indicator styles a Banner can show.
 */
public class BannerConfig {
    /** Dots, one per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "2/5" in the bottom right corner. */
    public static final int NUM_INDICATOR = 2;
    /** A bottom bar with the image's title and "2/5". */
    public static final int NUM_INDICATOR_TITLE = 3;
}
