/*
 * Binds each valuation history record into a row with order number, creation time, car style and
 * VIN, then styles the status label from the order status. Submitted and reported orders get the
 * blue stroke background and blue text. Querying, cancelled and failed orders get the gray stroke
 * background and grey4 text. A long press on the VIN line uses the listener the base adapter
 * builds from the raw VIN, and a tap on the status label goes to the inherited status click
 * listener with the row's data position.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 描述: 估价使用的历史记录适配器
 */

public class HistoryValuationRecordAdapter extends BaseHistoryRecordAdapter<BaseRecordBean>{

    public HistoryValuationRecordAdapter(Context context, int layoutId, List<BaseRecordBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, BaseRecordBean item, int position) {
        String orderNo = "订单号：" + item.orderId;
        String date = item.createTime;
        String carInfo = item.styleFullName;
        String VINNo = "VIN码：" + item.vin;

        holder.setText(R.id.tvOrderId, orderNo);
        holder.setText(R.id.tvDate, date);
        holder.setText(R.id.tvCarInfo, carInfo);

        // TextUtils.isEmpty treats null and an empty string alike, so a record with no style hides
        // the car line. The explicit true in the else branch restores the line when a reused row
        // gets a record that has a style.
        if (TextUtils.isEmpty(carInfo)){
            holder.setVisible(R.id.tvCarInfo,false);
        }else {
            holder.setVisible(R.id.tvCarInfo,true);
        }

        holder.setText(R.id.tvVin, VINNo);
        // Passes item.vin rather than the VINNo display text, so the listener receives the bare
        // code without the VIN码： prefix.
        holder.setOnLongClickListener(R.id.tvVin,setOnLongClickListener(item.vin));

        holder.setOnClickListener(R.id.tvStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a status listener is set, and position is mapped through
                // viewPosition2DataPosition before it is reported.
                if (mStatusClickListener == null) return;
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
        // Each handled status sets text, background and colour together. A status that matches
        // none of the five branches leaves all three as the reused row last had them.
        int orderStatus = item.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus,R.color.text_color_blue);
        }
        else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_QUERY.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus,R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_REPORT.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus,R.color.text_color_blue);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_CANCELED.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus,R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_ERROR.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus,R.color.grey4);
        }

    }
}
