/*
 * Wraps every row in a shared container layout that holds a checkbox and adds multi-select on top
 * of CommonAdapter. Check states live in a SparseBooleanArray keyed by view position, which is the
 * data index plus a fixed header count of 1. Every read and write of that state is ignored unless
 * multi-check mode is on. In that mode, the wrapped click listener toggles the row's check state
 * instead of passing the click on, and long clicks are suppressed. Callers read the selection
 * through getCheckData or getCheckStatePostions, or delete it with removeAllChecked.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.garlanix.secondcar.dealer.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动处理 checkbox 。
 * 非多选模式时，checkbox 隐藏。多选模式时 点击每个item  自动修改 checkbox 。
 */
public abstract class BaseMultiCheckAdapter<M> extends CommonAdapter<M> {


    /**
     * Switch between normal clicks and check toggling. It is only changed through
     * setMultipleCheckMode so the reset and redraw happen with it.
     */
    protected boolean mMultipleCheckMode;
    /**
     * Maps view position to checked flag. Missing keys read as unchecked.
     */
    private SparseBooleanArray mCheckStates;
    private OnItemCheckedChangeListener mOnItemCheckedChangeListener;


    public BaseMultiCheckAdapter(Context context, int layoutId, List<M> datas) {
        super(context, layoutId, datas);

        // The data list's size is only the starting capacity. A null list throws here.
        mCheckStates = new SparseBooleanArray(datas.size());

    }


    public void setMultipleCheckMode(boolean multipleCheckMode) {
        // Setting the mode it already has does nothing, so the current checks survive repeated
        // calls.
        if (this.mMultipleCheckMode == multipleCheckMode) return;
        this.mMultipleCheckMode = multipleCheckMode;
        // The new mode is assigned first. The reset therefore only runs when entering multi-check
        // mode, because clearCheckedIds returns early when the mode is off.
        clearCheckedIds();
        // A full redraw is needed because onBindViewHolder shows or hides every checkbox based on
        // the mode.
        notifyDataSetChanged();
    }


    public void clearCheckedIds() {
        if (!mMultipleCheckMode) return;
        // Walks indexes 0 to size-1 of the state map and writes false under each index as a key.
        for (int i = 0; i < mCheckStates.size(); i++)
            updateCheckStateByPosition(i, false);
    }

    public void removeAllChecked() {
        // Returns null outside multi-check mode, so the method then does nothing.
        List<Integer> stateData = getCheckStatePostions();
        if (stateData != null && stateData.size() > 0) {
            List<M> tempList = new ArrayList<>();
            // Collects the data objects first and removes them afterwards, so earlier removals
            // cannot shift later indexes. For example, with view positions 2 and 4 checked, data
            // items 1 and 3 are gathered. Removing index 1 first would have moved item 3 to index
            // 2.
            for (Integer item : stateData) {
                tempList.add(mDatas.get(viewPosition2DataPosition(item)));
                updateCheckStateByPosition(item, false);
            }

            for (M data : tempList) {
                // Removal uses List.remove(Object), which deletes the first equal element. If two
                // items are equal, an unchecked one can be removed in place of a checked one.
                mDatas.remove(data);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        // Every listener set from outside is wrapped, so the multi-check behaviour runs before the
        // caller's listener sees any click.
        super.setOnItemClickListener(new ItemClickListnerWraper(onItemClickListener));
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        mOnItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);

        // The outer holder comes from the shared checkbox container layout rather than from the
        // delegate's layout.
        ViewHolder viewHolder = ViewHolder.createViewHolder(mContext, parent, getMultiCheckContainer());

        ViewGroup container = (ViewGroup) viewHolder.itemView.findViewById(R.id.container);
        // View.inflate with a root attaches the delegate's layout inside R.id.container and
        // returns the container itself. Child 0 is then the delegate's top view.
        ViewGroup realContainer = (ViewGroup) View.inflate(mContext, delegate.getItemViewLayoutId(), container);

        ViewGroup.LayoutParams layoutParams = realContainer.getChildAt(0).getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The delegate view's own margins and padding are set to zero so it fills the
            // container. Any spacing defined in the row layout is lost.
            marginParams.bottomMargin = marginParams.topMargin = marginParams.rightMargin = marginParams.leftMargin = 0;
        }
        realContainer.getChildAt(0).setPadding(0, 0, 0, 0);
        // Runs the base class's holder hooks and click wiring on the wrapped holder, just as a
        // normally created holder would get them.
        onViewHolderCreated(viewHolder, viewHolder.getConvertView());
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected int getMultiCheckContainer() {
        return R.layout.item_multi_check_container; //all use this container and checkbox
    }

    /**
     * Intercepts clicks and long clicks before they reach the caller's listener.
     */
    protected class ItemClickListnerWraper implements MultiItemTypeAdapter.OnItemClickListener {

        private MultiItemTypeAdapter.OnItemClickListener mListener;

        public ItemClickListnerWraper(MultiItemTypeAdapter.OnItemClickListener listener) {
            mListener = listener;
        }

        public MultiItemTypeAdapter.OnItemClickListener getWraper() {
            return mListener;
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            if (mMultipleCheckMode) {
                // The position is used as a view position to look up the check state. The root of
                // itemView must implement Checkable, or this cast throws.
                boolean checked = findCheckStateByPosition(position);
                ((Checkable) holder.itemView).setChecked(!checked);
                updateCheckStateByPosition(position, !checked);
                if (mOnItemCheckedChangeListener != null) {
                    // The listener is told about the toggle with the new state, which is the
                    // opposite of the state just read.
                    mOnItemCheckedChangeListener.onCheckedChanged((ViewGroup) view, position, !checked);
                }

            } else {
                if (mListener != null) {
                    // Outside multi-check mode, the header offset is removed before the caller's
                    // listener sees the position. For example, view position 3 is reported as data
                    // position 2.
                    mListener.onItemClick(view, holder, viewPosition2DataPosition(position));
                }
            }

        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

            // Long presses are not consumed in multi-check mode, and not when no listener was
            // given.
            if (mMultipleCheckMode || mListener == null) {
                return false;
            } else {
                return mListener.onItemLongClick(view, holder, viewPosition2DataPosition(position));
            }

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bound position is treated as a data index and shifted by the header count to find
        // its state. For example, binding position 0 reads key 1.
        boolean checkedState = findCheckStateByPosition(dataPosition2ViewPosition(position));
        ((Checkable) holder.itemView).setChecked(checkedState);
        // The checkbox is shown only in multi-check mode, so leaving the mode hides it on the next
        // redraw.
        holder.setVisible(R.id.checkbox, mMultipleCheckMode);
        super.onBindViewHolder(holder, position);
    }

    protected boolean findCheckStateByPosition(int position) {
        if (!mMultipleCheckMode) return false;
        return mCheckStates.get(position, false);
    }

    protected void updateCheckStateByPosition(int position, boolean check) {
        if (!mMultipleCheckMode) return;
        mCheckStates.put(position, check);
    }

    protected void removeCheckStateByPosition(int position) {
        if (!mMultipleCheckMode) return;
        updateCheckStateByPosition(position, false);
    }


    /**
     * Returns null instead of an empty list when nothing is checked or the mode is off. Callers
     * must check for null.
     */
    public List<M> getCheckData() {
        List<Integer> stateData = getCheckStatePostions();
        if (stateData != null && stateData.size() > 0) {
            List<M> tempList = new ArrayList<>();
            for (Integer item : stateData) {
                tempList.add(mDatas.get(viewPosition2DataPosition(item)));
            }
            if (tempList.size() > 0)
                return tempList;
        }
        return null;
    }

    public List<Integer> getCheckStatePostions() {
        if (!mMultipleCheckMode) return null;
        List<Integer> list = new ArrayList<>();
        // Scans view positions from 1 up to the item count inclusive. For example, 3 items give
        // keys 1, 2 and 3.
        for (int i = getHeaderCount(); i < getItemCount() + getHeaderCount(); i++) {
            if (findCheckStateByPosition(i)) {
                list.add(i);
            }
        }
        return list;
    }


    public int viewPosition2DataPosition(int position) {
        return position - getHeaderCount();
    }

    public int dataPosition2ViewPosition(int position) {
        return position + getHeaderCount();
    }

    /**
     * This fixed value of 1 drives both position conversions and the range scanned for checked
     * rows.
     */
    public int getHeaderCount() {
        return 1;
    }


    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(ViewGroup parent, int position, boolean checked);
    }
}
