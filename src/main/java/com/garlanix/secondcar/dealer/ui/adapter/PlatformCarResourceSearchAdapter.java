/*
 * Binds search-result car sources into rows placed below a leading row. Each row shows an image, a
 * name coloured by the item's hasView flag, a joined line of mileage, registration date and city,
 * the sell price, the price drop and the publish time. It also hides the bottom divider on the
 * last data row, working out the data index as the adapter position minus one. Any view whose
 * field is empty is hidden.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.zhy.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  搜索车源アダプター
 *
 */
public class PlatformCarResourceSearchAdapter extends BaseHeaderAdapter<PlatformCarResouceBean.ListBean> {

	private final TextViewDividerHelper mDividerHelper;
	 private  String info;

	public PlatformCarResourceSearchAdapter(Context context, int layoutId,
			ArrayList<PlatformCarResouceBean.ListBean> headers, List<PlatformCarResouceBean.ListBean> datas) {
		super(context, layoutId, datas);
		this.mDatas=datas;
		mDividerHelper = new TextViewDividerHelper(context);
	}

	@Override
	public void convert(ViewHolder holder, PlatformCarResouceBean.ListBean listBean) {
		SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
		ivIcon.setImageURI(listBean.getCarSourceImageUrl());
		// The adapter position counts one leading row, so position minus one is the data index.
		// With 5 items, adapter position 5 maps to index 4, the last item, and its bottom_line is
		// hidden.
		if((getPosition(holder)-1)==(mDatas.size()-1)){
			holder.setVisible(R.id.bottom_line, false);
		}else {
			holder.setVisible(R.id.bottom_line, true);
		}
		// There is no login check here: a nonzero hasView alone picks the lighter colour.
		if(listBean.getHasView()!=0){
			holder.setTextColor(R.id.tv_name, Color.parseColor("#C5C5C5"));
		}else{
			holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
		}

		if(EmptyUtils.isEmpty(listBean.getFullName())){
			holder.setVisible(R.id.tv_name, false);
		}else{
			holder.setVisible(R.id.tv_name, true);
			holder.setText(R.id.tv_name,listBean.getFullName());
		}
		holder.setVisible(R.id.tv_time, true);
		//设置时间信息
		if (!EmptyUtils.isEmpty(listBean.getMileage())) {
			info= listBean.getMileage()+"万公里";
			if (!EmptyUtils.isEmpty(listBean.getLicensedDate())) {
				info+=" | "+listBean.getLicensedDate()+"上牌";
				if (!EmptyUtils.isEmpty(listBean.getCityName()))
					info+=" | "+listBean.getCityName();
			}else{
				if (!EmptyUtils.isEmpty(listBean.getCityName()))
					info=info+" | "+listBean.getCityName();
			}
		} else if(!EmptyUtils.isEmpty(listBean.getLicensedDate())){
				info=  listBean.getLicensedDate()+"上牌";
				if (!EmptyUtils.isEmpty(listBean.getCityName()))
					info=info+" | "+listBean.getCityName();
		}else{
			if (!EmptyUtils.isEmpty(listBean.getCityName()))
				info=listBean.getCityName();
			else holder.setVisible(R.id.tv_time, false);
		}

		((TextView)holder.getView(R.id.tv_time)).setText(mDividerHelper.getSpannableString(info));

		// Sell price, price drop and publish time each hide their view when empty, so recycled
		// rows are reset.
		if(EmptyUtils.isEmpty(listBean.getSellPrice())){
			holder.setVisible(R.id.tv_sellprice, false);
		}else{
			holder.setVisible(R.id.tv_sellprice, true);
			holder.setText(R.id.tv_sellprice, listBean.getSellPrice()+"万");
		}
		if(EmptyUtils.isEmpty(listBean.getWavePrice())){
			holder.setVisible(R.id.tv_sub_price_msg, false);
		}else {
			holder.setVisible(R.id.tv_sub_price_msg, true);
			holder.setText(R.id.tv_sub_price_msg, "降"+ listBean.getWavePrice());
		}


		if(EmptyUtils.isEmpty(listBean.getPublishTime())){
			holder.setVisible(R.id.tv_addmaintenance, false);
		}else{
			holder.setVisible(R.id.tv_addmaintenance, true);
			holder.setText(R.id.tv_addmaintenance, listBean.getPublishTime());
		}
	}
}
