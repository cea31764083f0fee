/*
 * Renders vehicle condition choices with a name, description and per-item color, and keeps at most
 * one item marked as selected. Selection is held in the items themselves, and setItemSelected and
 * update change the list and then notify the view.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.VehicleConditionItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 车况
 */

public class VehicleConditionAdapter extends CommonAdapter<VehicleConditionItem> {

    private Context context;

    public VehicleConditionAdapter(Context context, int layoutId,
                                   List<VehicleConditionItem> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, VehicleConditionItem item, int position) {
        // The whole row's background switches between selected and normal drawables based on the
        // item's flag.
        holder.getConvertView().setBackgroundResource(item.isSelected() ? R.drawable.vehicle_condition_text_selected
                : R.drawable.vehicle_condition_text_normal);

        TextView tvName = holder.getView(R.id.tv_state_name);
        TextView tvDescription = holder.getView(R.id.tv_state_desc);

        tvName.setText(item.getName());
        // The item supplies a color resource id, which is resolved through the stored context.
        tvName.setTextColor(context.getResources().getColor(item.getColor()));
        tvDescription.setText(item.getDescription());
    }

    /**
     * Empties the adapter's own list and copies in the new items, so later changes to the argument
     * list do not reach the adapter.
     */
    public void update(List<VehicleConditionItem> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears every selected flag before setting the new one, so only one item is selected
     * afterwards; position must be a valid index in the current list.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < mDatas.size(); i++) {
            VehicleConditionItem item = mDatas.get(i);
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
        mDatas.get(position).setSelected(true);
        // The whole range is refreshed because the previously selected row may be anywhere in the
        // list.
        notifyItemRangeChanged(0, mDatas.size());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
