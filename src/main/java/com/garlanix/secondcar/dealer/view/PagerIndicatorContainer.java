/*
 * Horizontal row of dot indicators. initIndicators builds one ImageView per item and selects the
 * first one. setItemSelected then moves the selected state by child index, so it only has an
 * effect once initIndicators has added children.
 */
package com.garlanix.secondcar.dealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

public class PagerIndicatorContainer extends LinearLayout {

    public PagerIndicatorContainer(Context context) {
        this(context, null);
    }

    public PagerIndicatorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicatorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * A count of zero or less leaves existing dots untouched. Otherwise the old dots are removed
     * first, so repeated calls rebuild the row rather than append to it.
     */
    public void initIndicators(int count) {
        if (count > 0) {
            // This is 5 dp converted to pixels and applied on each side, so adjacent dots sit 10
            // dp apart.
            int margin = DisplayUtils.dpToPx(getContext(), 5);
            removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView indicator = new ImageView(getContext());
                indicator.setBackgroundResource(R.drawable.dot_pager_indicator);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                this.addView(indicator, layoutParams);
            }

            // Because count > 0, a child at index 0 always exists, and the first dot starts
            // selected.
            getChildAt(0).setSelected(true);
        }
    }

    /**
     * An out-of-range index clears every dot, since no child index matches it.
     */
    public void setItemSelected(int selected) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(selected == i);
        }
    }
}
