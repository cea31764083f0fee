package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView placed inside a scrolling page: measured with auto-measure (callers
 * also switch it on), the list takes the full height of all its rows and leaves vertical
 * scrolling to the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // every row is laid out already, the enclosing page scrolls
        return false;
    }
}
