/*
 * Converts dp to pixels with the display density, and reports the screen's width and height in
 * pixels, all read from the given context's resources.
 */
package com.garlanix.secondcar.dealer.utils.choosestyle;

import android.content.Context;

/**
 * Screen size and dp conversion for the views and dialogs.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayPixelHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
