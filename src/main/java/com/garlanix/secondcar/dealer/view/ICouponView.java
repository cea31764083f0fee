/*
 * View callback that hands the screen a list of coupon beans as one result.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.record.CouponBean;

import java.util.List;

public interface ICouponView extends IBaseView {
    void onCouponResult(List<CouponBean> data);
}
