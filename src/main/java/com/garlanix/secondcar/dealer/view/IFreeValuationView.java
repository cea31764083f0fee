/*
 * View contract that receives a free valuation model, or a message string when fetching it failed.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;

public interface IFreeValuationView extends IBaseView {

    void getFreeValuaionInfo(FreeValuationModel body);

    void getFreeValuaionInfoFailed(String message);
}
