/*
 * Asks the server whether the order report for one goods item may be viewed, and reports the
 * yes/no answer to IMaintenanceReportView together with the item's id and the caller's Bundle. The
 * presenter is built from a WeakReference to the view. The request subscribes on the IO scheduler
 * and delivers its callback on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMaintenanceReportView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaintenanceReportPresenter extends BasePresenter<IMaintenanceReportView> {
    public MaintenanceReportPresenter(WeakReference<IMaintenanceReportView> view) {
        super(view);
    }

    /*查看订单报告权限*/
    public void getOrgOrderPerm(final int goodsId, final Bundle bundle) {
        Map<String, String> map = RequestParameterBuilder.builder().putParameter("goodsId", goodsId).build();
        ApiManager.getApiServer().getOrgOrderPerm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> data) {
                        // booleanValue unboxes the payload, so this path expects the server to
                        // send a non-null Boolean; goodsId and bundle come back unchanged from the
                        // call.
                        getView().isHavePerm(data.data.booleanValue(), goodsId, bundle);
                    }
                });

    }

}
