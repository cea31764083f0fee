/*
 * A NestedScrollView that reports each change of scroll offset to one optional listener. The two
 * shorter constructors chain to the three-argument one with null attributes and a zero default
 * style. onScrollChanged lets the base class handle the change first and then passes the new and
 * old offsets on.
 */
package com.garlanix.secondcar.dealer.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CutomNestedScrollView  extends NestedScrollView{
    private ScrollViewListener scrollViewListener = null;

    public CutomNestedScrollView(Context context) {
        this(context, null);
    }

    public CutomNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutomNestedScrollView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滚动距离
     */
    public interface ScrollViewListener {
        void onScrollChanged(CutomNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
