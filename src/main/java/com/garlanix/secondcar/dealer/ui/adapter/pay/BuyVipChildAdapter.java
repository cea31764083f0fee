/*
 * Shows a VIP option's privileges, one VipPrivilegeBean per row, as its title and its description
 * in parentheses. BuyVipAdapter uses it as the adapter for each row's nested privilege list.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.pay.VipPrivilegeBean;

import java.util.List;

public class BuyVipChildAdapter extends BaseAdapter {

	Context context;
	List<VipPrivilegeBean> list;

	public BuyVipChildAdapter(Context context, List<VipPrivilegeBean> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. A null description is
		// concatenated as text, so it shows as "(null)".
		convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_vip_child, null);
		TextView discountDescView = (TextView) convertView.findViewById(R.id.tvDiscountDesc);
		TextView unDiscountDescView = (TextView) convertView.findViewById(R.id.tvUnDiscountDesc);
		discountDescView.setText(list.get(position).getTitle());
		unDiscountDescView.setText("(" + list.get(position).getDesc() + ")");
		return convertView;
	}

}
