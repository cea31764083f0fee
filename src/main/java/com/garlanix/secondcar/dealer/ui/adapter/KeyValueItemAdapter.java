/*
 * Fills each RecyclerView row with the key and value of one KeyValueItem, and leaves holder
 * creation to the CommonAdapter base.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.KeyValueItem;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class KeyValueItemAdapter extends CommonAdapter<KeyValueItem> {
    public KeyValueItemAdapter(Context context, int layoutId, List<KeyValueItem> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, KeyValueItem keyValueItem) {
        holder.setText(R.id.tvKey, keyValueItem.getKey());
        holder.setText(R.id.tvValue, keyValueItem.getValue());
        // Exactly one of the two dividers is visible in each row, chosen by the item's showDivider
        // flag.
        holder.setVisible(R.id.vDivider, keyValueItem.isShowDivider());
        holder.setVisible(R.id.vDivider2, !keyValueItem.isShowDivider());
    }
}
