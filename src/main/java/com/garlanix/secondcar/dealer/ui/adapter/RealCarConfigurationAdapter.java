/*
 * Shows a car's configuration entries as name/value rows. The constructor pads an odd-length list
 * with one empty entry so that the count is even. onBindViewHolder fills each row, clearing the
 * texts and hiding the divider when data is empty so that recycled rows are reset.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;

import java.util.List;

public class RealCarConfigurationAdapter extends RecyclerView.Adapter<RealCarConfigurationAdapter.VipPrivilegeViewHolder> {

    Context context;
    /**
     * Holds the caller's list itself, so the padding entry added in the constructor also appears
     * in that list.
     */
    List<CarResouceDetailResponse.DetailBean.CarConfigBean> list;

    public RealCarConfigurationAdapter(Context context, List<CarResouceDetailResponse.DetailBean.CarConfigBean> list) {
        this.context = context;
        this.list = list;
        // Pads to an even size, so 5 entries become 6; an even-length or null list is left
        // unchanged. The padding entry shows blank as long as its getters return null or empty.
        if (list != null && list.size() % 2 == 1) {
            list.add(new CarResouceDetailResponse.DetailBean.CarConfigBean());
        }
    }

    @Override
    public VipPrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipPrivilegeViewHolder(LayoutInflater.from(context).inflate(R.layout.real_car_configuration_item, null, false));
    }

    @Override
    public void onBindViewHolder(VipPrivilegeViewHolder holder, int position) {
        CarResouceDetailResponse.DetailBean.CarConfigBean item = list.get(position);
        if (!TextUtils.isEmpty(item.getConfigName())) {
            holder.configrationName.setText(item.getConfigName());
        } else {
            holder.configrationName.setText("");
        }
        // The divider is visible only when the row has a value.
        if (!TextUtils.isEmpty(item.getConfigValue())) {
            holder.devider.setVisibility(View.VISIBLE);
            holder.configrationValue.setText(item.getConfigValue());
        } else {
            holder.devider.setVisibility(View.GONE);
            holder.configrationValue.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the name, value and divider views of one row so binding does not look them up again.
     */
    class VipPrivilegeViewHolder extends RecyclerView.ViewHolder {

        public VipPrivilegeViewHolder(View itemView) {
            super(itemView);
            configrationName = (TextView) itemView.findViewById(R.id.configrationName);
            configrationValue = (TextView) itemView.findViewById(R.id.configrationValue);
            devider = itemView.findViewById(R.id.divider);
        }

        TextView configrationName, configrationValue;
        View devider;

    }
}
