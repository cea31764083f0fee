/*
 * View contract for a submit outcome: a Boolean on completion, or an error string on failure.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IPriceFeedbackView extends IBaseView {
    void submitPriceFeedbackInfo(Boolean isSucceed);

    void submitPriceFeedbackInfoFailed(String errorMsg);
}
