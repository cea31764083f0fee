/*
 * Generic RecyclerView adapter that inflates every item from one layout and leaves binding to
 * convert in subclasses. Click and long-click listeners are attached once per ViewHolder when it
 * is created and look up the item at click time, so recycled holders report the current position
 * and data. The backing list is held by reference: refreshList swaps it and loadList appends to
 * it.
 */
package com.garlanix.secondcar.dealer.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        // getAdapterPosition gives the position after pending updates, or NO_POSITION while the
        // item is being removed.
        return viewHolder.getAdapterPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built each time, with no convert view and position -1; onBindViewHolder
        // sets the real position.
        final ViewHolder viewHolder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // View types for which isEnabled returns false get no click handling.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // A click on a holder whose item is gone is ignored rather than indexing the
                    // list with -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    if (position == RecyclerView.NO_POSITION) return false;
                    // The long click is consumed only if the listener returns true.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }


    @Override
    public int getItemCount() {
        // The list must be non-null because its size is read directly.
        return mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T t);

    public void refreshList(List<T> datas){
        // Keeps the caller's list itself, so later changes to that list, including loadList calls,
        // change what is shown.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void loadList(List<T> datas){
        // Appends in place, so the current list must support addAll; a fixed-size or immutable
        // list throws UnsupportedOperationException.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

}
