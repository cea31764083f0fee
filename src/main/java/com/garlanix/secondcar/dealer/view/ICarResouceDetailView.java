/*
 * View contract that receives a car resource detail response and the string results of saving or
 * deleting a collect.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;

public interface ICarResouceDetailView extends IBaseView {

    void carResouceDetailViewHttp(CarResouceDetailResponse response);

    void saveCollectHttp(String str);

    void delCollectHttp(String str);
}
