/*
 * Binds each policy package's name, description, price and free-order badge into a fixed item
 * layout.
 */
package com.garlanix.secondcar.dealer.ui.adapter.AgentOrder;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.AgentOrder.PolicyPackage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SetMealListAdapter extends CommonAdapter<PolicyPackage> {

    /**
     * The row layout is fixed here, so callers pass only the context and the packages.
     */
    public SetMealListAdapter(Context context, List<PolicyPackage> data) {
        super(context, R.layout.item_choose_set_meal, data);
    }

    @Override
    protected void convert(ViewHolder holder, PolicyPackage pp, int i) {
        holder.setText(R.id.tvMealName, pp.getPackageName());
        holder.setText(R.id.tvMealDes, pp.getPackageDesc());
        // strip a trailing all-zero decimal part, e.g. "99.00" -> "99"
        holder.setText(R.id.tvPrice, pp.getPackagePrice().replaceAll("\\.0+$", ""));
        // The badge shows only when the flag is exactly 1; both branches set visibility so a
        // reused row never keeps a badge from an earlier package.
        if (pp.getFreeOrderFlag() == 1) {
            holder.setVisible(R.id.tvFree, true);
        } else {
            holder.setVisible(R.id.tvFree, false);
        }
    }
}
