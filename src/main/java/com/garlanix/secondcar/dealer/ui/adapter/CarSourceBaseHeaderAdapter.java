/*
 * Generic RecyclerView adapter base in which every row is inflated from one layout id through the
 * zhy ViewHolder helper, and subclasses fill each row in convert. A row click is forwarded to an
 * optional OnItemClickListener with the row's adapter position. The list reference can be swapped
 * with refreshList or appended to with loadList; both redraw every row.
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

public abstract class CarSourceBaseHeaderAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CarSourceBaseHeaderAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it show only after a
     * notify call.
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        // The listener is attached once per holder at creation and reads the position at click
        // time, so a recycled holder reports its current row.
        setListener(parent, holder, viewType);
        return holder;
    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        return position;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // Subclasses can return false from isEnabled for view types that should ignore clicks.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // The data argument is always passed as null, so listeners must look the item
                    // up from the position.
                    mOnItemClickListener.onItemClick(parent, v, null, position);
                }
            }
        });

    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no list bound there is nothing to fill; getItemCount also returns 0 in that case.
        if (mDatas == null) return;
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getItemCount() {
        int itemCount = mDatas != null ? mDatas.size() : 0;
        return itemCount;
    }

    /**
     * Replaces the reference, which also works when the previous list was null, then redraws every
     * row.
     */
    public void refreshList(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place. While no list is set, the call drops the data and
     * triggers no refresh.
     */
    public void loadList(List<T> datas) {
        if (mDatas == null) return;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
