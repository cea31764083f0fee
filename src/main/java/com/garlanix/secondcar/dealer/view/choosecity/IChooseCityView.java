/*
 * Declares the one callback through which a loaded ChooseCity result reaches the implementing
 * view.
 */
package com.garlanix.secondcar.dealer.view.choosecity;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.choosecity.ChooseCity;

public interface IChooseCityView extends IBaseView {

    void getCityInfo(ChooseCity cityList);
}
