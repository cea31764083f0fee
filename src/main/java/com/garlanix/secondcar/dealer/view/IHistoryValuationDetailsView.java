/*
 * Receives a permission flag plus an integer type, like the config view.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IHistoryValuationDetailsView extends IBaseView {
    void isHavePerm(boolean isHavePerm, int type);
}
