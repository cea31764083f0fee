/*
 * View contract for a hedge ratio screen: city lists and ratio results arrive with a numeric tag,
 * and failures report that same tag with a message.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.HedgeRatioResultModels;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;

import java.util.List;

public interface IHedgeRatioView extends IBaseView{
     void getCityInfo(Number tag, List<ChooseCity.ListBeanX> body);

     void getHedgeRatioResult(Number tag, HedgeRatioResultModels body);

     void onFailure(Number tag, String msg);
}
