/*
 * Caps the height this ScrollView measures at half the display height, letting longer content
 * scroll inside it.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that is never taller than half the screen; longer content scrolls inside it.
 */
public class HalfScreenHeightScrollView extends ScrollView {

    public HalfScreenHeightScrollView(Context context) {
        super(context);
    }

    public HalfScreenHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfScreenHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This limit is half the display height in pixels, so a 1920 px display gives 960.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED spec, as inside another scroller, or any bound above the limit becomes
        // AT_MOST the limit. Smaller bounds are kept as they were.
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
