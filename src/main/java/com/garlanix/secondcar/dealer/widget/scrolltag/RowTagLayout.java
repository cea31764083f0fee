/*
 * onMeasure and onLayout run the same greedy pass over visible children: each child joins the row
 * with the least width so far, with horizontal spacing before it unless that row is empty.
 * onMeasure measures the children and sums the rows into the view's size. onLayout repeats the row
 * choice from the measured widths and places children left to right. Both passes must choose rows
 * the same way, so a change to one needs the same change in the other.
 */
package com.garlanix.secondcar.dealer.widget.scrolltag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out in a fixed number of rows (two by default), each tag going to the end of the
 * row that is shortest so far. The layout is as wide as its longest row, so in a horizontal scroll
 * view the rows scroll sideways together.
 */
public class RowTagLayout extends ViewGroup {

    /**
     * Fixed at two; every per-row array below is sized from it.
     */
    private final int mRowCount = 2;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public RowTagLayout(Context context) {
        this(context, null);
    }

    public RowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both gaps are 8 dp, converted to pixels for the current display and truncated to int.
        mHorizontalSpacing = dp(8);
        mVerticalSpacing = dp(8);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] rowWidths = new int[mRowCount];
        int[] rowHeights = new int[mRowCount];
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The width spec is UNSPECIFIED, so each tag takes its natural width whatever the
            // parent's width; the height keeps the parent's spec.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int row = shortestRow(rowWidths);
            // Example with widths 100, 60 and 50 and spacing s: 100 goes to row 0 (tie), 60 to row
            // 1, then 50 to row 1 again since 60 < 100, giving rows of 100 and 110 + s.
            if (rowWidths[row] > 0) rowWidths[row] += mHorizontalSpacing;
            rowWidths[row] += child.getMeasuredWidth();
            rowHeights[row] = Math.max(rowHeights[row], child.getMeasuredHeight());
        }
        int width = 0;
        int height = 0;
        int usedRows = 0;
        for (int r = 0; r < mRowCount; r++) {
            width = Math.max(width, rowWidths[r]);
            // Rows with no visible child keep height 0 and are not counted, so a single tag gives
            // one row's height and no vertical gap.
            if (rowHeights[r] > 0) {
                height += rowHeights[r];
                usedRows++;
            }
        }
        if (usedRows > 1) height += mVerticalSpacing * (usedRows - 1);
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY or AT_MOST spec override or cap the computed size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private int shortestRow(int[] rowWidths) {
        int row = 0;
        // Strict less-than keeps the lowest index on ties, so empty rows fill in order from row 0.
        for (int r = 1; r < rowWidths.length; r++) {
            if (rowWidths[r] < rowWidths[row]) row = r;
        }
        return row;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same row choice as onMeasure, then rows stacked from the top.
        int count = getChildCount();
        // The row of each child index; entries for GONE children stay 0 but are skipped when
        // placing.
        int[] rowOf = new int[count];
        int[] rowWidths = new int[mRowCount];
        int[] rowHeights = new int[mRowCount];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int row = shortestRow(rowWidths);
            rowOf[i] = row;
            if (rowWidths[row] > 0) rowWidths[row] += mHorizontalSpacing;
            rowWidths[row] += child.getMeasuredWidth();
            rowHeights[row] = Math.max(rowHeights[row], child.getMeasuredHeight());
        }
        int[] rowTops = new int[mRowCount];
        int top = getPaddingTop();
        for (int row = 0; row < mRowCount; row++) {
            rowTops[row] = top;
            // Each used row moves the next top down by its height plus one gap; an empty row adds
            // nothing.
            if (rowHeights[row] > 0) top += rowHeights[row] + mVerticalSpacing;
        }
        int[] rowX = new int[mRowCount];
        for (int row = 0; row < mRowCount; row++) rowX[row] = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int row = rowOf[i];
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child gets its measured size, starting from the left padding in its row and
            // top-aligned there, so shorter tags leave space below them.
            child.layout(rowX[row], rowTops[row], rowX[row] + w, rowTops[row] + h);
            rowX[row] += w + mHorizontalSpacing;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p != null;
    }
}
