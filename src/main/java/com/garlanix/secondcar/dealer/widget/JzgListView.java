/*
 * ListView that draws item dividers itself after the normal child drawing. Each frame,
 * dispatchDraw unwraps a header adapter and, when the adapter is a DividerAdapter, asks it for
 * each visible data row whether to draw a divider and whether that divider spans the full width.
 * Rows with a divider get a 1-pixel strip at their bottom edge.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.ui.adapter.common.DividerAdapter;
import com.garlanix.secondcar.dealer.utils.choosestyle.DisplayUtils;

/**
 * 必须和DividerAdapter,一块使用.用于在listview上绘制分割线.
 */
public class JzgListView extends ListView {
    /**
     * All rows in dispatchDraw share this paint, so its colour is set again before each strip is
     * drawn.
     */
    private Paint mDividerPaint = new Paint();
    private int mDividerColor; //分割线颜色
    /**
     * Measured in pixels, not dp, while the left inset below is converted from 16 dp.
     */
    private int mDividerHeight; //分割线高度
    private int mDividerLeft; //分割线左边预留宽度


    public JzgListView(Context context) {
        this(context, null);
    }

    public JzgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JzgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDividerPaint.setAntiAlias(true);
        mDividerLeft = DisplayUtils.dpToPx(context,16);
        mDividerHeight = 1;
        mDividerColor = getResources().getColor(R.color.diving_line_gray);
    }

    /**
     * Runs after super.dispatchDraw so the strips sit on top of the drawn children; adapters that
     * are not a DividerAdapter get no extra drawing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        // addHeaderView and addFooterView wrap the adapter in a HeaderViewListAdapter, so the
        // DividerAdapter check has to look at the wrapped adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }

        if (adapter == null) {
            return;
        }

        if (adapter instanceof DividerAdapter) {
            DividerAdapter dividerAdapter = (DividerAdapter) adapter;
            // Child index 0 maps to adapter position getFirstVisiblePosition minus the header
            // count. For example, first visible 3 with 1 header gives position 2, while visible
            // headers give negative positions that the check below skips.
            int firstPosition = getFirstVisiblePosition() -getHeaderViewsCount();
            for (int i = 0; i < getChildCount(); i++) {
                int position = firstPosition + i;
                if (position >= 0) {
                    View listItem = getChildAt(i);
                    boolean drawDivider = dividerAdapter.isDrawDivider(position);
                    boolean isFirstDivider = dividerAdapter.isFirstDivider(position);
                    int bottom = listItem.getBottom();
                    if (drawDivider) {
                        mDividerPaint.setColor(mDividerColor);
                        if(isFirstDivider){
                            // A full-width strip from x 0; the other branch starts at the 16 dp
                            // inset.
                            canvas.drawRect(0, bottom - mDividerHeight, getWidth(), bottom, mDividerPaint);
                        }else {
                            canvas.drawRect(mDividerLeft, bottom - mDividerHeight, getWidth(), bottom, mDividerPaint);
                        }
                    } else {
                        // With the default transfer mode, a fully transparent colour leaves the
                        // pixels under the strip unchanged.
                        mDividerPaint.setColor(Color.TRANSPARENT);
                        canvas.drawRect(mDividerLeft, bottom - mDividerHeight, getWidth(), bottom, mDividerPaint);
                    }
                }
            }
        }
    }


}
