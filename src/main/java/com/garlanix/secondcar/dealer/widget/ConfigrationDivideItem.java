package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Grid lines drawn per item: for each adapter position, getItemSidesIsHaveOffsets says which of
 * its sides (left, top, right, bottom) get a line. Each chosen side is also kept free by an item
 * offset of the line's width.
 */
public abstract class ConfigrationDivideItem extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mLineWidth;

    /**
     * @param lineWidthDp line width in dp (at least one pixel is drawn)
     * @param lineColor   line colour
     */
    public ConfigrationDivideItem(Context context, float lineWidthDp, int lineColor) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidthDp,
                context.getResources().getDisplayMetrics());
        mLineWidth = Math.max(1, Math.round(px));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Which sides of the item at itemPosition get a line, as {left, top, right, bottom}.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    private boolean[] sidesOf(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return new boolean[]{false, false, false, false};
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        return sides == null || sides.length < 4 ? new boolean[]{false, false, false, false} : sides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = sidesOf(view, parent);
        outRect.set(sides[0] ? mLineWidth : 0, sides[1] ? mLineWidth : 0,
                sides[2] ? mLineWidth : 0, sides[3] ? mLineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = sidesOf(child, parent);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // horizontal lines span the corners of the vertical ones, so the grid has no gaps
            int lineLeft = sides[0] ? left - mLineWidth : left;
            int lineRight = sides[2] ? right + mLineWidth : right;
            if (sides[0]) c.drawRect(left - mLineWidth, top, left, bottom, mPaint);
            if (sides[1]) c.drawRect(lineLeft, top - mLineWidth, lineRight, top, mPaint);
            if (sides[2]) c.drawRect(right, top, right + mLineWidth, bottom, mPaint);
            if (sides[3]) c.drawRect(lineLeft, bottom, lineRight, bottom + mLineWidth, mPaint);
        }
    }
}
