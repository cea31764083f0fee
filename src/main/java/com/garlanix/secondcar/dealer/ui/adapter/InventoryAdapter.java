/*
 * Lists stock entries in a RecyclerView under one fixed header row at adapter position 0. Each
 * list row at adapter position p shows dataList entry p - 1: onBindViewHolder and the click
 * listener both subtract one, and getItemCount adds one for the header. Holders bind themselves
 * through CommonViewHolder.onBindViewHolder and read the adapter's shared dataList, so the data
 * should be replaced through setData, which also refreshes the views. Rows whose on-sale count is
 * zero are drawn grey and disabled, and their arrow is hidden.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter<T extends StockDetailBean> extends RecyclerView.Adapter<CommonViewHolder> {
    public static final int ITEM_HEADER = 0;
    public static final int ITEM_LIST = 1;
    protected List<T> dataList;
    private Context mContext;
    private InventoryAdapter.OnItemClickListener mOnItemClickListener;

    public InventoryAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<>();
    }

    public void setData(List<T> data) {
        // A null or empty list is ignored and the current rows stay on screen; otherwise its
        // contents are copied into the adapter's own list.
        if (data == null || data.size() == 0) return;
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder;
        if (viewType == ITEM_HEADER) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_inventory_group, parent, false);
            // The header has nothing to bind and gets no click listener.
            viewHolder = new CommonViewHolder(headerView) {
                @Override
                public void onBindViewHolder(int position) {
                }
            };
        } else {
            View inventoryListView = LayoutInflater.from(mContext).inflate(R.layout.item_inventory, parent, false);
            viewHolder = new InventoryAdapter.InventoryViewHolder(inventoryListView);
            setListener(parent, viewHolder, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Row 0 is the header, so list rows map to dataList index position - 1
        int pos = position >= 1 ? position - 1 : 0;
        // The header also receives 0, which its empty bind ignores.
        holder.onBindViewHolder(pos);
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // The count includes one extra row for the header, so an empty list still shows the header
        // row.
        return dataList.size() + 1;
    }

    protected void setListener(final ViewGroup parent, final CommonViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Subtracting one turns the adapter position into a dataList index, so the
                    // first list row, at adapter position 1, reports 0, which matches getItem.
                    int position = viewHolder.getAdapterPosition() - 1;
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
    }

    public void setOnItemClickListener(InventoryAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return ITEM_HEADER;
        else return ITEM_LIST;
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);

    }

    class InventoryViewHolder extends CommonViewHolder {
        TextView tvLicenseDate;
        TextView tvSaleInfo;
        ImageView ivRightArrow;
        /**
         * Holds the text view's own colors, saved on first bind, so a holder that was greyed out
         * can get them back when it is reused for an item that is on sale.
         */
        private ColorStateList saleInfoColors;

        public InventoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            StockDetailBean bean = dataList.get(position);
            if (saleInfoColors == null) saleInfoColors = tvSaleInfo.getTextColors();
            tvLicenseDate.setText(String.format("%s上牌", bean.buyCarYear));
            // With a zero on-sale count the row is greyed and disabled and its arrow is hidden.
            // The else branch undoes each of these, because a recycled holder may have been greyed
            // for an earlier item.
            if (bean.onSale == 0) {
                String saleInfo = String.format("在售：%s   |   30天库存：%s", bean.onSale, bean.stock);
                tvSaleInfo.setText(new TextViewDividerHelper(mContext).getSpannableString(saleInfo));
                itemView.setEnabled(false);
                ivRightArrow.setVisibility(View.GONE);
                tvSaleInfo.setTextColor(mContext.getResources().getColor(R.color.hint_text_grey));
                tvLicenseDate.setTextColor(mContext.getResources().getColor(R.color.hint_text_grey));
            } else {
                tvSaleInfo.setText(StringUtil.getFormatSaleInfo(mContext, bean.onSale, bean.stock));
                itemView.setEnabled(true);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvSaleInfo.setTextColor(saleInfoColors);
                tvLicenseDate.setTextColor(mContext.getResources().getColor(R.color.black_grey));
            }
        }
    }
}
