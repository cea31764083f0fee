/*
 * Imitates the RcvAdapter library's section adapter, so it proves nothing about the real class. It
 * keeps its own copy of the given list, with header views placed first, and each header gets a
 * view type of 100000 plus its index. Section and data rows inflate the layouts named by the
 * abstract getters.
 */
package com.lwkandroid.rcvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lwkandroid.rcvadapter.bean.RcvSectionWrapper;
import com.lwkandroid.rcvadapter.holder.RcvHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lwkandroid RcvAdapter library: a small working replacement written from this
 * app's callers. A RecyclerView adapter over a list of section labels and data rows, below any
 * header views. The positions given to onBindSectionView / onBindDataView are adapter positions
 * (header views counted).
 */
public abstract class RcvSectionAdapter<S, D> extends RecyclerView.Adapter<RcvHolder> {
    public static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_DATA = 2;
    private static final int VIEW_TYPE_HEADER_BASE = 100000;

    protected Context mContext;
    private final List<RcvSectionWrapper<S, D>> mDataList = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();

    public RcvSectionAdapter(Context context, List<RcvSectionWrapper<S, D>> datas) {
        mContext = context;
        if (datas != null) {
            mDataList.addAll(datas);
        }
    }

    public abstract int getSectionLayoutId();

    public abstract void onBindSectionView(RcvHolder holder, S section, int position);

    public abstract int getDataLayoutId();

    public abstract void onBindDataView(RcvHolder holder, D data, int position);

    public void addHeaderView(View... views) {
        for (View view : views) {
            mHeaderViews.add(view);
        }
        notifyDataSetChanged();
    }

    public int getHeadCounts() {
        return mHeaderViews.size();
    }

    public List<RcvSectionWrapper<S, D>> getDatas() {
        return mDataList;
    }

    /**
     * Adapter position of the section label at or before position, or -1 (e.g. over a header).
     */
    public int findSectionPosition(int position) {
        for (int i = position - getHeadCounts(); i >= 0; i--) {
            if (i < mDataList.size() && mDataList.get(i).isSection()) {
                return i + getHeadCounts();
            }
        }
        return -1;
    }

    /**
     * Adapter position of the first section label after position, or -1.
     */
    public int findNextSectionPosition(int position) {
        for (int i = Math.max(position - getHeadCounts() + 1, 0); i < mDataList.size(); i++) {
            if (mDataList.get(i).isSection()) {
                return i + getHeadCounts();
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadCounts()) {
            return VIEW_TYPE_HEADER_BASE + position;
        }
        return mDataList.get(position - getHeadCounts()).isSection() ? VIEW_TYPE_SECTION : VIEW_TYPE_DATA;
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= VIEW_TYPE_HEADER_BASE) {
            View header = mHeaderViews.get(viewType - VIEW_TYPE_HEADER_BASE);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            RcvHolder holder = new RcvHolder(header);
            holder.setIsRecyclable(false);
            return holder;
        }
        int layoutId = viewType == VIEW_TYPE_SECTION ? getSectionLayoutId() : getDataLayoutId();
        return new RcvHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RcvHolder holder, int position) {
        if (position < getHeadCounts()) {
            return;
        }
        RcvSectionWrapper<S, D> wrapper = mDataList.get(position - getHeadCounts());
        if (wrapper.isSection()) {
            onBindSectionView(holder, wrapper.getSection(), position);
        } else {
            onBindDataView(holder, wrapper.getData(), position);
        }
    }

    @Override
    public int getItemCount() {
        return getHeadCounts() + mDataList.size();
    }
}
