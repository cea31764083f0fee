/*
 * View contract extending IBaseView. It adds an update-info callback and a permission result that
 * carries an int flag and a Bundle.
 */
package com.garlanix.secondcar.dealer.view;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;

public interface IMainView extends IBaseView {

    void updateApp(UpdateAppBean updateAppBean);

    void isHavePerm(boolean isHave, int flag, Bundle bundle);
}
