/*
 * Binds platform car listings into list rows. Each row shows the car image, a tag view, the name,
 * an info line with dividers, the market name and the publish time. A flag set through
 * setTagVisible switches the tag between a larger style that always reads "认证" and a smaller style
 * that shows the item's own label.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.utils.CarUtils;
import com.garlanix.secondcar.dealer.utils.ScreenTools;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

/**
 * 平台车源车源列表
 */
public class MarketCarResourceAdapter extends CarSourceBaseHeaderAdapter<PlatformCarResouceBean.ListBean> {
    private final TextViewDividerHelper mDividerHelper;
    /**
     * One LayoutParams object is changed and reused for every bound row, so all tag views hold the
     * same instance. A value set in only one branch stays in place for rows bound later.
     */
    RelativeLayout.LayoutParams lp;
    private boolean isHome = false;

    public MarketCarResourceAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas) {
        super(context, layoutId, datas);
        mDatas = datas;
        mDividerHelper = new TextViewDividerHelper(context);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ScreenTools.dpTopx(16));
    }

    //True 首页样式并显示“认证”标签，False 其他页面样式
    public void setTagVisible(boolean isHome) {
        // The flag is read on each convert, so it only affects rows bound after this call; rows
        // already visible change once they are bound again.
        this.isHome = isHome;
    }

    @Override
    public void convert(final ViewHolder holder, final PlatformCarResouceBean.ListBean item) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_icon);
        simpleDraweeView.setImageURI(item.getCarSourceImageUrl());

        TextView tvAuthCarSource = holder.getView(R.id.tvAuthCarSource);
        if (isHome){
            // Home mode writes the label into the item itself, so that bean keeps the label even
            // if the flag is later turned off.
            item.setImgLabel("认证");
            tvAuthCarSource.setBackgroundResource(R.drawable.auth_car_item_blue);
            lp.topMargin = 0;
            lp.height = (int) ScreenTools.dpTopx(24);
            lp.width = (int)ScreenTools.dpTopx(41);
            tvAuthCarSource.setLayoutParams(lp);
            tvAuthCarSource.setGravity(Gravity.CENTER);
            tvAuthCarSource.setTextSize(12);
            tvAuthCarSource.setMinWidth((int)ScreenTools.dpTopx(24));



        } else {
            tvAuthCarSource.setBackgroundResource(R.drawable.auth_car_flag);
            lp.topMargin = (int)ScreenTools.dpTopx(6);
            lp.height = (int)ScreenTools.dpTopx(16);
            tvAuthCarSource.setMinWidth((int)ScreenTools.dpTopx(56));
            tvAuthCarSource.setGravity(Gravity.CENTER);
            tvAuthCarSource.setTextSize(8);
            tvAuthCarSource.setLayoutParams(lp);
        }
        // Visibility follows the label text, so in the other mode an item with an empty label
        // hides the tag.
        holder.setVisible(R.id.tvAuthCarSource, !TextUtils.isEmpty(item.getImgLabel()));
        holder.setText(R.id.tvAuthCarSource, item.getImgLabel());

        holder.setVisible(R.id.tv_name, !TextUtils.isEmpty(item.getFullName()));
        holder.setText(R.id.tv_name, item.getFullName());

        TextView tvInfo = holder.getView(R.id.tv_time);
        // CarUtils.getCarInfo builds the info string from the item, and the divider helper turns
        // it into styled text.
        tvInfo.setText(mDividerHelper.getSpannableString(CarUtils.getCarInfo(item)));

        holder.setText(R.id.tv_source_address, item.getMarketName());

        // The publish time row is shown only when its value is non-empty.
        if (EmptyUtils.isEmpty(item.getPublishTime())) {
            holder.setVisible(R.id.tv_addmaintenance, false);
        } else {
            holder.setVisible(R.id.tv_addmaintenance, true);
            holder.setText(R.id.tv_addmaintenance, item.getPublishTime());
        }
    }
}
