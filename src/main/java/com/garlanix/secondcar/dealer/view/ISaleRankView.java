/*
 * Marker contract that adds no methods beyond those inherited from IBaseView.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface ISaleRankView extends IBaseView {
}
