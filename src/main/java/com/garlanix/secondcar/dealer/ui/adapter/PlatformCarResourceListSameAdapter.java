/*
 * Binds car-source entries on top of SameModeAndPriceBaseAdapter. Each row shows an image, a name
 * coloured by viewed state, a joined line of mileage, registration date and city, and the price
 * drop. Depending on carSourceType, it also shows either the sell price with the publish time, or
 * the publish time alone in a separate date view. isLogin and carSourceType are fixed at
 * construction and choose the branches in convert, which the base class calls for each data item.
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
import com.garlanix.secondcar.dealer.utils.CacheCarSourceUtils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 *  车源アダプター
 *
 */

public class PlatformCarResourceListSameAdapter extends SameModeAndPriceBaseAdapter<PlatformCarResouceBean.ListBean> {

	private final TextViewDividerHelper mDividerHelper;
	private  String info;
	private  boolean isLogin;
	private Context context;
	/**
	 * A value of 0 shows the price and publish time in their own views; a value of 1 hides both
	 * and puts the publish time in tv_authCarDate.
	 */
	private int carSourceType;

	/**
	 *
	 * @param context
	 * @param layoutId
	 * @param datas   UIに表示するリスト
	 * @param isLogin ユーザーがログインしているか判定
	 */
	public PlatformCarResourceListSameAdapter(Context context, int layoutId,
			List<PlatformCarResouceBean.ListBean> headers,
			List<PlatformCarResouceBean.ListBean> datas, boolean isLogin,int carSourceType) {
		super(context, layoutId, datas);
		this.mDatas=datas;
		this.isLogin = isLogin;
		this.context = context;
		this.carSourceType=carSourceType;
		mDividerHelper = new TextViewDividerHelper(context);

	}

	@Override
	public void convert(ViewHolder holder, PlatformCarResouceBean.ListBean listBean) {
		SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
		ivIcon.setImageURI(listBean.getCarSourceImageUrl());
		// Viewed-state colour: hasView decides when logged in, and
		// CacheCarSourceUtils.isCacheSelect for the car source ID decides otherwise.
		if(isLogin){
			if(listBean.getHasView()!=0){
				holder.setTextColor(R.id.tv_name, Color.parseColor("#FF999999"));
			}else{
				holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
			}
		} else if (CacheCarSourceUtils.isCacheSelect(context, listBean.getCarSourceID())) {
			holder.setTextColor(R.id.tv_name, Color.parseColor("#FF999999"));
		} else {
			holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
		}
		if(EmptyUtils.isEmpty(listBean.getFullName())){
			holder.setVisible(R.id.tv_name, false);
		}else{
			holder.setVisible(R.id.tv_name, true);
			holder.setText(R.id.tv_name,listBean.getFullName());
		}
		//设置时间信息
		holder.setVisible(R.id.tv_time, true);
		// Builds a " | "-separated line from the non-empty parts. Mileage "3.5" with date "D" and
		// no city gives "3.5万公里 | D上牌". tv_time is hidden only when all three parts are empty.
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

		// Type 0 hides the price and the publish time individually, each when its own value is
		// empty.
		if(carSourceType==0){
			if(EmptyUtils.isEmpty(listBean.getSellPrice())){
				holder.setVisible(R.id.tv_sellprice, false);
			}else{
				holder.setVisible(R.id.tv_sellprice, true);
				holder.setText(R.id.tv_sellprice, listBean.getSellPrice()+"万");
			}
			if(EmptyUtils.isEmpty(listBean.getPublishTime())){
				holder.setVisible(R.id.tv_addmaintenance, false);
			}else{
				holder.setVisible(R.id.tv_addmaintenance, true);
				holder.setText(R.id.tv_addmaintenance, listBean.getPublishTime());
			}
		}else if(carSourceType==1){
			// Type 1 sets tv_authCarDate even when the publish time is empty.
			holder.setVisible(R.id.tv_sellprice, false);
			holder.setVisible(R.id.tv_addmaintenance, false);
			holder.setVisible(R.id.tv_authCarDate, true);
			holder.setText(R.id.tv_authCarDate, listBean.getPublishTime());
		}


		// The price drop is shown with a fixed prefix whatever the type, and hidden when empty.
		if(EmptyUtils.isEmpty(listBean.getWavePrice())){
			holder.setVisible(R.id.tv_sub_price_msg, false);
		}else {
			holder.setVisible(R.id.tv_sub_price_msg, true);
			holder.setText(R.id.tv_sub_price_msg, "降"+ listBean.getWavePrice());
		}
	}
}
