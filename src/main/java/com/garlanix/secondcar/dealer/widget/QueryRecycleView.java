/*
 * Adds a sticky header to SmartRecycleView: a scroll listener registered at construction shows the
 * view passed to setStickyGroupView once the first visible row is position 1 or later, and hides
 * it while row 0 is visible.
 */
package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class QueryRecycleView extends SmartRecycleView {

    private View stickyGroupView;

    public QueryRecycleView(Context context) {
        this(context, null);
    }

    public QueryRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QueryRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (stickyGroupView == null) return;
                // The list must use a LinearLayoutManager or a subclass, or this cast fails.
                // Visibility changes only on scroll events, not when the sticky view is set.
                int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

                if (firstVisibleItemPosition >= 1) {
                    stickyGroupView.setVisibility(VISIBLE);
                } else {
                    stickyGroupView.setVisibility(GONE);
                }
            }
        });
    }

    public void setStickyGroupView(View view) {
        this.stickyGroupView = view;
    }
}
