/*
 * Declares the search screen's callback that receives a successful list response of matching car
 * style items.
 */
package com.garlanix.secondcar.dealer.view.choosestyle;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.choosestyle.CarStyleChooseItemModel;
import com.garlanix.secondcar.dealer.network.BaseListResponse;

/**
 * 选择车型搜索接口View
 */

public interface IChooseCarmakeSearchView extends IBaseView {
    void getSearchListSucceed(BaseListResponse.BaseListBean<CarStyleChooseItemModel> mResult);
}
