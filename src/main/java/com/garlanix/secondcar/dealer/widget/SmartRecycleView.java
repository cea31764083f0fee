package com.garlanix.secondcar.dealer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the adapter's rows. Headers may be added before or after
 * setAdapter; the adapter given is wrapped so that positions 0..getHeadViewCount()-1 are the
 * headers and the data rows follow. The wrapped adapter's own notifications are passed on,
 * shifted by the header count.
 */
public class SmartRecycleView extends RecyclerView {

    /**
     * Header view types are counted from here, far above the types the app's adapters use.
     */
    private static final int HEADER_TYPE_BASE = 100000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private int mNextHeaderType = HEADER_TYPE_BASE;

    private HeaderAdapter mHeaderAdapter;

    public SmartRecycleView(Context context) {
        this(context, null);
    }

    public SmartRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.release();
        }
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextHeaderType++);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    /**
     * Removes the header at index (0 is the first one added).
     */
    public void removeHeaderView(int index) {
        if (index < 0 || index >= mHeaderViews.size()) {
            return;
        }
        mHeaderViews.remove(index);
        mHeaderTypes.remove(index);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyItemRemoved(index);
        }
    }

    public int getHeadViewCount() {
        return mHeaderViews.size();
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter mInner;

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadViewCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadViewCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // moves of several rows have no shifted form; redraw everything
                notifyDataSetChanged();
            }
        };

        HeaderAdapter(Adapter inner) {
            mInner = inner;
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeadViewCount()) {
                return mHeaderTypes.get(position);
            }
            return mInner.getItemViewType(position - getHeadViewCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = mHeaderTypes.indexOf(viewType);
            if (index >= 0) {
                View header = mHeaderViews.get(index);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new HeaderHolder(header);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < getHeadViewCount()) {
                return;
            }
            mInner.onBindViewHolder(holder, position - getHeadViewCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position < getHeadViewCount()) {
                return;
            }
            mInner.onBindViewHolder(holder, position - getHeadViewCount(), payloads);
        }

        @Override
        public int getItemCount() {
            return getHeadViewCount() + mInner.getItemCount();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
