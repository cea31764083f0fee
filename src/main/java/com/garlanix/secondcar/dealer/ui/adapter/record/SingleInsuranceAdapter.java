/*
 * Binds one insurance order per list row, filling order number, date, contact line, optional
 * product name, a price that may carry refund amounts, a payment-mode row, a status label and two
 * action buttons chosen by the order status. Every visibility and text is set again on each bind,
 * so recycled rows do not keep an earlier order's state. The two buttons forward taps to an
 * optional OnOrderItemButtonClickListener, set through setItemButtonClickListener, which receives
 * a data position rather than the adapter position.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.valuation.InsuranceItem;
import com.garlanix.secondcar.dealer.enums.InsuranceOrderStatus;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description： 车险 记录列表
 */

public class SingleInsuranceAdapter extends BaseHistoryRecordAdapter<InsuranceItem> {

    /**
     * Kept from the constructor and used to look up the contact line's text colour on each bind.
     */
    Context context;
    /**
     * May be null; each click handler checks it when tapped, so a listener set after rows are
     * bound still receives later taps.
     */
    OnOrderItemButtonClickListener itemButtonClickListener;

    /**
     * Defaults to false, so the product name row stays hidden until setShowInsurance(true) is
     * called and the list is rebound.
     */
    private boolean showInsurance;

    /**
     * @return 获取是否显示险种名称
     */
    public boolean isShowInsurance() {
        return showInsurance;
    }

    /**
     * @param showInsurance 设置是否显示险种名称
     */
    public void setShowInsurance(boolean showInsurance) {
        this.showInsurance = showInsurance;
    }

    public SingleInsuranceAdapter(Context context, int layoutId, List<InsuranceItem> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, final InsuranceItem item, final int position) {
        String orderId = "订单号：" + item.orderId;
        String date = item.createTime;
        String city = " | " + item.cityName;
        holder.setVisible(R.id.tvInsuranceName, showInsurance);
        holder.setText(R.id.tvOrderNO, "" + orderId);
        holder.setText(R.id.tvOrderDate, "" + date);
        TextView check_contact = holder.getView(R.id.check_contact);
        // The colour is reset on every bind so a recycled row never keeps a colour from another
        // use of this view.
        check_contact.setTextColor(context.getResources().getColor(R.color.grey1));
        holder.setText(R.id.check_contact, item.contactName + " | " + item.contactPhone + city);
        // The city is already appended to the contact line, so the separate city view is hidden.
        holder.setVisible(R.id.check_city2, false);

        holder.setText(R.id.tvInsuranceName, "" + item.goodsName);

        int orderStatus = item.orderStatus;

        holder.setVisible(R.id.tvOrderStatus, true);
        String goldCount = "";
        // The three checks run in order and the later ones overwrite earlier ones; payMode 0 never
        // gets a refund suffix. With orderPrice 100 and only refundingPrice "50", the text is "¥ "
        // + showDouble(100) + "(50)"; with both refundingPrice "50" and refundedPrice "30", the
        // third check wins and the result ends "(50,30)".
        if (!TextUtils.isEmpty(item.refundingPrice) && item.payMode != 0) {
            goldCount = "¥ " + NumberUtil.showDouble(item.orderPrice) + "(" + item.refundingPrice + ")";
        }
        if (!TextUtils.isEmpty(item.refundedPrice) && item.payMode != 0) {
            goldCount = "¥ " + NumberUtil.showDouble(item.orderPrice) + "(" + item.refundedPrice + ")";
        }
        if (!TextUtils.isEmpty(item.refundingPrice) && !TextUtils.isEmpty(item.refundedPrice) && item.payMode != 0) {
            goldCount = "¥ " + NumberUtil.showDouble(item.orderPrice) + "(" + item.refundingPrice + "," + item.refundedPrice + ")";
        }

        // With no refund suffix built, only the formatted order price is shown.
        holder.setText(R.id.tvOrderGold, TextUtils.isEmpty(goldCount) ? "¥ " + NumberUtil.showDouble(item.orderPrice) : goldCount);

        // The bind-time position is converted through viewPosition2DataPosition before reaching
        // the listener, so callers can index their data list directly.
        holder.setOnClickListener(R.id.tvOrderOperaLeft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemButtonClickListener == null) {
                    return;
                }
                itemButtonClickListener.onCancelButtonClicked(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

        // This visibility is provisional; the status check below decides the final state of both
        // buttons.
        holder.setVisible(R.id.tvOrderOperaRight, true);
        holder.setOnClickListener(R.id.tvOrderOperaRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemButtonClickListener == null) {
                    return;
                }
                itemButtonClickListener.onStatusButtonClicked(holder.itemView, holder, viewPosition2DataPosition(position));
            }
        });

        // payMode 0 is treated as paid with free uses: the payment row appears, and for cancelled,
        // refunding or refused orders the label adds that the use was returned.
        if (item.payMode == 0) {
            holder.setVisible(R.id.lin_paymode, true);
            holder.setText(R.id.txt_paytype, "支付方式： " + ((orderStatus == InsuranceOrderStatus.ORDER_CANCEL.getValue() ||
                    orderStatus == InsuranceOrderStatus.ORDER_REFUNDING.getValue() ||
                    orderStatus == InsuranceOrderStatus.ORDER_REFUSED.getValue())
                    ? "免费次数" + "(已返还)"
                    : "免费次数"));
        } else {
            holder.setVisible(R.id.lin_paymode, false);
        }


        // Only an order awaiting submission keeps both buttons; every other status hides them, and
        // the report statuses below turn the right one back on.
        if (orderStatus != InsuranceOrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setVisible(R.id.tvOrderOperaRight, false);
            holder.setVisible(R.id.tvOrderOperaLeft, false);
        } else {
            holder.setVisible(R.id.tvOrderOperaRight, true);
            holder.setVisible(R.id.tvOrderOperaLeft, true);
            holder.setText(R.id.tvOrderOperaLeft, "取消订单");
        }

        if (orderStatus == InsuranceOrderStatus.ORDER_SUBMIT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, "去支付");
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_SUBMIT.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_QUERY.getValue()) {

            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_QUERY.getDesc());

        } else if (orderStatus == InsuranceOrderStatus.ORDER_REPORT.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, "查看报告");

            holder.setVisible(R.id.tvOrderOperaRight, true);
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_REPORT.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_REPORT_JC.getValue()) {
            holder.setText(R.id.tvOrderOperaRight, "查看报告");

            holder.setVisible(R.id.tvOrderOperaRight, true);
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_REPORT_JC.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_REFUNDING.getValue()) {
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_REFUNDING.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_CANCEL.getValue()) {
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_CANCEL.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_ACCEPTED.getValue()) {
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_ACCEPTED.getDesc());
        } else if (orderStatus == InsuranceOrderStatus.ORDER_REFUSED.getValue()) {
            holder.setText(R.id.tvOrderStatus, InsuranceOrderStatus.ORDER_REFUSED.getDesc());
        } else {
            // A status matching none of the known values falls back to a fixed cancel label.
            holder.setText(R.id.tvOrderStatus, "订单取消");
        }
    }

    public void setItemButtonClickListener(OnOrderItemButtonClickListener itemButtonClickListener) {
        this.itemButtonClickListener = itemButtonClickListener;
    }

    /**
     * Both callbacks receive the row's root view, its holder and the data position.
     */
    public interface OnOrderItemButtonClickListener {
        /**
         * 点击取消订单
         *
         * @param view
         * @param holderView
         * @param position
         */
        void onCancelButtonClicked(View view, RecyclerView.ViewHolder holderView, int position);

        /**
         * 点击右侧状态按钮（去支付 / 查看报告）
         *
         * @param view
         * @param holderView
         * @param position
         */
        void onStatusButtonClicked(View view, RecyclerView.ViewHolder holderView, int position);
    }
}
