/*
 * Binds fast valuation records to rows showing order number, date, car style, a mileage/time/city
 * line and a fixed price label.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.Fast2JZValuationBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class Fast2JZValuationRecordAdapter extends BaseHistoryRecordAdapter<Fast2JZValuationBean> {

    Context context;

    public Fast2JZValuationRecordAdapter(Context context, int layoutId, List<Fast2JZValuationBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Fast2JZValuationBean bean, int position) {
        String orderNo = "订单号：" + bean.orderId;
        String orderDate = bean.createTime;
        String orderCarStyle = bean.carFullStyleName;
        // For mileage 5 this gives "5万公里 | <onTime> | <city>"; unlike the accurate-valuation row,
        // no suffix follows onTime.
        String orderCarPropetry = bean.mileage + "万公里" + " | " + bean.onTime + " | " + bean.city;

        holder.setText(R.id.tvOrderNO, orderNo);
        holder.setText(R.id.tvOrderDate, orderDate);
        holder.setText(R.id.tvOrderCarStyle, orderCarStyle);
        holder.setText(R.id.tvOrderCarPropetry, orderCarPropetry);
        // The price text is the same constant on every row; the bean's own values play no part in
        // it.
        holder.setText(R.id.tvOrderGold, "¥ 100");

    }
}
