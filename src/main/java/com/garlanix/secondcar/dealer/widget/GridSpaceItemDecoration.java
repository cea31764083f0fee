/*
 * Gives every grid item mSpace on the left and right and 2 × mSpace below, plus 2 × mSpace above
 * for the first three adapter positions.
 */
package com.garlanix.secondcar.dealer.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        parent.getChildAdapterPosition(view);

        outRect.left = mSpace;
        outRect.right = mSpace;
        // Neighbouring items each add mSpace, so the gap between columns is 2 × mSpace, the same
        // as the gap between rows.
        outRect.bottom = mSpace * 2;

        // 前三项额外留出顶部间距
        if (parent.getChildAdapterPosition(view) <= 2) {
            outRect.top = mSpace * 2;
        }
    }

    public GridSpaceItemDecoration(int mSpace) {
        super();
        this.mSpace = mSpace;
    }
}
