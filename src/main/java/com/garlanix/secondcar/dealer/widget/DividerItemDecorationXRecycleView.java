/*
 * Reserves a gap after each data row in getItemOffsets and paints the divider into that same gap
 * in onDraw. Both methods use isDataRow, so a gap is reserved and a line drawn for exactly the
 * same rows. The divider's thickness comes from the drawable's intrinsic size, never less than 1
 * px.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines for an XRecyclerView list, drawn with the theme's android:listDivider. Only data
 * rows get a line: XRecyclerView's refresh header (view type 10000), load-more footer (10001)
 * and added headers (10002 and up) are skipped. VERTICAL_LIST (1) draws under each row,
 * HORIZONTAL_LIST (0) at the right of each row.
 */
public class DividerItemDecorationXRecycleView extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * XRecyclerView keeps view types from 10000 up for its own header and footer rows.
     */
    private static final int FIRST_RESERVED_VIEW_TYPE = 10000;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecorationXRecycleView(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider == null) {
            // If the theme gives no listDivider drawable, a fallback drawable is used instead, so
            // mDivider is never null after this point.
            mDivider = new DividerItemDecorationRecycleView.LineDrawable(Color.parseColor("#E5E5E5"), 1);
        }
        // Any orientation other than 0 or 1 throws IllegalArgumentException here.
        setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    private boolean isDataRow(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // A child with no holder counts as a non-data row. View type 0 passes the check, while the
        // footer type 10001 fails it.
        return holder != null && holder.getItemViewType() < FIRST_RESERVED_VIEW_TYPE;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (mOrientation == VERTICAL_LIST) {
            // In vertical mode the line spans the content width between the left and right
            // padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (!isDataRow(parent, child)) continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the row's bottom margin and follows translationY, so it
                // moves with rows that are animating. For example, bottom 200, margin 4 and
                // translationY 10.4 give top = 214.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, top, right, top + getLineHeight());
                mDivider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (!isDataRow(parent, child)) continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This works like the vertical case on the x axis, using the right margin and
                // translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, top, left + getLineWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    private int getLineHeight() {
        // Drawables without an intrinsic size report -1, so the max turns -1 into 1 and the line
        // stays at least 1 px thick.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int getLineWidth() {
        return Math.max(1, mDivider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isDataRow(parent, view)) {
            // Non-data rows get no gap, so nothing is drawn after them either.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            // The bottom offset equals the drawn line height, so the line fills exactly the space
            // left under the row.
            outRect.set(0, 0, 0, getLineHeight());
        } else {
            outRect.set(0, 0, getLineWidth(), 0);
        }
    }
}
