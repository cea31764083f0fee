/*
 * Reports setting the pay password: success passes the raw ResponseJson, and failure passes only a
 * message.
 */
package com.garlanix.secondcar.dealer.view.pay;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ResponseJson;

public interface ISetPayPasswordView extends IBaseView {

    void setPayPasswordSucceed(ResponseJson json);

    void setPayPasswordFailed(String msg);

}
