/*
 * Binds each plate-based query record, a ViolationListBean, into a row with order number, creation
 * time, optional VIN, plate number, price, and a status and action label pair chosen by the order
 * status. Unlike the other record adapters, the action label's taps go to one externally supplied
 * View.OnClickListener kept in a field. The row position is stored in the label's tag so that this
 * single listener can tell rows apart. A listener set after rows are bound reaches only the rows
 * bound afterwards, since convert reads the field on each bind.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.view.View;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.record.ViolationListBean;
import com.garlanix.secondcar.dealer.enums.OrderStatus;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 根据车牌查询记录列表适配器
 */

public class QueryByCarPlateListAdapter extends BaseHistoryRecordAdapter<ViolationListBean> {

    /**
     * Shared by every row's action label, and null until setListener is called.
     */
    private View.OnClickListener listener;

    public QueryByCarPlateListAdapter(Context context, int layoutId, List<ViolationListBean> datas) {
        super(context, layoutId, datas);
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ViolationListBean item, int position) {
        holder.setText(R.id.tvOrderNO, "订单号：" + item.orderId);
        holder.setText(R.id.tvOrderDate, item.createTime);
        // VIN visibility follows the base adapter's isShowVin result, while the text is filled
        // either way.
        holder.setVisible(R.id.tvOrderVIN,isShowVin());
        holder.setText(R.id.tvOrderVIN, "VIN:" + item.vin);
        holder.setText(R.id.tvOrderPlateNumber, item.plateNumber);
        // A price above zero, e.g. 12.0, shows NumberUtil's formatting of it plus " 精币" with a
        // leading space; zero or less shows 免费次数. Both branches set the view visible.
        double orderPrice = item.getOrderPrice();
        if (orderPrice > 0) {
            holder.setText(R.id.tvOrderGold, NumberUtil.showDouble(orderPrice) + " 精币");
            holder.setVisible(R.id.tvOrderGold,true);
        } else {
            holder.setVisible(R.id.tvOrderGold,true);
            holder.setText(R.id.tvOrderGold, "免费次数");
        }

        int status = item.orderStatus;
        // All three labels have their visibility reset on each bind because rows are reused.
        holder.setVisible(R.id.tvOrderStatus,true);
        holder.setVisible(R.id.tvOrderOperaLeft, false);
        holder.setVisible(R.id.tvOrderOperaRight,true);
        // Submitted and reported orders get a blue stroke and blue text, while querying, failed
        // and cancelled ones get a gray stroke and grey4 text. A failed order's action reads 退款中
        // and a cancelled one's reads 已退款, both under a 查询失败 status.
        if (status == OrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderStatus,"待支付");
            holder.setText(R.id.tvOrderOperaRight,"去支付");
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.text_color_blue);
        }
        else if (status == OrderStatus.ORDER_QUERY.getValue()) {
            holder.setText(R.id.tvOrderOperaRight,"查询中");
            holder.setText(R.id.tvOrderStatus,"查询中");
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
        } else if (status == OrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderStatus,"已出报告");
            holder.setText(R.id.tvOrderOperaRight, "查看报告");
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeBlueRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.text_color_blue);
        } else if (status == OrderStatus.ORDER_ERROR.getValue()) {
            holder.setText(R.id.tvOrderOperaRight,"退款中");
            holder.setText(R.id.tvOrderStatus, "查询失败");
            holder.setBackgroundRes(R.id.tvOrderOperaRight, strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
        } else if (status == OrderStatus.ORDER_CANCELED.getValue()) {
            holder.setBackgroundRes(R.id.tvOrderOperaRight,strokeGrayRadius3BorderlessID);
            holder.setTextColorRes(R.id.tvOrderOperaRight,R.color.grey4);
            holder.setText(R.id.tvOrderOperaRight,"已退款");
            holder.setText(R.id.tvOrderStatus,"查询失败");
        }
        // Stores the raw adapter position, not the viewPosition2DataPosition result the other
        // adapters report, so the shared listener can read it back from the view's tag.
        holder.setTag(R.id.tvOrderOperaRight,position);
        holder.setOnClickListener(R.id.tvOrderOperaRight,listener);
    }
}
