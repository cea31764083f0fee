/*
 * Same shape as IOrderView, except that ZFB success delivers a RechargeZFBResult; WX success still
 * delivers a VipOrderBean, and failure delivers a message.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.RechargeZFBResult;
import com.garlanix.secondcar.dealer.bean.pay.VipOrderBean;

public interface IRechargeOrderPayView extends IBaseView {

    void getZFBOrderSuccess(RechargeZFBResult result);

    void getWXOrderSuccess(VipOrderBean result);

    void onFailure(String msg);


}
