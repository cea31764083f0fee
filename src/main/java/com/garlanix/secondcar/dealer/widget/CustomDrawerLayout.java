/*
 * Extends the support DrawerLayout so that, while the end drawer is open, a touch starting on the
 * content view is not intercepted by the layout and reaches that view instead.
 * onInterceptTouchEvent finds the topmost child under the finger with findTopChildUnder and tests
 * it with isContentView.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 这是自定义侧边栏
 */

public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested; every other action goes straight to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = findTopChildUnder((int) ev.getX(), (int) ev.getY());
            Log.e("www", "==" + (view != null && isContentView(view)) + "===" + isDrawerOpen(Gravity.END));
            // Returning false keeps the layout from taking the gesture, so the content child under
            // the finger receives it; only the END drawer is checked.
            if (view != null && isContentView(view) && isDrawerOpen(Gravity.END)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public View findTopChildUnder(final int x, final int y) {
        final int childCount = getChildCount();
        // Children are scanned from last to first, so the one drawn on top wins; the point is
        // compared against raw child bounds, with no translation applied.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    boolean isContentView(View child) {
        // Content children are those with no layout gravity; every child must carry
        // DrawerLayout.LayoutParams or the cast throws.
        return ((android.support.v4.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    boolean isDrawerView(View child) {
        final int gravity = ((android.support.v4.widget.DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
        // Gravity is resolved against the layout direction, so START on a right-to-left child
        // becomes RIGHT and counts as a drawer.
        final int absGravity = GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(child));
        return (absGravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
