/*
 * View callback that receives a level description model on success.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;

public interface IConditionDescView extends IBaseView {
    void onGetDescSuccess(LevelDescModel body);
}
