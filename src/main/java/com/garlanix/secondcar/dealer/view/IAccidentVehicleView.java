/*
 * View callback that receives the Boolean result of a query.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IAccidentVehicleView extends IBaseView{
    void querySuccessfully(Boolean aBoolean);
}
