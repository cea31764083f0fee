/*
 * Binds each accurate-valuation order record to a list row: order number, date, car style and a
 * mileage/registration/city line, then a status label, an action label and a price chosen by the
 * order's status. showPrice picks between a coin amount and a free-use label. Each bind installs a
 * click listener on the action label that reports the row through the status listener held by
 * BaseHistoryRecordAdapter.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.AccurateValuationRecordBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 精准评估历史记录 Adapter
 */
public class AccurateValuetionRecordAdapter extends BaseHistoryRecordAdapter<AccurateValuationRecordBean> {

    TextViewDividerHelper mDividerHelper;

    public AccurateValuetionRecordAdapter(Context context, int layoutId, List<AccurateValuationRecordBean> datas) {
        super(context, layoutId, datas);
        mDividerHelper = new TextViewDividerHelper(context);
    }

    /**
     * A price above zero shows the amount formatted by NumberUtil.showDouble plus the coin suffix;
     * zero or a negative value shows the free-use label instead.
     */
    private void showPrice(ViewHolder holder, double price) {
        if (price > 0) {
            holder.setText(R.id.tvOrderGold, NumberUtil.showDouble(price) + "精币");
        } else {
            holder.setText(R.id.tvOrderGold, "免费次数");
        }

    }

    @Override
    protected void convert(final ViewHolder holder, AccurateValuationRecordBean bean, final int position) {
        String orderNo = "订单号：" + bean.orderId;
        String orderDate = bean.createTime;
        String orderCarStyle = bean.styleFullName;

        // The three parts are joined with " | ", so mileage 3.5 gives "3.5万公里 | <regDate>上牌 |
        // <cityName>".
        String orderCarPropetry = bean.mileage + "万公里" + " | " + bean.regDate + "上牌" + " | " + bean.cityName;

        holder.setText(R.id.tvOrderNO, orderNo);
        holder.setText(R.id.tvOrderDate, orderDate);
        holder.setText(R.id.tvOrderCarFullName, orderCarStyle);
        holder.setText(R.id.tvOrderCarInfo, orderCarPropetry);

        // Shown again on every bind because the unknown-status branch below hides it, and a
        // recycled row would otherwise stay hidden.
        holder.setVisible(R.id.tvOrderStatus, true);
        // 订单状态
        double orderPrice = bean.orderPrice;
        int status = bean.orderStatus;
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderStatus, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setText(R.id.tvOrderOperaRight, "去支付");
            showPrice(holder, bean.orderPrice);
        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderStatus, "已出报告");
            holder.setText(R.id.tvOrderOperaRight, "查看报告");
            // Only the report status takes its price from payPrice; the submitted and
            // failed/canceled branches use orderPrice.
            showPrice(holder, bean.payPrice);
        } else if (status == OrderStatus.ORDER_ERROR.getValue() || status == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setText(R.id.tvOrderStatus, "查询失败");
            holder.setText(R.id.tvOrderOperaRight, "已退款");
            holder.getView(R.id.tvOrderOperaRight).setClickable(false);
            showPrice(holder, bean.orderPrice);
        } else {
            // Any status matching none of the branches blanks the action and price text so a
            // recycled row keeps none of the previous row's labels.
            holder.setVisible(R.id.tvOrderStatus, false); // 状态统一隐藏
            holder.setText(R.id.tvOrderOperaRight, "");
            holder.setText(R.id.tvOrderGold, "");
        }

        // A new listener replaces the old one on every bind, and the position it reports is the
        // one captured for this bind.
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mStatusClickListener == null) return;
                // 位置需要矫正  因为可能会有头
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });
    }
}
