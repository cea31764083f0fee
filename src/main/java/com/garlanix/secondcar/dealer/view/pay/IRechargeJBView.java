/*
 * Recharge callbacks: success receives the whole BaseResponse wrapping a JBRechargeResult, not the
 * bare result, and failure receives a message.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.JBRechargeResult;
import com.garlanix.secondcar.dealer.network.BaseResponse;

public interface IRechargeJBView extends IBaseView {

    void onSuccess(BaseResponse<JBRechargeResult> baseResult);

    void onFailure(String message);

}
