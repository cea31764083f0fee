/*
 * Pay-capable view contract for a car resource detail screen that receives the detail response,
 * string results of saving or deleting a collect, and recommended same-car sources.
 */
package com.garlanix.secondcar.dealer.view;

import com.garlanix.secondcar.dealer.bean.AuthSameCarSourceBean;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.view.pay.IBasePayView;

public interface IAuthenticationCarResouceDetailView extends IBasePayView {
    void carResouceDetailViewHttp(CarResouceDetailResponse response);

    void saveCollectHttp(String str);

    void delCollectHttp(String str);

    void getRecommendAuthCarResource(AuthSameCarSourceBean data);
}
