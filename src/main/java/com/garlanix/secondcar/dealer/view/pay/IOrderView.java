/*
 * Order callbacks: ZFB success delivers a RechargeOrderBean, WX success delivers a VipOrderBean,
 * and a failure delivers only a message string.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.RechargeOrderBean;
import com.garlanix.secondcar.dealer.bean.pay.VipOrderBean;

public interface IOrderView extends IBaseView {

    void getZFBOrderSuccess(RechargeOrderBean result);

    void getWXOrderSuccess(VipOrderBean result);

    void onFailure(String msg);




}
