/*
 * Binds JBRecordBean change records to RecyclerView rows with the description, the creation time
 * and a signed amount. A dealType of 0 shows "- " in grey3. Any other value shows "+ " in
 * home_tip_left_color. The amount goes through NumberUtil.showDouble and is scaled to 万 above
 * 10000.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.pay.JBRecordBean;
import com.garlanix.secondcar.dealer.utils.NumberUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyJBChangeRecordAdapter extends CommonAdapter<JBRecordBean> {


  public MyJBChangeRecordAdapter(Context context, int layoutId, List<JBRecordBean> datas) {
    super(context, layoutId, datas);
  }

  @Override
  protected void convert(ViewHolder holder, JBRecordBean bean, int position) {
    String name = bean.description;
    String time = bean.createTime;
    // count is an object, so a null count throws NullPointerException here.
    double count = bean.count.doubleValue();
    int dealType = bean.dealType;
    holder.setText(R.id.name, name);
    holder.setText(R.id.time, time);
    String countTemp = NumberUtil.showDouble(count);
    // Values above 10000 are shown divided by 10000, e.g. 25000 goes to showDouble(2.5), with the
    // unit "万" appended. Exactly 10000 is not scaled.
    if(count>10000){
      countTemp = NumberUtil.showDouble(count/10000) + "万";
    }

    // The colour and the text are set in both branches, so a recycled row never keeps the previous
    // record's sign or colour.
    if (dealType == 0) {
      holder.setTextColorRes(R.id.balance, R.color.grey3);
      holder.setText(R.id.balance, "- " + countTemp);
    } else {
      holder.setTextColorRes(R.id.balance, R.color.home_tip_left_color);
      holder.setText(R.id.balance, "+ " + countTemp);
    }
  }

}
