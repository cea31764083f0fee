/*
 * View contract with one no-argument callback on top of IBaseView.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface ISplashView extends IBaseView {

    void loginSucceed();
}
