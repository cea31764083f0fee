/*
 * Binds platform car-source records to rows with a thumbnail, a name, a summary line from
 * CarUtils.getCarInfo and a publish time. Rows marked deleted get an overlay and greyed text, and
 * the publish time is hidden while the base adapter is in multiple-check mode. refreshList and
 * loadList change the list the adapter already holds in place and redraw everything.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.utils.CarUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 百二车辆管理适配器
 */


public class EBCarResourceRecordAdapter extends BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> {

    /**
     * Held for ContextCompat color lookups while binding.
     */
    private Context context;

    public EBCarResourceRecordAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder holder, PlatformCarResouceBean.ListBean bean, final int position) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        // An empty or null URL sets a null URI so a recycled row does not keep the previous car's
        // image; the String cast picks the String overload of setImageURI.
        if (!TextUtils.isEmpty(bean.getCarSourceImageUrl())) {
            icon.setImageURI(bean.getCarSourceImageUrl());
        } else {
            icon.setImageURI((String) null);
        }

        // Only isDel == 1 counts as deleted; every other value restores the normal overlay
        // visibility and text colors, which a recycled row needs.
        if (bean.getIsDel() == 1) {
            holder.setVisible(R.id.viewUndercarriage, true);
            holder.setBackgroundRes(R.id.viewUndercarriage, R.color.bg_undercarriage_grey12);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.grey_05));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.grey_05));
        } else {
            holder.setVisible(R.id.viewUndercarriage, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.black_grey));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.final_text_dark_gray));
        }

        // A null full name shows as empty text.
        holder.setText(R.id.tv_name, bean.getFullName() != null ? bean.getFullName() : "");
        holder.setText(R.id.tv_time, CarUtils.getCarInfo(bean));
        // The sell-price view is hidden on every bind, whatever the bean holds.
        holder.setVisible(R.id.tv_sellprice, false);
        holder.setText(R.id.tv_addmaintenance, bean.getPublishTime());

        // mMultipleCheckMode comes from BaseMultiCheckAdapter and is read on each bind, so a
        // change of mode takes effect only on rows bound again.
        if (mMultipleCheckMode) {
            // 多选模式下隐藏发布时间
            holder.setVisible(R.id.tv_addmaintenance, false);
        } else {
            holder.setVisible(R.id.tv_addmaintenance, true);
        }
    }

    /**
     * 数据第一次加载和刷新
     *
     * @param beans
     */
    public void refreshList(List<PlatformCarResouceBean.ListBean> beans) {
        // Clears and refills the existing mDatas list rather than swapping in beans, so the list
        // object the adapter holds stays the same.
        if (mDatas == null)
            return;
        mDatas.clear();
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * 数据加载更多
     *
     * @param beans
     */
    public void loadList(List<PlatformCarResouceBean.ListBean> beans) {
        // Appends to the current list and redraws every row with notifyDataSetChanged, not only
        // the added range.
        if (mDatas == null)
            return;
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }
}
