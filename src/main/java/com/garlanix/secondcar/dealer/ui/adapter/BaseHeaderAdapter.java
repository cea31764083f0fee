/*
 * RecyclerView adapter base that inflates one layout for every row and leaves binding to the
 * subclass's convert. Click and long-click listeners are attached once per holder when it is
 * created. They treat adapter position 0 as a header, so they subtract one before indexing into
 * the data list. refreshList swaps the list reference, while loadList appends to the list already
 * held. Both redraw every row afterwards.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.OnItemClickListener;

import java.util.List;

public abstract class BaseHeaderAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    protected Context mContext;

    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;

    public BaseHeaderAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes a null convert view and position -1, so a fresh holder is inflated from mLayoutId
        // each time. Its position is filled in later by onBindViewHolder.
        ViewHolder holder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        setListener(parent, holder, viewType);
        return holder;
    }


    /**
     * getAdapterPosition returns -1 when the holder is no longer bound. After the minus one this
     * gives -2, which the range checks below reject.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // Subclasses can return false for a view type to leave those rows with no click or
        // long-click handling.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Adapter position 0 is taken as the header row. For example, a tap at adapter
                    // position 3 reports mDatas.get(2) with position 2.
                    int position = getPosition(viewHolder) - 1;
                    // Drops taps on the header, on unbound holders, and on positions past the end
                    // of a list that has shrunk.
                    if (position < 0 || position >= mDatas.size()) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder) - 1;
                    if (position < 0 || position >= mDatas.size()) {
                        return false;
                    }
                    // Returning the listener's result lets it decide whether the long press is
                    // consumed. With no listener set, false is returned and the press is not
                    // consumed.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null list binds nothing, which matches getItemCount reporting zero.
        if (mDatas == null) return;
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public abstract void convert(ViewHolder holder, T t);

    /**
     * The adapter keeps the caller's list object instead of a copy. Passing null is allowed and
     * empties the view.
     */
    public void refreshList(List<T> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public void loadList(List<T> list) {
        // Nothing happens when no list is held yet, so the first page must go through refreshList
        // or the constructor.
        if (mDatas == null) {
            return;
        }
        // Appends into the same list object the caller gave earlier, so that caller sees the new
        // items too.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
