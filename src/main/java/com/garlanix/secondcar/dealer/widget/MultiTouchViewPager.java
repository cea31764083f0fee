/*
 * ViewPager that keeps passing multi-finger gestures to its own intercept logic even after a child
 * has asked it not to intercept. It records every requestDisallowInterceptTouchEvent value and,
 * for events with more than one pointer, lifts the flag around the normal dispatch and then sets
 * it again.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {

    //当前viewpager是否允许事件透过
    private boolean mIsDisallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With two or more pointers and the flag set, clearing it lets super.dispatchTouchEvent
        // consult onInterceptTouchEvent; setting it back afterwards keeps single-finger handling
        // as the child requested.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
