/*
 * Binds each CouponBean to a coupon list row. A style flag fixed at construction picks the left
 * panel background and whether the tag image shows. The row then gets the coupon's name, count,
 * issue date and expiry date as text.
 */
package com.garlanix.secondcar.dealer.ui.adapter.record.freecoupon;

import android.content.Context;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.base.BaseAdapter;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;
import com.zhy.base.adapter.ViewHolder;

import java.util.List;

public class CouponAdapter extends BaseAdapter<CouponBean> {

    /**
     * Style flag read by convert: 0 gives the first background with the tag hidden, and any other
     * value gives the alternate background with the tag shown.
     */
    int type;

    /**
     * Leaves type at its default of 0, so every row uses the first style.
     */
    public CouponAdapter(Context context, int layoutId, List<CouponBean> datas) {
        super(context, layoutId, datas);
    }

    public CouponAdapter(Context context, int layoutId, List<CouponBean> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder helper, CouponBean item) {
        if (type == 0) {
            helper.getView(R.id.lin_left).setBackgroundResource(R.drawable.coupon_left_bg);
            helper.setVisible(R.id.img_tag, false);
        } else {
            helper.getView(R.id.lin_left).setBackgroundResource(R.drawable.coupon_left_bg3);
            helper.setVisible(R.id.img_tag, true);
        }
        helper.setText(R.id.txt_coupon_name, item.getCouponName());
        // Appending an empty string turns the numeric count into a String for setText.
        helper.setText(R.id.txt_time, item.getCouponNum() + "");
        // Dates get Chinese labels ("Issue date:", "Valid until:"), and a null date would show as
        // the text "null".
        helper.setText(R.id.txt_releaseDate, "发放日期: " + item.getReleaseDate());
        helper.setText(R.id.txt_expireDate, "有效期: " + item.getExpireDate());
    }
}
