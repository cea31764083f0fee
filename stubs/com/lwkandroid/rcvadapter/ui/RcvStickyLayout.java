package com.lwkandroid.rcvadapter.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lwkandroid.rcvadapter.RcvSectionAdapter;
import com.lwkandroid.rcvadapter.bean.RcvSectionWrapper;
import com.lwkandroid.rcvadapter.holder.RcvHolder;

/**
 * Stand-in for the lwkandroid RcvAdapter library: a small working replacement written from this
 * app's callers. Laid over a RecyclerView with a RcvSectionAdapter, it shows the label of the
 * section the list is in at its top, pushed up by the next label as that scrolls in.
 */
public class RcvStickyLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private RcvSectionAdapter mAdapter;
    private RcvHolder mStickyHolder;
    private int mCurrentPosition = -1;

    public RcvStickyLayout(Context context) {
        super(context);
    }

    public RcvStickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RcvStickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The RecyclerView must already have its RcvSectionAdapter and a LinearLayoutManager.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (!(recyclerView.getAdapter() instanceof RcvSectionAdapter)) {
            throw new IllegalStateException("RcvStickyLayout needs a RecyclerView with a RcvSectionAdapter");
        }
        mRecyclerView = recyclerView;
        mAdapter = (RcvSectionAdapter) recyclerView.getAdapter();
        removeAllViews();
        mStickyHolder = mAdapter.onCreateViewHolder(this, RcvSectionAdapter.VIEW_TYPE_SECTION);
        addView(mStickyHolder.itemView);
        setVisibility(GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickyView();
            }
        });
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mCurrentPosition = -1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateStickyView();
                    }
                });
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                updateStickyView();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void updateStickyView() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int sectionPosition = first == RecyclerView.NO_POSITION ? -1 : mAdapter.findSectionPosition(first);
        if (sectionPosition < 0) {
            setVisibility(GONE);
            mCurrentPosition = -1;
            return;
        }
        setVisibility(VISIBLE);
        if (sectionPosition != mCurrentPosition) {
            RcvSectionWrapper wrapper = (RcvSectionWrapper) mAdapter.getDatas().get(sectionPosition - mAdapter.getHeadCounts());
            mAdapter.onBindSectionView(mStickyHolder, wrapper.getSection(), sectionPosition);
            mCurrentPosition = sectionPosition;
        }
        // The next label pushes this one up as it reaches it.
        float translation = 0;
        int next = mAdapter.findNextSectionPosition(first);
        View nextView = next < 0 ? null : layoutManager.findViewByPosition(next);
        int stickyHeight = mStickyHolder.itemView.getHeight();
        if (nextView != null && nextView.getTop() < stickyHeight) {
            translation = nextView.getTop() - stickyHeight;
        }
        mStickyHolder.itemView.setTranslationY(translation);
    }
}
