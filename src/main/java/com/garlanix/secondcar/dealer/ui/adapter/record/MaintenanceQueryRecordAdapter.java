/*
 * Binds each maintenance query record into a row with order number, creation time, car style, VIN
 * and plate number, and turns the right-hand operation label into a status badge. tvOrderGold
 * displays the VIN here, and a long press on it uses the listener the base adapter builds from the
 * raw VIN. The left operation label is always hidden, and taps on the right one reach the
 * inherited status click listener with the row's data position. Submitted and reported statuses
 * are drawn with a blue stroke and blue text, while querying, cancelled and failed ones use a gray
 * stroke and grey4 text.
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
 * 描述:    保养查询记录列表
 */

public class MaintenanceQueryRecordAdapter extends BaseHistoryRecordAdapter<BaseRecordBean>{

    public MaintenanceQueryRecordAdapter(Context context, int layoutId, List<BaseRecordBean> datas) {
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

        // TextUtils.isEmpty covers both null and empty styles. The explicit true keeps a reused
        // row from staying hidden after a previous record without a style.
        if (TextUtils.isEmpty(styleName)){
            holder.setVisible(R.id.tvOrderCarStyle,false);
        }else {
            holder.setVisible(R.id.tvOrderCarStyle,true);
        }
        // The gold field shows the VIN码： text in this row, and its long press receives the bare
        // item.vin.
        holder.setText(R.id.tvOrderGold, VINNo);
        holder.setOnLongClickListener(R.id.tvOrderGold,setOnLongClickListener(item.vin));
        holder.setText(R.id.tvOrderCarNo, item.plateNumber);
        // Visible only for a non-empty plateNumber, so a null plate leaves no blank line.
        holder.setVisible(R.id.tvOrderCarNo,!TextUtils.isEmpty(item.plateNumber));
        // The left label is never used by this adapter, so it is hidden on every bind.
        holder.setVisible(R.id.tvOrderOperaLeft, false);
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a status listener is set, taps are dropped.
                if (mStatusClickListener == null) return;
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
        // Each of the five handled values sets the getDesc text, background and colour as one
        // unit. A status outside them keeps whatever the reused row showed before.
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
