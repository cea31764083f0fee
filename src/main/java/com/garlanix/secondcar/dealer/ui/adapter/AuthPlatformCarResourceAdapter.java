/*
 * Binds one platform car listing per row: its image, an optional label badge, the name, a summary
 * line, a price-drop note and the publish time. Header handling and click dispatch come from the
 * parent adapter classes. Each optional field shows its view only when the field is non-empty and
 * hides it otherwise. Rows are recycled, so visibility is set in both branches.
 */
package com.garlanix.secondcar.dealer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.helper.TextViewDividerHelper;
import com.garlanix.secondcar.dealer.utils.CarUtils;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class AuthPlatformCarResourceAdapter extends CarSourceBaseHeaderAdapter<PlatformCarResouceBean.ListBean> {
    private final TextViewDividerHelper mDividerHelper;

    private Context context;

    private boolean isLogin;

    private String info;

    public AuthPlatformCarResourceAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas, boolean isLogin) {
        super(context, layoutId, datas);
        // Sets the inherited list field to the same list the parent constructor received, so later
        // changes to that list show up in this adapter.
        mDatas = datas;
        this.isLogin = isLogin;
        this.context = context;
        mDividerHelper = new TextViewDividerHelper(context);

    }

    @Override
    public void convert(ViewHolder holder, PlatformCarResouceBean.ListBean item) {
        SimpleDraweeView imvCar = holder.getView(R.id.iv_icon);
        imvCar.setImageURI(item.getCarSourceImageUrl());
        // Visibility follows the label's emptiness, but the text is set either way. An empty label
        // leaves a hidden view with empty text.
        holder.setVisible(R.id.tvAuthCarSource, !TextUtils.isEmpty(item.getImgLabel()));
        holder.setText(R.id.tvAuthCarSource, item.getImgLabel());
        if (EmptyUtils.isEmpty(item.getFullName())) {
            holder.setVisible(R.id.tv_name, false);
        } else {
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, item.getFullName());
        }

        TextView tvCondition = holder.getView(R.id.tv_time);
        // CarUtils builds the summary string from the item, and the divider helper turns it into
        // styled text before it is shown.
        tvCondition.setText(mDividerHelper.getSpannableString(CarUtils.getCarInfo(item)));

        if (EmptyUtils.isEmpty(item.getWavePrice())) {
            holder.setVisible(R.id.tv_sub_price_msg, false);
        } else {
            holder.setVisible(R.id.tv_sub_price_msg, true);
            // The wave price is shown after the 降 prefix, as the price-drop note.
            holder.setText(R.id.tv_sub_price_msg, "降" + item.getWavePrice());
        }

        if (EmptyUtils.isEmpty(item.getPublishTime())) {
            holder.setVisible(R.id.tv_addmaintenance, false);
        } else {
            holder.setVisible(R.id.tv_addmaintenance, true);
            holder.setText(R.id.tv_addmaintenance, item.getPublishTime());
        }

    }

}
