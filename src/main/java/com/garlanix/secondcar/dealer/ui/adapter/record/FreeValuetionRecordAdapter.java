/*
 * Binds each free valuation order record into a list row: order number, creation time, car style
 * and a mileage, registration and city summary line, then a status label, an action label and a
 * price, all chosen by the order status. The private price helper writes either a formatted amount
 * in 精币 or the 免费次数 label into the same gold field. A tap on the action label is passed to the
 * inherited status click listener together with the row's data position.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationRecordBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 描述:    免费评估
 */

public class FreeValuetionRecordAdapter extends BaseHistoryRecordAdapter<FreeValuationRecordBean>{

    TextViewDividerHelper mDividerHelper;
    public FreeValuetionRecordAdapter(Context context, int layoutId, List<FreeValuationRecordBean> datas) {
        super(context, layoutId, datas);
        mDividerHelper = new TextViewDividerHelper(context);
    }

    /**
     * Any price above zero is formatted by NumberUtil and gets 精币 appended with no space; zero or
     * a negative value, e.g. 0.0, shows 免费次数 instead.
     */
    private void showPrice(ViewHolder holder, double price) {
        if (price > 0) {
            holder.setText(R.id.tvOrderGold, NumberUtil.showDouble(price) + "精币");
        } else {
            holder.setText(R.id.tvOrderGold, "免费次数");
        }
    }
    @Override
    protected void convert(ViewHolder holder, FreeValuationRecordBean item, int position) {

        String orderNO = "订单号：" + item.orderId;
        String date = item.createTime;
        String styleName = item.styleFullName;

        // Built by plain concatenation with " | " separators, so a mileage of 3.5 starts the line
        // as 3.5万公里, and any null field in it shows as the text null.
        String record = item.mileage + "万公里" + " | " +item.regDate + "上牌" + " | " + item.cityName;
        holder.setText(R.id.tvOrderNO, orderNO);
        holder.setText(R.id.tvOrderDate, date);
        holder.setText(R.id.tvOrderCarFullName, styleName);
        holder.setText(R.id.tvOrderCarInfo, record);
        // Set back to visible on each bind because the fallback branch below hides it and rows are
        // reused.
        holder.setVisible(R.id.tvOrderStatus,true);

        // Submitted orders price from orderPrice, reported orders from payPrice, and failed or
        // cancelled orders from orderPrice again.
        int status = item.orderStatus;
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderStatus, OrderStatus.ORDER_SUBMIT.getDesc());
            holder.setText(R.id.tvOrderOperaRight,"去支付");
            showPrice(holder, item.orderPrice);
        }
        else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderStatus,"已出报告");
            holder.setText(R.id.tvOrderOperaRight, "查看报告");
            showPrice(holder, item.payPrice);
        }
        else if (status == OrderStatus.ORDER_ERROR.getValue() || status == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setText(R.id.tvOrderStatus,"查询失败");
            holder.setText(R.id.tvOrderOperaRight,"已退款");
            holder.getView(R.id.tvOrderOperaRight).setClickable(false);
            showPrice(holder, item.orderPrice);
        } else {
            holder.setVisible(R.id.tvOrderStatus,false);
            holder.setText(R.id.tvOrderOperaRight, "");
            holder.setText(R.id.tvOrderGold, "");
        }

        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a status listener has been set on the base adapter.
                if (mStatusClickListener == null) return;
                mStatusClickListener.onItemClick(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

    }
}
