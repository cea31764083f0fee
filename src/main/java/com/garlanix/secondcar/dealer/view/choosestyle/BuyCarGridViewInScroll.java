/*
 * Grid view that measures itself at the full height of all its rows, so an enclosing container
 * lays out every row instead of a scrolled window.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BuyCarGridViewInScroll extends GridView {

    public BuyCarGridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyCarGridViewInScroll(Context context) {
        super(context);
    }

    public BuyCarGridViewInScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用最大值的AT_MOST规格，使GridView测量出全部行的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, leaving 30 bits for the size.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
