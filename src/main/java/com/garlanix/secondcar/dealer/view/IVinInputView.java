/*
 * View contract with a single callback that delivers a LicenseBean after a successful recognition.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.LicenseBean;

public interface IVinInputView extends IBaseView {

    void ocrSuccessfully(LicenseBean licenseBean);

}
