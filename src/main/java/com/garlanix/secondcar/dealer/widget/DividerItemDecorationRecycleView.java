/*
 * getItemOffsets reserves room at the bottom or the right of every item, as thick as the divider's
 * intrinsic size but at least 1 px. onDraw paints the divider into that room for each attached
 * child, allowing for its margins and its translation. The orientation is fixed in the
 * constructor, and any value other than 0 or 1 throws.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines for a RecyclerView, drawn with the theme's android:listDivider. VERTICAL_LIST
 * (1) draws a line under every item, HORIZONTAL_LIST (0) a line at the right of every item; a
 * grid gets both when both decorations are added.
 */
public class DividerItemDecorationRecycleView extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecorationRecycleView(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The styled attributes are recycled once the drawable has been read.
        a.recycle();
        if (mDivider == null) {
            // a theme without listDivider still gets a 1 px light grey line
            mDivider = new LineDrawable(Color.parseColor("#E5E5E5"), 1);
        }
        setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawBelow(c, parent);
        } else {
            drawRight(c, parent);
        }
    }

    private void drawBelow(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The line extends past the item's right edge by the line width, so in a grid that
            // also has right-hand lines, the corner where the two lines cross is filled.
            int right = child.getRight() + params.rightMargin + getLineWidth();
            // Adding the translation keeps the line under the item while it moves in an item
            // animation.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + getLineHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawRight(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The translation is added here for the same reason, so the line follows an item that
            // moves sideways.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int right = left + getLineWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private int getLineHeight() {
        // A drawable without an intrinsic size reports -1, so at least 1 px is used to keep the
        // line visible.
        return Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int getLineWidth() {
        return Math.max(1, mDivider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // The offsets match the drawn thickness, so the line sits in empty space and does not
            // cover the next item.
            outRect.set(0, 0, 0, getLineHeight());
        } else {
            outRect.set(0, 0, getLineWidth(), 0);
        }
    }

    /**
     * A colour with a fixed thickness, used when the theme gives no divider.
     */
    static class LineDrawable extends ColorDrawable {
        private final int mSize;

        /**
         * The thickness is kept so getIntrinsicHeight and getIntrinsicWidth can report it, since a
         * plain ColorDrawable reports no size of its own.
         */
        LineDrawable(int color, int size) {
            super(color);
            mSize = size;
        }

        @Override
        public int getIntrinsicHeight() {
            // Both dimensions give the same size, so the line has this thickness in either
            // orientation.
            return mSize;
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }
    }
}
