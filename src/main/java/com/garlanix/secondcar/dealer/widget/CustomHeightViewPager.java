/*
 * A ViewPager whose height is forced to a stored pixel height per page instead of following its
 * content. addHeight records heights by page index, resetHeight selects a page and applies its
 * height to the layout params, and onMeasure then measures with exactly that height.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * build the pager,but the pager has specific height
 */
public class CustomHeightViewPager extends ViewPager {
    private Map<Integer, Integer> map;
    private int currentPage;

    public CustomHeightViewPager(Context context) {
        super(context);
        map = new HashMap<>(2);
    }

    public CustomHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new HashMap<>(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a stored height for the current page the pager measures zero tall; for example
        // after addHeight(1, 600) and resetHeight(1) it measures exactly 600 px.
        int height = (map.size() > 0 && map.containsKey(currentPage)) ? map.get(currentPage) : 0;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    public void resetHeight(int current) {
        currentPage = current;
        // The cast requires the parent to supply MarginLayoutParams; for a page with no stored
        // height, currentPage still changes but the params stay untouched.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (map.size() > 0 && map.containsKey(currentPage)) {
            if (layoutParams == null) {
                layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, map.get(current));
            } else {
                layoutParams.height = map.get(current);
            }
            setLayoutParams(layoutParams);
        }
    }

    public void addHeight(int index, int height) {
        map.put(index, height);
    }

}
