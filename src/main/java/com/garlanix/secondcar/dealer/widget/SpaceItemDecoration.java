/*
 * Gives every RecyclerView item xSpace on its left and right and ySpace below it. The item at
 * adapter position 0 also gets ySpace above, so the top of the list has the same gap that
 * separates the items.
 */
package com.garlanix.secondcar.dealer.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int xSpace;
    int ySpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right=outRect.left=xSpace;
        outRect.bottom=ySpace;
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.top=ySpace;
        }
    }

    public SpaceItemDecoration(int space){
        xSpace=ySpace=space;
    }
    public SpaceItemDecoration(int xSpace, int ySpace){
        this.xSpace=xSpace;
        this.ySpace=ySpace;
    }
}
