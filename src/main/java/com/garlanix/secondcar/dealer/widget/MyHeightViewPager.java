/*
 * ViewPager whose height follows the page currently shown: onMeasure measures that child with
 * unlimited height and then measures the pager again at exactly that height.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可以自适应高度
 */
public class MyHeightViewPager extends ViewPager {

    public MyHeightViewPager(Context context) {
        super(context);
    }

    public MyHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children so the current one can be fetched; getChildAt takes
        // getCurrentItem as a child index.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(getCurrentItem());
        // UNSPECIFIED lets the page report its natural height. For example, a page measuring 240
        // px makes the pager 240 px tall, and a height of zero or less becomes 0.
        view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = 0;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
