/*
 * Binds platform car-source entries into list rows. Each row shows an image, a name, a joined line
 * of mileage, registration date and city, the sell price, the price drop and the publish time, and
 * each view whose data is empty is hidden. The name colour marks cars already viewed. When logged
 * in this comes from the item's hasView flag, and otherwise from
 * CacheCarSourceUtils.isCacheSelect; isLogin is fixed at construction. The base header adapter
 * calls convert for each data item.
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

public class PlatformCarResourceAdapter extends CarSourceBaseHeaderAdapter<PlatformCarResouceBean.ListBean> {

    /**
     * Turns the joined info line into the spannable text shown in tv_time.
     */
    private final TextViewDividerHelper mDividerHelper;
    /**
     * Set during convert from the item's fields and then passed to mDividerHelper.
     */
    private String info;
    private boolean isLogin;
    private Context context;


    public PlatformCarResourceAdapter(Context context, int layoutId,
            List<PlatformCarResouceBean.ListBean> headers, List<PlatformCarResouceBean.ListBean> datas, boolean isLogin) {
        super(context, layoutId, datas);
        this.mDatas = datas;
        this.isLogin = isLogin;
        this.context = context;
        mDividerHelper = new TextViewDividerHelper(context);


    }

    @Override
    public void convert(ViewHolder holder, PlatformCarResouceBean.ListBean listBean) {
        SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        String url = listBean.getCarSourceImageUrl();

        ivIcon.setImageURI(url);
        // When logged in, a nonzero hasView gives the name the lighter colour. When logged out,
        // the colour depends on whether CacheCarSourceUtils.isCacheSelect reports this car source
        // ID for the context.
        if (isLogin) {
            if (listBean.getHasView() != 0) {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#FF999999"));
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            }
        } else if (CacheCarSourceUtils.isCacheSelect(context, listBean.getCarSourceID())) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF999999"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        if (EmptyUtils.isEmpty(listBean.getFullName())) {
            holder.setVisible(R.id.tv_name, false);
        } else {
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, listBean.getFullName());
        }
        //设置时间信息
        holder.setVisible(R.id.tv_time, true);
        // Joins the non-empty parts among mileage (with its unit suffix), registration date (with
        // its suffix) and city, separated by " | ". For example, mileage "3.5" with no date and
        // city "C" gives "3.5万公里 | C". When all three are empty, tv_time is hidden.
        if (!EmptyUtils.isEmpty(listBean.getMileage())) {
            info = listBean.getMileage() + "万公里";
            if (!EmptyUtils.isEmpty(listBean.getLicensedDate())) {
                info += " | " + listBean.getLicensedDate() + "上牌";
                if (!EmptyUtils.isEmpty(listBean.getCityName())) {
                    info += " | " + listBean.getCityName();
                }
            } else {
                if (!EmptyUtils.isEmpty(listBean.getCityName())) {
                    info = info + " | " + listBean.getCityName();
                }
            }
        } else if (!EmptyUtils.isEmpty(listBean.getLicensedDate())) {
            info = listBean.getLicensedDate() + "上牌";
            if (!EmptyUtils.isEmpty(listBean.getCityName())) {
                info = info + " | " + listBean.getCityName();
            }
        } else {
            if (!EmptyUtils.isEmpty(listBean.getCityName())) {
                info = listBean.getCityName();
            } else {
                holder.setVisible(R.id.tv_time, false);
            }
        }

        ((TextView) holder.getView(R.id.tv_time)).setText(mDividerHelper.getSpannableString(info));

        // The price gets a unit suffix and the price drop a fixed prefix. Each view is hidden when
        // its value is empty so that recycled rows do not show stale values.
        if (EmptyUtils.isEmpty(listBean.getSellPrice())) {
            holder.setVisible(R.id.tv_sellprice, false);
        } else {
            holder.setVisible(R.id.tv_sellprice, true);
            holder.setText(R.id.tv_sellprice, listBean.getSellPrice() + "万");
        }
        if (EmptyUtils.isEmpty(listBean.getWavePrice())) {
            holder.setVisible(R.id.tv_sub_price_msg, false);
        } else {
            holder.setVisible(R.id.tv_sub_price_msg, true);
            holder.setText(R.id.tv_sub_price_msg, "降" + listBean.getWavePrice());
        }


        // The publish time is shown exactly as given, with no formatting.
        if (EmptyUtils.isEmpty(listBean.getPublishTime())) {
            holder.setVisible(R.id.tv_addmaintenance, false);
        } else {
            holder.setVisible(R.id.tv_addmaintenance, true);
            holder.setText(R.id.tv_addmaintenance, listBean.getPublishTime());
        }

    }
}
