/*
 * Shows a list of policy names and highlights the one chosen via setItemSelectChange. The choice
 * lives only in currentSelect, so every change rebinds all rows, and rows keep their layout
 * styling until something is chosen.
 */
package com.garlanix.secondcar.dealer.ui.adapter.AgentOrder;

import android.content.Context;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.ConditionAddBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConditionAddAdapter extends CommonAdapter<ConditionAddBean> {


    /**
     * Index of the chosen entry, or -1 when nothing is chosen; the constructor resets it to -1
     * again.
     */
    private int currentSelect = -1;
    Context context;
    public ConditionAddAdapter(Context context, int layoutId, List<ConditionAddBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
        currentSelect = -1;
    }

    /**
     * Any int is accepted, and the whole list is rebound so the previously highlighted row returns
     * to gray.
     */
    public void setItemSelectChange(int position) {
        currentSelect = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ConditionAddBean conditionAddBean, int position) {
        TextView txtVin= (TextView) holder.getView(R.id.txtVin);
        txtVin.setText(conditionAddBean.getPolicyName());
        if(currentSelect>=0) {
            // Rows are matched one position later than the stored index, e.g. after
            // setItemSelectChange(2) the row at position 3 turns blue and every other row gray.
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
