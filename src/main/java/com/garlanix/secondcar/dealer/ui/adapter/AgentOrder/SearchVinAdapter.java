/*
 * Shows each candidate VIN prefixed with "VIN: " and highlights one row based on a public static
 * index that other code can set.
 */
package com.garlanix.secondcar.dealer.ui.adapter.AgentOrder;

import android.content.Context;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.SearchVinBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchVinAdapter extends CommonAdapter<SearchVinBean> {


    /**
     * Static, so every instance reads and writes the same value, and creating any new adapter
     * clears it to -1; nothing here calls notifyDataSetChanged when it changes, so rows restyle
     * only when next bound.
     */
    public static int currentSelect = -1;
    Context context;
    public SearchVinAdapter(Context context, int layoutId, List<SearchVinBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
        currentSelect = -1;
    }

    @Override
    protected void convert(ViewHolder holder, SearchVinBean searchVinBean, int position) {
        TextView txtVin= (TextView) holder.getView(R.id.txtVin);
        txtVin.setText("VIN: "+searchVinBean.getVinCode());
        if(currentSelect>=0) {
            // A stored index of 0 highlights the row at position 1, so a row matches when
            // currentSelect equals its position minus one.
            if (currentSelect == position-1) {
                txtVin.setTextColor(context.getResources().getColor(R.color.light_blue));
                txtVin.setBackgroundResource(R.drawable.sel_stroke_blue_radius3);
            } else {
                txtVin.setTextColor(context.getResources().getColor(R.color.final_text_dark_gray));
                txtVin.setBackgroundResource(R.drawable.sel_stroke_gray_radius3);
            }
        }
    }
}
