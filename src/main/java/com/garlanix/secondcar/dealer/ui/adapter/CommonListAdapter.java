/*
 * Generic single-layout RecyclerView adapter base in which rows are inflated through the zhy
 * ViewHolder helper and filled by a subclass's convert. Click and long click are forwarded to an
 * optional OnItemClickListener together with the row's data item and position.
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

public abstract class CommonListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    /**
     * datas must be non-null, because getItemCount and onBindViewHolder use it without a check.
     */
    public CommonListAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        setListener(parent, holder, viewType);
        return holder;
    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        return position;
    }

    /**
     * Both listeners are attached once per holder at creation. Returning false from isEnabled for
     * a view type skips both.
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // no longer tied to a data position, for example right after a removal and
                    // before the next layout. The click is then ignored instead of indexing the
                    // list with -1.
                    if (position < 0) return;
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    if (position < 0) return false;
                    // The listener's return value decides whether the long click is consumed.
                    // Without a listener or a valid position the method returns false, so the
                    // view's default handling continues.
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
        // The holder's stored position is updated before convert, so it matches the row being
        // filled.
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        int itemCount = mDatas.size();
        return itemCount;
    }

    public abstract void convert(ViewHolder holder, T t);
}
