/*
 * Declares the brand pop-up's view contract, which receives the style-make response through
 * getStyleBrandMsg.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleMakeResult;
import com.garlanix.secondcar.dealer.network.BaseResponse;

public interface IChooseBrandPopupWindowView extends IBaseView {
    void getStyleBrandMsg(BaseResponse<ChooseStyleMakeResult> carStyleMsg);
}
