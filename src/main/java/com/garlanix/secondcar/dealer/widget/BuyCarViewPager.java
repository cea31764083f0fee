package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the car detail pictures, whose pages are zoomable photo views: drops the pointer
 * events it no longer tracks after a pinch, as AlbumViewPager does.
 */
public class BuyCarViewPager extends AlbumViewPager {

    public BuyCarViewPager(Context context) {
        super(context);
    }

    public BuyCarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
