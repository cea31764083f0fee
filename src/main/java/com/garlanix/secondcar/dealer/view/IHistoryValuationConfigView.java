/*
 * Reports whether a permission is held, together with an integer type.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;

public interface IHistoryValuationConfigView extends IBaseView {
    void isHavePerm(boolean isHavePerm, int type);
}
