/*
 * View contract that receives a whole list of MarketingBean items in one callback, on top of
 * IBaseView.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.MarketingBean;

import java.util.List;

public interface IMarketingView extends IBaseView {
    void dealActivities(List<MarketingBean> activities);
}
