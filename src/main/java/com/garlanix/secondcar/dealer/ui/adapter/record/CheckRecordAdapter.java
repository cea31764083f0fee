/*
 * Binds check-service order records to list rows, with two layouts selected by orderType: type "1"
 * shows a second info block with contact, price and a possible cancel button, while any other type
 * shows car style, order number and city in the first block. The order status then sets the label
 * in whichever block is active. Status clicks on either label go to the base class's status
 * listener, and cancel clicks go to a separate cancel listener that the host registers with
 * setOnItemCancleListener.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CheckRecordBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckRecordAdapter extends BaseHistoryRecordAdapter<CheckRecordBean> {

    /**
     * Kept so ContextCompat can resolve row text colors during binding.
     */
    Context context;

    public CheckRecordAdapter(Context context, int layoutId,
                              List<CheckRecordBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, CheckRecordBean bean, final int position) {
        String orderNo = "订单号：" + bean.orderId;
        String orderDate = bean.createTime;
        String orderCarStyle = bean.styleFullName;
        String cityname = "下单地区：" + bean.cityName;
        // "1".equals(...) also handles a null orderType, which falls into the else layout.
        if ("1".equals(bean.orderType)) {
            holder.setVisible(R.id.ll_some_orderInfo, false);
            holder.setVisible(R.id.rl_some_orderInfo2, true);
            holder.setText(R.id.tvOrderNO, orderNo);
            // The order-number view shows the order number in grey1 for type "1", but the car
            // style in grey3 for other types.
            holder.setTextColor(R.id.tvOrderNO, ContextCompat.getColor(context, R.color.grey1));
            holder.setText(R.id.check_city2, cityname);
            holder.setText(R.id.check_contact, bean.contactName + "    " + bean.contactPhone);
            holder.setText(R.id.check_price, "¥ " + bean.orderPrice);
            // Set in both branches because rows are recycled; only a submitted type-"1" order
            // shows the cancel button.
            if (bean.orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
                //取消订单
                holder.setVisible(R.id.cancle_order2, true);
            } else {
                //取消订单
                holder.setVisible(R.id.cancle_order2, false);
            }
        } else {
            holder.setVisible(R.id.ll_some_orderInfo, true);
            holder.setVisible(R.id.rl_some_orderInfo2, false);
            holder.setText(R.id.tvOrderNO, orderCarStyle);
            holder.setTextColor(R.id.tvOrderNO, ContextCompat.getColor(context, R.color.grey3));
            holder.setText(R.id.check_order, orderNo);
            holder.setText(R.id.check_city, cityname);
        }

        // The date is written for both layouts.
        holder.setText(R.id.tvOrderDate, orderDate);

        // Both status labels report the same way, so a click works whichever block is visible.
        holder.setOnClickListener(R.id.check_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatusClickListener == null) return;
                // 位置需要矫正  因为可能会有头
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
        holder.setOnClickListener(R.id.check_status2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatusClickListener == null) return;
                // 位置需要矫正  因为可能会有头
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
        // Cancel clicks are routed to onItemCancleListener, not to mStatusClickListener, so the
        // host tells cancel apart from status taps.
        holder.setOnClickListener(R.id.cancle_order2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCancleListener == null) return;
                // 位置需要矫正  因为可能会有头
                onItemCancleListener.onCancleClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

        // 订单状态
        int status = bean.orderStatus;
        // Type "1" writes its status text into check_status2 and other types into check_status,
        // but every matched branch applies the blue background and text color to check_status
        // only. A status matching none of the five branches leaves both labels and their styling
        // untouched.
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            if ("1".equals(bean.orderType)) {
                holder.setText(R.id.check_status2, OrderStatus.ORDER_SUBMIT.getDesc());
            } else {
                holder.setText(R.id.check_status, OrderStatus.ORDER_SUBMIT.getDesc());
            }
            holder.setBackgroundRes(R.id.check_status, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.check_status, R.color.text_color_blue);
        } else if (status == OrderStatus.ORDER_QUERY.getValue()) {
            // The same queried status reads as awaiting-check for type "1" and in-progress for
            // other types.
            if ("1".equals(bean.orderType)) {
                holder.setText(R.id.check_status2, "待检测");
            } else {
                holder.setText(R.id.check_status, "检测中");
            }
            holder.setBackgroundRes(R.id.check_status, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.check_status, R.color.text_color_blue);
        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            if ("1".equals(bean.orderType)) {
                holder.setText(R.id.check_status2, OrderStatus.ORDER_REPORT.getDesc());
            } else {
                holder.setText(R.id.check_status, OrderStatus.ORDER_REPORT.getDesc());
            }
            holder.setBackgroundRes(R.id.check_status, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.check_status, R.color.text_color_blue);
        } else if (status == OrderStatus.ORDER_CANCELED.getValue()) {
            if ("1".equals(bean.orderType)) {
                holder.setText(R.id.check_status2, "订单失效");
            } else {
                holder.setText(R.id.check_status, "订单失效");
            }
            holder.setBackgroundRes(R.id.check_status, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.check_status, R.color.text_color_blue);
        } else if (status == OrderStatus.ORDER_ERROR.getValue()) {
            if ("1".equals(bean.orderType)) {
                holder.setText(R.id.check_status2, "检测失败");
            } else {
                holder.setText(R.id.check_status, "订单失效");
            }
            holder.setBackgroundRes(R.id.check_status, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.check_status, R.color.text_color_blue);
        }

    }

    /**
     * Null until set through setOnItemCancleListener; the cancel click handler returns early while
     * it is null.
     */
    OnItemCancleListener onItemCancleListener;


    /**
     * Receives the row's item view, its holder and the position after viewPosition2DataPosition
     * has adjusted it.
     */
    public interface OnItemCancleListener {
        public void onCancleClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemCancleListener(OnItemCancleListener onItemCancleListener) {
        this.onItemCancleListener = onItemCancleListener;
    }
}
