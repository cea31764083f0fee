/*
 * Binds one traffic-violation query order per list row: order number, date, an optional VIN line,
 * plate number, a price or free-use label, a status label and a right-hand button whose text and
 * tap action depend on the status. Tapping the button opens the report screen for reported orders,
 * or asks the hosting activity to start payment when the order is awaiting payment and that
 * activity is a BasePayActivity.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BasePayActivity;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.ui.activity.tools.ViolationReportActivity;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ViolationRecordListAdapter extends BaseHistoryRecordAdapter<ViolationListBean> {
    public ViolationRecordListAdapter(Context context, int layoutId, List<ViolationListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ViolationListBean violationListBean, int position) {
        holder.setText(R.id.tvOrderNO, "订单号：" + violationListBean.orderId);
        holder.setText(R.id.tvOrderDate, violationListBean.createTime);
        // VIN visibility comes from isShowVin, while the text is always set.
        holder.setVisible(R.id.tvOrderVIN, isShowVin());
        holder.setText(R.id.tvOrderVIN, "VIN:" + violationListBean.vin);
        holder.setText(R.id.tvOrderPlateNumber, violationListBean.plateNumber);
        double goldCount = violationListBean.getOrderPrice();

        // Any positive price is shown with the coin unit, for example 12.5 formats through
        // showDouble followed by " 精币"; zero or negative prices show the free-use label instead.
        if (goldCount > Double.valueOf(0)) {
            holder.setText(R.id.tvOrderGold, NumberUtil.showDouble(goldCount) + " 精币");
            holder.setVisible(R.id.tvOrderGold, true);
        } else {
            holder.setVisible(R.id.tvOrderGold, true);
            holder.setText(R.id.tvOrderGold, "免费次数");
        }


        // Declared final so the click handler below can use the status captured at bind time.
        final int orderStatus = violationListBean.orderStatus;

        holder.setVisible(R.id.tvOrderStatus, true);
        if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderStatus, "待支付");
            holder.setText(R.id.tvOrderOperaRight, "立即支付");
        } else if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderStatus, "已出报告");
            holder.setText(R.id.tvOrderOperaRight, "查看报告");

            holder.setVisible(R.id.tvOrderOperaLeft, false);
        } else {
            // Everything other than submitted or reported shows "查询中" when still querying and
            // "查询失败" otherwise.
            if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
                holder.setText(R.id.tvOrderStatus, "查询中");
            } else {
                holder.setText(R.id.tvOrderStatus, "查询失败");
            }

            // The button text follows a separate mapping: error gives "退款中", querying gives "查询中",
            // and any other status gives "已退款".
            if (orderStatus == OrderStatus.ORDER_ERROR.getValue()) {
                holder.setText(R.id.tvOrderOperaRight, "退款中");
            } else if (orderStatus == OrderStatus.ORDER_QUERY.getValue()) {
                holder.setText(R.id.tvOrderOperaRight, "查询中");
            } else {
                holder.setText(R.id.tvOrderOperaRight, "已退款");
            }
            holder.setVisible(R.id.tvOrderOperaLeft, false);
        }
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the reported and submitted statuses react to taps; any other status does
                // nothing.
                if (orderStatus == OrderStatus.ORDER_REPORT.getValue()) {
                    //出报告
                    Intent intent = new Intent(mContext, ViolationReportActivity.class);
                    intent.putExtra("orderId", violationListBean.orderId);
                    mContext.startActivity(intent);
                } else if (orderStatus == OrderStatus.ORDER_SUBMIT.getValue()) {
                    //待支付
                    if (mContext instanceof BasePayActivity) {
                        ((BasePayActivity) mContext).updatePayInfo(String.valueOf(violationListBean.orderId),
                                String.valueOf(violationListBean.goodsId), violationListBean.vin);
                    }
                }
            }
        });
    }
}
