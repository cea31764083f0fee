/*
 * Lays out a report list as one header row followed by a group row and an item row for each
 * element of itemList. Subclasses build a view holder for each of the three view types. Each
 * holder receives the index of its list element and reads headBean or itemList itself.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;

import java.util.List;

public abstract class CommonReportAdapter<P, V> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * View-type codes returned by getItemViewType and dispatched in onCreateViewHolder.
     */
    public static final int ITEM_HEADER = 0;
    public static final int ITEM_GROUP = 1;
    public static final int ITEM_LIST = 2;
    protected Context mContext;
    protected P headBean;
    protected List<V> itemList;
    protected TextViewDividerHelper textViewDividerHelper;

    public CommonReportAdapter(Context context, P headBean, List<V> itemList) {
        mContext = context;
        this.headBean = headBean;
        this.itemList = itemList;
        this.textViewDividerHelper = new TextViewDividerHelper(mContext);
    }

    public abstract CommonViewHolder getHeaderViewHolder(ViewGroup parent);

    public abstract CommonViewHolder getItemViewHolder(ViewGroup parent);

    public abstract CommonViewHolder getGroupViewHolder(ViewGroup parent);


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the three constants; any other type would leave the holder
        // null.
        CommonViewHolder holder = null;
        switch (viewType) {
            case ITEM_GROUP:
                holder = getGroupViewHolder(parent);
                break;
            case ITEM_HEADER:
                holder = getHeaderViewHolder(parent);
                break;
            case ITEM_LIST:
                holder = getItemViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Maps an adapter position to a list index: positions 1 and 2 give 0, and positions 3 and
        // 4 give 1. The header at 0 also gets 0, because (0 - 1) / 2 truncates toward zero in
        // Java.
        int itemPosition = (position - 1) / 2;
        holder.onBindViewHolder(itemPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions are group rows and even non-zero positions are item rows.
        if (position == 0) {
            return ITEM_HEADER;
        } else if (position % 2 == 1) {
            return ITEM_GROUP;
        } else {
            return ITEM_LIST;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, for the header. A three-element list gives 1
        // + 3 * 2 = 7 rows.
        if (itemList == null) {
            return 1;
        } else if (itemList.size() > 0) {
            return 1 + itemList.size() * 2;
        }
        return 1;
    }


}
