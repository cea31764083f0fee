/*
 * View contract with a single callback that delivers a SimilarCarConfigModel once the request
 * succeeds.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.SimilarCarConfigModel;

public interface ISimilarCarStyleConfigView extends IBaseView {
    void ocrSuccessfully(SimilarCarConfigModel similarCarConfigModel);
}
