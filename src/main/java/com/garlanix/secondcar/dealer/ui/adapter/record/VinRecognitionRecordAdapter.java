/*
 * Binds one VIN recognition record per list row: order number, creation time, optional car model
 * line, VIN text and a status badge whose text, background and text colour follow the order
 * status. A long press on the VIN uses a handler built from the raw VIN, and a tap on the status
 * badge goes to mStatusClickListener with a data position.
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
 * Description： VIN 码识别记录
 */
public class VinRecognitionRecordAdapter extends BaseHistoryRecordAdapter<BaseRecordBean> {

    public VinRecognitionRecordAdapter(Context context, int layoutId, List<BaseRecordBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final BaseRecordBean item, final int position) {
        String orderId = "订单号：" + item.orderId;
        String createTime = item.createTime;
        String styleFullName = item.styleFullName;

        String vin = "VIN码：" + item.vin;
        holder.setText(R.id.tvOrderId, orderId);
        holder.setText(R.id.tvDate, createTime);
        // The car model line is hidden when the model name is empty and shown otherwise; its text
        // is still set so a recycled view never shows an old name.
        if (TextUtils.isEmpty(styleFullName)) {
            holder.setVisible(R.id.tvCarInfo, false);
        } else {
            holder.setVisible(R.id.tvCarInfo, true);
        }
        holder.setText(R.id.tvCarInfo, styleFullName);
        holder.setText(R.id.tvVin, vin);
        //长按 VIN
        holder.setOnLongClickListener(R.id.tvVin, setOnLongClickListener(item.vin));
        holder.setOnClickListener(R.id.tvStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener assigned after binding is still
                // reached.
                if (mStatusClickListener == null) {
                    return;
                }
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

        int orderStatus = item.orderStatus;

        // Submitted and report statuses get the blue outline with blue text; query, cancelled and
        // error get the grey outline with grey text.
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus, R.color.text_color_blue);
        } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_QUERY.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus, R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_REPORT.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus, R.color.text_color_blue);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_CANCELED.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus, R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            holder.setText(R.id.tvStatus, OrderStatus.ORDER_ERROR.getDesc());
            holder.setBackgroundRes(R.id.tvStatus, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvStatus, R.color.grey4);
        }
    }
}
