/*
 * Binds check-service order records to rows with a fixed top line (order number, date) and a
 * bottom line whose contact and price text depend on orderType. Status decides the status text and
 * which of two action labels stay visible: a left cancel label for submitted type-"1" orders and a
 * right label for submitted or reported orders. Left clicks go to a cancel listener typed as
 * CheckRecordAdapter's interface, and right clicks go to the base class's status listener.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CheckRecordBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 车商检测服务
 */
public class CheckRecordAdapterNew extends BaseHistoryRecordAdapter<CheckRecordBean> {

    Context context;
    private boolean showInsurance;

    public boolean isShowInsurance() {
        return showInsurance;
    }

    public void setShowInsurance(boolean showInsurance) {
        this.showInsurance = showInsurance;
    }

    public CheckRecordAdapterNew(Context context, int layoutId, List<CheckRecordBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, CheckRecordBean bean, final int position) {
        String orderNo = "订单号：" + bean.orderId;
        String orderDate = bean.createTime;
        String orderCarStyle = bean.styleFullName;
        String cityname = "下单地区：" + bean.cityName;
        String price = "";

        //上边
        holder.setText(R.id.tvOrderNO, "" + orderNo);
        holder.setText(R.id.tvOrderDate, "" + orderDate);

        //下边
        holder.setText(R.id.check_city2, "" + cityname);
        // Type "1" shows contact name and phone plus a price string that may carry refund amounts;
        // other types show the car style there and clear the price.
        if ("1".equals(bean.orderType)) {
            holder.setText(R.id.check_contact, bean.contactName + " | " + bean.contactPhone);
            // The three checks run in order, each overwriting price. With only refundingPrice "50"
            // it becomes "¥ <orderPrice>(50)"; with only refundedPrice "30" it becomes "¥
            // <orderPrice>(30)"; with both it becomes "¥ <orderPrice>(50,30)".
            if (!TextUtils.isEmpty(bean.refundingPrice)) {
                price = "¥ " + bean.orderPrice + "(" + bean.refundingPrice + ")";

            }
            if (!TextUtils.isEmpty(bean.refundedPrice)) {
                price = "¥ " + bean.orderPrice + "(" + bean.refundedPrice + ")";
            }
            // The negated OR is true only when both refund strings are non-empty.
            if (!(TextUtils.isEmpty(bean.refundingPrice) || TextUtils.isEmpty(bean.refundedPrice))) {
                price = "¥ " + bean.orderPrice + "(" + bean.refundingPrice + "," + bean.refundedPrice + ")";
            }
            // With neither refund value present, price is still empty here and falls back to the
            // plain order price.
            if (TextUtils.isEmpty(price)) {
                price = "¥ " + bean.orderPrice;
            }
            holder.setText(R.id.tvOrderGold, price);
        } else {
            holder.setText(R.id.check_contact, orderCarStyle);
            holder.setText(R.id.tvOrderGold, "");
        }


        // 订单状态
        int status = bean.orderStatus;
        // The left label is shown only for a submitted order of type "1"; its text is set whenever
        // the status is submitted, even when the label stays hidden.
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            // 待支付 支持取消
            if ("1".equals(bean.orderType)) {
                holder.setVisible(R.id.tvOrderOperaLeft, true);
            } else {
                holder.setVisible(R.id.tvOrderOperaLeft, false);
            }
            holder.setText(R.id.tvOrderOperaLeft, "取消订单");
        } else {
            holder.setVisible(R.id.tvOrderOperaLeft, false);
        }


        // Re-shown on every bind so a recycled row always shows its status text.
        holder.setVisible(R.id.tvOrderStatus, true);

        holder.setOnClickListener(R.id.tvOrderOperaLeft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCancleListener == null) return;
                // 位置需要矫正  因为可能会有头
                onItemCancleListener.onCancleClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

        // Made visible before the status chain below, which hides it again for every status except
        // submitted and reported; reversing the order would leave the label hidden or shown
        // wrongly on recycled rows.
        holder.setVisible(R.id.tvOrderOperaRight, true);
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatusClickListener == null) return;
                // 位置需要矫正  因为可能会有头
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });


        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setText(R.id.tvOrderStatus, "待支付");

        } else if (status == OrderStatus.ORDER_QUERY.getValue()) {

            holder.setVisible(R.id.tvOrderOperaRight, false);
            holder.setText(R.id.tvOrderStatus, "待检测");

        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, OrderStatus.ORDER_REPORT.getDesc());
            holder.setText(R.id.tvOrderStatus, "已出报告");
        } else if (status == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setVisible(R.id.tvOrderOperaRight, false);
            holder.setText(R.id.tvOrderStatus, "订单取消");
        } else if (status == OrderStatus.ORDER_ERROR.getValue()) {
            holder.setVisible(R.id.tvOrderOperaRight, false);
            holder.setText(R.id.tvOrderStatus, "检测失败");
        } else {
            holder.setVisible(R.id.tvOrderOperaRight, false);
            holder.setText(R.id.tvOrderStatus, "订单取消");
        }

    }

    /**
     * Typed as CheckRecordAdapter's interface, so a host can pass the same listener type to both
     * check adapters.
     */
    CheckRecordAdapter.OnItemCancleListener onItemCancleListener;


    public interface OnItemCancleListener {
        public void onCancleClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemCancleListener(CheckRecordAdapter.OnItemCancleListener onItemCancleListener) {
        this.onItemCancleListener = onItemCancleListener;
    }
}
