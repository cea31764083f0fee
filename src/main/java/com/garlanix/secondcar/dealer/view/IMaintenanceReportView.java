/*
 * View contract adding one permission callback with a boolean result, an int flag and a Bundle.
 */
package com.garlanix.secondcar.dealer.view;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IMaintenanceReportView extends IBaseView {
    void isHavePerm(boolean isHave, int flag, Bundle bundle);

}
