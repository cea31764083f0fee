/*
 * Sends two network requests for the main screen, an app-update query and a per-goods permission
 * check, and passes each decoded result to the attached IMainView. Each method builds a parameter
 * map and runs the API observable through the shared scheduler and lifecycle transformers. It then
 * subscribes a ResponseSubscriber whose onSuccess calls back into the view.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UpdateAppBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.view.IMainView;

import java.util.Map;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(IMainView view) {
        super(view);
    }

    public void updateApp() {
        // The update query always sends channel "1"; callers cannot choose another value.
        Map<String, String> map = RequestParameterBuilder.builder().putParameter("channel", "1").build();
        ApiManager.getApiServer().updateApp(map)
                .compose(RxThreadUtil.<BaseResponse<UpdateAppBean>>networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UpdateAppBean>>(false) {
                    // Each subscriber looks up the view through getView() when the callback runs,
                    // not when the request is made.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UpdateAppBean> data) {
                        // Only the payload data.data is passed on; the response wrapper is
                        // dropped.
                        getView().updateApp(data.data);
                    }
                });
    }

    /*查看订单报告权限*/
    public void getOrgOrderPerm(final int goodsId, final Bundle bundle) {
        // goodsId and bundle are final so the anonymous subscriber can capture them. They are
        // handed back with the answer, so the view knows which goods item and which pending Bundle
        // the permission belongs to.
        Map<String, String> map = RequestParameterBuilder.builder().putParameter("goodsId", goodsId).build();
        ApiManager.getApiServer().getOrgOrderPerm(map)
                .compose(RxThreadUtil.<BaseResponse<Boolean>>networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> data) {
                        getView().isHavePerm(data.data.booleanValue(), goodsId, bundle);
                    }
                });

    }

}
