/*
 * Lists VIP purchase options, one VipDiscountBean per row, with price, period and name, a buy
 * button and an expandable list of privileges. The buy button opens RechargeOrderPayActivity and
 * passes the purchase type and the chosen bean as extras. The privilege toggle flips the bean's
 * expand flag and calls notifyDataSetChanged. The expanded state therefore lives in the beans, and
 * getView rebuilds each row's visibility, arrow and text from it.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.pay.VipDiscountBean;
import com.garlanix.secondcar.dealer.ui.activity.pay.RechargeOrderPayActivity;
import com.garlanix.secondcar.dealer.widget.UnScrollListView;

import java.util.List;

public class BuyVipAdapter extends BaseAdapter {

	List<VipDiscountBean> listGroup;
	Context mContext;
	/**
	 * Sent as the "get_buy_type" extra when a row's buy button starts the payment activity.
	 */
	private final String BUY_VIP = "buy_vip";

	public BuyVipAdapter(Context context, List<VipDiscountBean> list) {
		this.listGroup = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return listGroup.size();
	}

	@Override
	public Object getItem(int position) {
		return listGroup.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.buy_vip_group, null);
			holder.tvVipMoney = (TextView) convertView.findViewById(R.id.tvVipMoney);
			holder.tvVipDiscount = (TextView) convertView.findViewById(R.id.tvVipDiscount);
			holder.btnOpenVip = (TextView) convertView.findViewById(R.id.btnOpenVip);
			holder.tvShowvPrivilege = (TextView) convertView.findViewById(R.id.tvShowvPrivilege);
			holder.chidListView = (UnScrollListView) convertView.findViewById(R.id.chidListView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VipDiscountBean discountBean = listGroup.get(position);
		// The price is printed as the bean returns it, with a "¥" prefix.
		holder.tvVipMoney.setText("¥" + discountBean.getPrice());

		//当有效期是1个月的时候，当作月付处理
		if (discountBean.getExpiryMonth() == 1) {
			holder.tvVipDiscount.setText("/月  " + listGroup.get(position).getName());
		} else {
			// For other periods the month count is included, e.g. an expiry of 12 months gives
			// "/12月  " followed by the option's name.
			holder.tvVipDiscount.setText("/" + discountBean.getExpiryMonth() + "月  "
					+ listGroup.get(position).getName());
		}

		// Both listeners are set again on every bind, which replaces the ones a recycled row kept
		// from its previous position. Each click therefore acts on the position captured here.
		holder.btnOpenVip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RechargeOrderPayActivity.class);
				intent.putExtra("get_buy_type", BUY_VIP);
				intent.putExtra("get_buy_info", listGroup.get(position));
				mContext.startActivity(intent);
			}
		});

		//点击更多按钮，显示VIP特权
		holder.tvShowvPrivilege.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listGroup.get(position).isExpand()) {
					listGroup.get(position).setExpand(false);
				} else {
					listGroup.get(position).setExpand(true);
				}
				// Redraws every row. This is how the flipped expand flag reaches the visibility
				// block below.
				notifyDataSetChanged();
			}
		});

		//开通VIP的特权
		BuyVipChildAdapter vipChildAdapter = new BuyVipChildAdapter(mContext,
				listGroup.get(position).getRulesDesc());
		// A new child adapter over the bean's rules is built on every bind, including the redraw
		// after each toggle.
		holder.chidListView.setAdapter(vipChildAdapter);

		//设置显示与选择的状态(点击更多之后的状态选择)
		if (listGroup.get(position).isExpand()) {
			holder.chidListView.setVisibility(View.VISIBLE);

			Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_blue_arrow_top);
			holder.tvShowvPrivilege.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);
			holder.tvShowvPrivilege.setCompoundDrawablePadding(16);
			holder.tvShowvPrivilege.setText(R.string.vip_privilege_close);
		} else {
			holder.chidListView.setVisibility(View.GONE);

			Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_blue_arrow_down);
			holder.tvShowvPrivilege.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);
			holder.tvShowvPrivilege.setText(R.string.vip_privilege_show);
			holder.tvShowvPrivilege.setCompoundDrawablePadding(16);
		}

		return convertView;
	}

	/**
	 * Holds the row's views, stored in the convertView tag so recycled rows skip the lookups.
	 */
	class ViewHolder {
		TextView tvVipMoney, tvVipDiscount, btnOpenVip;
		TextView tvShowvPrivilege;// 展示VIP特权
		UnScrollListView chidListView;
	}

}
