/*
 * A generic RecyclerView adapter for a single layout. It inflates every row from mLayoutId, binds
 * each item through the subclass's convert, and reports clicks to an optional listener. The data
 * list can be swapped with refreshList or extended with loadList, and both redraw the whole list.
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

public abstract class  SameModeAndPriceBaseAdapter<T>  extends RecyclerView.Adapter<ViewHolder>  {
    protected  Context mContext;
    protected  int mLayoutId;
    /**
     * May be null, in which case the item count is 0 and nothing is bound.
     */
    protected  List<T> mDatas;
    protected  LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public List<T> getmDatas() {
        return mDatas;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public SameModeAndPriceBaseAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is used only to ask isEnabled whether to
        // attach a click listener.
        ViewHolder viewHolder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /**
     * Subtracts one from the adapter position, so tapping adapter position 3 reports item 2 and
     * position 0 reports nothing. Out-of-range indices and a null list are ignored. The listener
     * is read at click time, so it can be set after rows already exist.
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    position -= 1;
                    if (mDatas != null&& position >= 0 && mDatas.size()>position){
                        mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no list, nothing is bound; otherwise the holder's position is updated before
        // convert runs.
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
     * Subclasses can override this to skip the click listener for a view type; by default every
     * row is clickable.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    /**
     * Stores the given list itself rather than a copy, so later loadList calls append to the
     * caller's list.
     */
    public void refreshList(List<T> requestList){
        mDatas=requestList;
        notifyDataSetChanged();
    }

    public void loadList(List<T> requestList){
        // Does nothing while no list has been set; otherwise appends the new items and redraws the
        // whole list.
        if (mDatas==null) return;
        mDatas.addAll(requestList);
        notifyDataSetChanged();
    }


}
