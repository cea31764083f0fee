/*
 * Binds one same-price listing into a list row. The row shows a cover image, a delisted overlay,
 * the name, a mileage/plate-date/city line and price fields picked by the car source type given to
 * the constructor. convert builds the info line from whichever of the three values are non-empty
 * and passes it to TextViewDividerHelper, which returns the styled text for the time view. Type 0
 * shows sell price and publish time; type 1 shows the publish time in the authorization-date view
 * instead.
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

/**
 * 车源详情viewpager同价搜 没有价格显示时价格隐藏
 */
public class CarResourceDetailSamePriceAdapter extends SameModeAndPriceBaseAdapter<CarResouceDetailResponse.SameSellPriceBean> {
    /**
     * Set once at construction. convert acts only on values 0 and 1; with any other value the
     * price, publish and authorization views keep whatever state the recycled row last had.
     */
    private int carSourceType;
    /**
     * Kept as a field rather than a local, so it holds the text built for the previous row until a
     * branch below overwrites it.
     */
    private String info;
    private final TextViewDividerHelper mDividerHelper;

    public CarResourceDetailSamePriceAdapter(Context context, int layoutId, List<CarResouceDetailResponse.SameSellPriceBean> datas, int carSourceType) {
        super(context, layoutId, datas);

        mDividerHelper = new TextViewDividerHelper(context);
        this.carSourceType = carSourceType;

    }

    @Override
    public void convert(ViewHolder holder, CarResouceDetailResponse.SameSellPriceBean carResouceBean) {
        SimpleDraweeView imageView = holder.getView(R.id.iv_icon);
        imageView.setImageURI(carResouceBean.getCarSourceImageUrl());
        // isDel 0 hides the overlay and any other value shows it.
        if (carResouceBean.getIsDel() == 0) {
            holder.setVisible(R.id.viewUndercarriage, false);
        } else {
            holder.setVisible(R.id.viewUndercarriage, true);
        }
        if (EmptyUtils.isEmpty(carResouceBean.getFullName())) {
            holder.setVisible(R.id.tv_name, false);
        } else {
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, carResouceBean.getFullName());
        }
        // Shown by default and hidden only when mileage, licensed date and city are all empty.
        holder.setVisible(R.id.tv_time, true);
        // Each segment is added only when its value is non-empty, so a separator never leads or
        // trails. Example: mileage "3.5", date D and city C give "3.5万公里 | D上牌 | C". Mileage "3.5"
        // and city C with no date give "3.5万公里 | C". Only date D and city C give "D上牌 | C".
        if (!EmptyUtils.isEmpty(carResouceBean.getMileage())) {
            info = carResouceBean.getMileage() + "万公里";
            if (!EmptyUtils.isEmpty(carResouceBean.getLicensedDate())) {
                info += " | " + carResouceBean.getLicensedDate() + "上牌";
                if (!EmptyUtils.isEmpty(carResouceBean.getCityName())) {
                    info += " | " + carResouceBean.getCityName();
                }
            } else if (!EmptyUtils.isEmpty(carResouceBean.getCityName())) {
                info += " | " + carResouceBean.getCityName();
            }
        } else if (!EmptyUtils.isEmpty(carResouceBean.getLicensedDate())) {
            info = carResouceBean.getLicensedDate() + "上牌";
            if (!EmptyUtils.isEmpty(carResouceBean.getCityName())) {
                info += " | " + carResouceBean.getCityName();
            }
        } else if (!EmptyUtils.isEmpty(carResouceBean.getCityName())) {
            info = carResouceBean.getCityName();
        } else {
            holder.setVisible(R.id.tv_time, false);
        }
        TextView textView = holder.getView(R.id.tv_time);

        // The helper turns the plain info string into the spannable that is actually displayed, so
        // any change to the separator format must match what the helper expects.
        textView.setText(mDividerHelper.getSpannableString(info));
        // In type 0 rows each of sell price and publish time is shown only when non-empty, and the
        // price gets the 万 suffix.
        if (carSourceType == 0) {
            if (EmptyUtils.isEmpty(carResouceBean.getSellPrice())) {
                holder.setVisible(R.id.tv_sellprice, false);
            } else {
                holder.setVisible(R.id.tv_sellprice, true);
                holder.setText(R.id.tv_sellprice, carResouceBean.getSellPrice() + "万");
            }
            if (EmptyUtils.isEmpty(carResouceBean.getPublishTime())) {
                holder.setVisible(R.id.tv_addmaintenance, false);
            } else {
                holder.setVisible(R.id.tv_addmaintenance, true);
                holder.setText(R.id.tv_addmaintenance, carResouceBean.getPublishTime());
            }

        } else if (carSourceType == 1) {
            holder.setVisible(R.id.tv_addmaintenance, false);
            holder.setVisible(R.id.tv_sellprice, false);
            holder.setVisible(R.id.tv_authCarDate, true);
            holder.setText(R.id.tv_authCarDate, carResouceBean.getPublishTime());
        }
        // Applies to every type: the wave price appears with a 降 prefix when present, and the view
        // is hidden otherwise.
        if (EmptyUtils.isEmpty(carResouceBean.getWavePrice())) {
            holder.setVisible(R.id.tv_sub_price_msg, false);
        } else {
            holder.setVisible(R.id.tv_sub_price_msg, true);
            holder.setText(R.id.tv_sub_price_msg, "降" + carResouceBean.getWavePrice());
        }
    }
}
