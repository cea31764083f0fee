/*
 * Binds each CouponBean to a record row with "订单号：" plus the order id, the coupon name, the order
 * time and a status text. A dealType of 0 shows "使用1次" and any other value shows "返还1次". The
 * project BaseAdapter supplies the ViewHolder, and its convert receives no position.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class MyFreeTimesRecordAdapter extends BaseAdapter<CouponBean> {

  int type;

  public MyFreeTimesRecordAdapter(Context context, int layoutId, List<CouponBean> datas) {
    super(context, layoutId, datas);
  }


  @Override
  public void convert(ViewHolder holder, CouponBean bean) {
    holder.setText(R.id.txt_order_no, "订单号：" + bean.getOrderId());
    holder.setText(R.id.txt_coupon_name, bean.getCouponName());
    holder.setText(R.id.txt_orderTime, bean.getOrderTime());
    if(bean.getDealType()==0)
      holder.setText(R.id.txt_status, "使用1次");
    else
      holder.setText(R.id.txt_status, "返还1次");

  }

}
