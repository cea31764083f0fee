/*
 * Binds an IDetectionOrderView to BasePayPresenter, adding no requests or state beyond that base.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.view.pay.IDetectionOrderView;

public class DetectionOrderPresenter extends BasePayPresenter<IDetectionOrderView> {
    public DetectionOrderPresenter(IDetectionOrderView view) {
        super(view);
    }
}
