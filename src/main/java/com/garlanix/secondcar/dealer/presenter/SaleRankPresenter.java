/*
 * Binds an ISaleRankView to the base class and makes no requests of its own.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.view.ISaleRankView;

public class SaleRankPresenter extends BasePresenter<ISaleRankView> {
    public SaleRankPresenter(ISaleRankView view) {
        super(view);
    }
}
