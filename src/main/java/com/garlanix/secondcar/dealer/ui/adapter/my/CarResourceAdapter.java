/*
 * Binds each platform car-source entry to one row of a multi-check list, showing its image, full
 * name, a detail line from CarUtils, its sell price and its publish time. Entries with isDel 1 get
 * an overlay view and greyed text. Source type 2 hides the price. The publish time is hidden while
 * the inherited multiple-check mode is on. refreshList replaces the backing list and loadList
 * appends to it, and both then redraw the whole list; roundByScale formats the price.
 */
package com.garlanix.secondcar.dealer.ui.adapter.my;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.ui.adapter.BaseMultiCheckAdapter;
import com.garlanix.secondcar.dealer.utils.CarUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CarResourceAdapter extends BaseMultiCheckAdapter<PlatformCarResouceBean.ListBean> {

    public CarResourceAdapter(Context context, int layoutId, List<PlatformCarResouceBean.ListBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, PlatformCarResouceBean.ListBean bean, int position) {
        // Only a non-empty URL is passed to the image view. A null or empty one clears the
        // view.
        if (!TextUtils.isEmpty(bean.getCarSourceImageUrl()))
            ((SimpleDraweeView) holder.getView(R.id.iv_icon)).setImageURI(bean.getCarSourceImageUrl());
        else
            ((SimpleDraweeView) holder.getView(R.id.iv_icon)).setImageURI((Uri) null);

        // An isDel of 1 shows viewUndercarriage and greys both text lines. Any other value hides
        // the overlay and restores the normal colours. Both branches set every property because
        // rows are recycled and would otherwise keep the look of the entry they showed before.
        if (bean.getIsDel() == 1) {
            holder.setVisible(R.id.viewUndercarriage, true);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.grey_05));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.grey_05));



        } else {
            holder.setVisible(R.id.viewUndercarriage, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black_grey));
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.final_text_dark_gray));

        }
        holder.setText(R.id.tv_name, bean.getFullName() != null ? bean.getFullName() : "");
        holder.setText(R.id.tv_time, CarUtils.getCarInfo(bean));


        // The price gets two decimals and the unit "万", e.g. 12.5 becomes "12.50万". The text is
        // set even when the next lines hide the view.
        holder.setText(R.id.tv_sellprice, roundByScale(Double.valueOf(bean.getSellPrice()), 2) + "万");
        if (bean.getSourceType() == 2)
            holder.setVisible(R.id.tv_sellprice, false);
        else
            holder.setVisible(R.id.tv_sellprice, true);


        holder.setText(R.id.tv_addmaintenance, bean.getPublishTime());

        // mMultipleCheckMode belongs to BaseMultiCheckAdapter. The publish time is shown only
        // outside that mode.
        if (mMultipleCheckMode)
            holder.setVisible(R.id.tv_addmaintenance, false);
        else
            holder.setVisible(R.id.tv_addmaintenance, true);
    }

    /**
     * Clears the list and adds the given entries, then redraws. It returns without change when
     * mDatas is null.
     */
    public void refreshList(List<PlatformCarResouceBean.ListBean> resouceBeans) {
        if (mDatas == null) return;
        mDatas.clear();
        mDatas.addAll(resouceBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current entries instead of replacing them, then redraws every row.
     */
    public void loadList(List<PlatformCarResouceBean.ListBean> resouceBeans) {
        if (mDatas == null) return;
        mDatas.addAll(resouceBeans);
        notifyDataSetChanged();
    }

    /**
     * Builds a DecimalFormat pattern with scale zeros after the point: scale 2 gives "0.00" and
     * scale 0 gives "0". The leading 0 keeps a digit before the point, so 0.5 at scale 2 prints
     * "0.50". DecimalFormat rounds half-even by default, so 2.5 at scale 0 prints "2". The decimal
     * separator follows the default locale. A negative scale throws IllegalArgumentException.
     */
    public static String roundByScale(double v, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        String formatStr = "0";
        if (scale == 0) {
            return new DecimalFormat(formatStr).format(v);
        } else {
            formatStr = "0.";
            for (int i = 0; i < scale; i++) {
                formatStr = formatStr + "0";
            }

            return new DecimalFormat(formatStr).format(v);
        }
    }

}
