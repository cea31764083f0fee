package com.garlanix.secondcar.dealer.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.garlanix.secondcar.dealer.app.DealerApp;

/**
 * Screen measures from the application's display metrics.
 */
public class ScreenTools {

    private static DisplayMetrics metrics() {
        return DealerApp.getAppContext().getResources().getDisplayMetrics();
    }

    public static float dpTopx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * Whether the whole width of view is on screen, e.g. a thumbnail in a horizontal scroll
     * strip that has not been scrolled out of sight.
     */
    public static boolean isViewHorizontalScrollInScreen(Activity activity, View view) {
        if (activity == null || view == null) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        return visible.width() >= view.getWidth() && visible.left >= 0 && visible.right <= screenWidth;
    }
}
