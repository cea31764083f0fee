/*
 * Binds each insurance query record into a row with order number, creation time, car style, VIN
 * and plate number, and turns the right-hand operation label into a status badge. Here tvOrderGold
 * displays the VIN, with a long-press listener that the base adapter builds from the raw VIN. The
 * left operation label is always hidden, and taps on the right one go to the inherited status
 * click listener with the row's data position. Submitted and reported statuses get a blue stroke
 * and blue text, while querying, cancelled and failed ones get a gray stroke and grey4 text.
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
 * 描述:    保险查询记录
 */

public class InsuranceRecordAdapter extends BaseHistoryRecordAdapter<BaseRecordBean>{

    public InsuranceRecordAdapter(Context context, int layoutId, List<BaseRecordBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, BaseRecordBean item, int position) {
        String orderNO = "订单号：" + item.orderId;
        String date = item.createTime;
        String styleName = item.styleFullName;
        String VINNo = "VIN码：" + item.vin;
        holder.setText(R.id.tvOrderNO, orderNO);
        holder.setText(R.id.tvOrderDate, date);
        holder.setText(R.id.tvOrderCarStyle, styleName);

        // A null or empty style hides the style line, and the else branch shows it again for
        // reused rows.
        if (TextUtils.isEmpty(styleName)){
            holder.setVisible(R.id.tvOrderCarStyle,false);
        }else {
            holder.setVisible(R.id.tvOrderCarStyle,true);
        }
        // In this layout the gold field holds the VIN码： line rather than a price.
        holder.setText(R.id.tvOrderGold, VINNo);
        holder.setOnLongClickListener(R.id.tvOrderGold,setOnLongClickListener(item.vin));
        holder.setText(R.id.tvOrderCarNo, item.plateNumber);
        // The plate line shows only when plateNumber is non-empty, so a null or empty plate hides
        // the view even though its text was set just above.
        holder.setVisible(R.id.tvOrderCarNo,!TextUtils.isEmpty(item.plateNumber));
        // Only the right operation label is used, and the left one is hidden on every bind.
        holder.setVisible(R.id.tvOrderOperaLeft, false);
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any status listener is set does nothing.
                if (mStatusClickListener == null) return;
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
        // The label text comes from OrderStatus.getDesc for each of the five handled values. Any
        // other status leaves the label's text and style from the row's previous use.
        int orderStatus = item.orderStatus;
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.text_color_blue);
        }
        else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_QUERY.getDesc());
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_REPORT.getDesc());
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.text_color_blue);
        } else if (orderStatus == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_CANCELED.getDesc());
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
        } else if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_ERROR.getDesc());
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
        }

    }
}
