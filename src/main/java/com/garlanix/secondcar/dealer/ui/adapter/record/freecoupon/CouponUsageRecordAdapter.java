/*
 * Fills one usage-record row per CouponBean with its name, count and order time, plus its order id
 * after a Chinese "Order no.:" label; the adapter keeps no per-row state.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class CouponUsageRecordAdapter extends BaseAdapter<CouponBean> {
    public CouponUsageRecordAdapter(Context context, int layoutId, List<CouponBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder helper, CouponBean item) {
        helper.setText(R.id.txt_coupon_name, item.getCouponName());
        helper.setText(R.id.txt_coupon_name, item.getCouponName());
        // Appending an empty string converts the numeric count to text.
        helper.setText(R.id.txt_time, item.getCouponNum() + "");
        helper.setText(R.id.txt_orderTime, item.getOrderTime());
        helper.setText(R.id.txt_order_no, "订单号：" + item.getOrderId());
    }
}
