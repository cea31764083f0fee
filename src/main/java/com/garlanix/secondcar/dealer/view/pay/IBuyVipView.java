/*
 * Callbacks for a VIP screen: onSuccess receives a VipInfoResult, and onFailure receives only a
 * message.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.VipInfoResult;

/**
 * func：我的车估VIP
 */

public interface IBuyVipView extends IBaseView {

    void onSuccess(VipInfoResult result);

    void onFailure(String msg);

}
