/*
 * Declares paired success and failure callbacks for three loads (styles, style models and makes),
 * so a presenter can report each outcome to the car-make screen.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.ChooseCarMake;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleModeResult;
import com.garlanix.secondcar.dealer.bean.choosestyle.ChooseStyleResult;

public interface IChooseCarMakeView extends IBaseView {
    void getStyleInfoSucceed(ChooseStyleResult mStyleResult);
    void getStyleInfoFailed();
    void getStyleModelInfoSucceed(ChooseStyleModeResult mStyleModeResult);
    void getStyleModelInfoFailed();
    void getStyleMakeInfoSucceed(ChooseCarMake mMakeResult);
    void getStyleMakeInfoFailed();
}
