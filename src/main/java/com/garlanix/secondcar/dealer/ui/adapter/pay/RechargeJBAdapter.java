/*
 * Binds JBRechargeBean packages as selectable cards showing a price, a coin amount ending in "精币",
 * optional discount and policy lines, and a checked or unchecked look. The checked state is read
 * from each bean, so a selection change shows only after the beans are updated and the list is
 * redrawn, for example through refreshList.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeBean;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class RechargeJBAdapter extends BaseAdapter<JBRechargeBean> {

  public RechargeJBAdapter(Context context, int layoutId, List<JBRechargeBean> datas) {
    super(context, layoutId, datas);
  }


  @Override
  public void convert(ViewHolder holder, JBRechargeBean bean) {

    // A null price shows "¥1000".
    if (bean.getPrice() != null) {
          holder.setText(R.id.tvPayMoney, "¥" + bean.getPrice());
    } else
      holder.setText(R.id.tvPayMoney, "¥" + 1000);

    holder.setText(R.id.tvJBAcount, bean.getCount() + bean.getValueNum() + "精币");


    // Each description line is hidden when its text is null or empty. The text is set in either
    // case.
    holder.setVisible(R.id.tvDiscountDesc, !(TextUtils.isEmpty(bean.getDescription())));
    holder.setText(R.id.tvDiscountDesc, bean.getDescription());
    holder.setVisible(R.id.tvCountDesc, !(TextUtils.isEmpty(bean.getPolicyDescription())));
    holder.setText(R.id.tvCountDesc, bean.getPolicyDescription());

    // A checked card uses recharge_card_checked_bg with light_blue for the price and the amount.
    // An unchecked card uses edit_pay_password_bg with black_grey and text_color_tab_grey. The two
    // description colours are the same in both states.
    if (bean.isChecked()) {
      holder.setBackgroundRes(R.id.llItem, R.drawable.recharge_card_checked_bg);
      holder.setTextColorRes(R.id.tvPayMoney, R.color.light_blue);
      holder.setTextColorRes(R.id.tvJBAcount, R.color.light_blue);
    } else {
      holder.setBackgroundRes(R.id.llItem, R.drawable.edit_pay_password_bg);
      holder.setTextColorRes(R.id.tvPayMoney, R.color.black_grey);
      holder.setTextColorRes(R.id.tvJBAcount, R.color.text_color_tab_grey);
    }
    holder.setTextColorRes(R.id.tvDiscountDesc, R.color.home_tip_left_color);
    holder.setTextColorRes(R.id.tvCountDesc, R.color.home_tip_left_color);
  }

  @Override
  public void refreshList(List<JBRechargeBean> newDatas) {
    super.refreshList(newDatas);
  }

  public void updateAdapter(List<JBRechargeBean> newDatas){
  }




}
