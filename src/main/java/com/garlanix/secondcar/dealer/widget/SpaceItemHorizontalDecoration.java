/*
 * Adds mSpace pixels below every RecyclerView item; the other sides keep the zero offsets set by
 * the base class.
 */
package com.garlanix.secondcar.dealer.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemHorizontalDecoration extends RecyclerView.ItemDecoration{
    int mSpace=0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom=mSpace;
    }

    public SpaceItemHorizontalDecoration(int space){
        mSpace=space;
    }
}
