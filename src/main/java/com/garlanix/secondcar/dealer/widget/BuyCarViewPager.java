package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the car detail pictures, whose pages are zoomable photo views. Pointer events the
 * pager no longer tracks after a pinch are dropped instead of crashing.
 */
public class BuyCarViewPager extends ViewPager {

    public BuyCarViewPager(Context context) {
        super(context);
    }

    public BuyCarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
