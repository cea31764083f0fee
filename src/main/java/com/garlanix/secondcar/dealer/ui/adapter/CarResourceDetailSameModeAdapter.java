/*
 * Binds rows for similar-model cars on a car detail screen: image, delisted marker, name, a
 * summary line, price or date fields, and a price-drop note. The summary line joins mileage,
 * licensed date and city with " | " and skips any empty part. carSourceType, fixed at
 * construction, selects which price and date views appear. Views are recycled, so most optional
 * views have their visibility set in both branches.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class CarResourceDetailSameModeAdapter extends SameModeAndPriceBaseAdapter<CarResouceDetailResponse.SameModelBean> {
    /**
     * 0 shows sell price and publish time in their usual views. 1 shows the publish time in
     * tv_authCarDate instead. Other values leave these three views as they are.
     */
    private int  carSourceType;
    private final TextViewDividerHelper mDividerHelper;
    /**
     * Rebuilt by each convert call. It is left unassigned only when mileage, date and city are all
     * empty, and tv_time is hidden in that case.
     */
    private String info;

    public CarResourceDetailSameModeAdapter(Context context, int layoutId, List<CarResouceDetailResponse.SameModelBean> datas,int  carSourceType) {
        super(context, layoutId, datas);
        this.carSourceType=  carSourceType;
        mDividerHelper = new TextViewDividerHelper(context);

    }

    @Override
    public void convert(ViewHolder holder, CarResouceDetailResponse.SameModelBean item) {

        SimpleDraweeView imvCar = holder.getView(R.id.iv_icon);
        imvCar.setImageURI(item.getCarSourceImageUrl());
        // isDel 0 hides the delisted overlay. Any other value shows it.
        if (item.getIsDel()==0){
            holder.setVisible(R.id.viewUndercarriage, false);
        }else {
            holder.setVisible(R.id.viewUndercarriage, true);
        }
        if (EmptyUtils.isEmpty(item.getFullName())) {
            holder.setVisible(R.id.tv_name, false);
        } else {
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, item.getFullName());
        }

        // Reset to visible first, because a recycled row may have been hidden when the previous
        // item had no summary.
        holder.setVisible(R.id.tv_time, true);
        // Nested checks add only the parts that are present. For example, mileage 3.5, no licensed
        // date and city C give "3.5万公里 | C". A licensed date D alone gives "D上牌".
        if (EmptyUtils.isEmpty(item.getMileage())) {
            if (EmptyUtils.isEmpty(item.getLicensedDate())) {
                if (EmptyUtils.isEmpty(item.getCityName())) {
                    holder.setVisible(R.id.tv_time, false);
                } else {
                    info = item.getCityName();
                }
            } else {
                info = item.getLicensedDate() + "上牌";
                if (EmptyUtils.isEmpty(item.getCityName())) {

                } else {
                    info = info + " | " + item.getCityName();
                }
            }
        } else {
            info = item.getMileage() + "万公里";
            if (EmptyUtils.isEmpty(item.getLicensedDate())) {
                if (EmptyUtils.isEmpty(item.getCityName())) {

                } else {
                    info = info + " | " + item.getCityName();
                }

            } else {
                info = info + " | " + item.getLicensedDate() + "上牌";
                if (EmptyUtils.isEmpty(item.getCityName())) {

                } else {
                    info = info + " | " + item.getCityName();
                }
            }
        }
        TextView tvCondition = holder.getView(R.id.tv_time);
        tvCondition.setText(mDividerHelper.getSpannableString(info));
        // With type 0, the price gets the 万 suffix and each view hides when its value is empty.
        if (carSourceType==0){
            if (EmptyUtils.isEmpty(item.getSellPrice())) {
                holder.setVisible(R.id.tv_sellprice, false);
            } else {
                holder.setVisible(R.id.tv_sellprice, true);
                holder.setText(R.id.tv_sellprice, item.getSellPrice() + "万");
            }

            if (EmptyUtils.isEmpty(item.getPublishTime())) {
                holder.setVisible(R.id.tv_addmaintenance, false);
            } else {
                holder.setVisible(R.id.tv_addmaintenance, true);
                holder.setText(R.id.tv_addmaintenance, item.getPublishTime());
            }
        }else  if (carSourceType==1){
            // Type 1 always shows tv_authCarDate, even when the publish time is empty.
            holder.setVisible(R.id.tv_addmaintenance, false);
            holder.setVisible(R.id.tv_sellprice, false);
            holder.setVisible(R.id.tv_authCarDate, true);
            holder.setText(R.id.tv_authCarDate, item.getPublishTime());
        }

        // Checked for every type, so the price-drop note is shown or hidden whatever carSourceType
        // is.
        if (EmptyUtils.isEmpty(item.getWavePrice())) {
            holder.setVisible(R.id.tv_sub_price_msg, false);
        } else {
            holder.setVisible(R.id.tv_sub_price_msg, true);
            holder.setText(R.id.tv_sub_price_msg,"降"+item.getWavePrice());
        }

    }

}
