/*
 * View contract receiving either a QuickValuationModel or an error string, plus a goods price
 * delivered as a JSON string.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;

public interface IQuickValuationView extends IBaseView {

    void getQuickValuaionInfo(QuickValuationModel quickValuationModel);

    void getQuickValuaionInfoFailed(String error);

    void getGoodsPrice(String json);
}
