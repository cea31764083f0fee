/*
 * Drives a VIN trim-selection flow: it fetches the VIN recognition report for an order, then saves
 * either the trim the user picked or, when none fits, a vehicle the user described. Each request
 * is keyed by orderNo, runs on the io scheduler, and calls its own view method on the main thread.
 * Only success is handled here, and errors are left to the base ResponseSubscriber, reached
 * through getIView. The two saving calls ignore the String the server returns.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.VinQueryBean;
import com.garlanix.secondcar.dealer.bean.VinQueryReportBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.utils.GsonUtil;
import com.garlanix.secondcar.dealer.view.IDiffConfigSelectIView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiffConfigSelectPresenter extends BasePresenter<IDiffConfigSelectIView> {
    public DiffConfigSelectPresenter(IDiffConfigSelectIView view) {
        super(view);
    }

    /**
     * 获取车架号识别报告
     *
     * @param orderNo 报告标记
     */
    public void getReport(String orderNo) {
        // The report lookup needs only the order number, so a one-entry map is built instead of
        // going through the builder.
        Map<String, String> param = RequestParameterBuilder.createOneParameter("orderNo", orderNo);
        ApiManager.getApiServer().getVinRecognitionReport(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<VinQueryReportBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<VinQueryReportBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<VinQueryReportBean> response) {
                        // Only response.data reaches the view; the surrounding BaseResponse
                        // wrapper is dropped.
                        getView().dealReport(response.data);
                    }
                });
    }

    /**
     * 保存用户选择的年款
     *
     * @param orderNo     报告标记
     * @param vin         车架号
     * @param styleBean   选择款
     */
    public void saveSelectResult(String orderNo, String vin, VinQueryBean.StyleBean styleBean) {
        // The chosen style is turned into JSON by GsonUtil and sent as the vinparams string next
        // to orderNo and vin, so the server gets the whole StyleBean rather than just an id.
        Map<String, String> param = RequestParameterBuilder.builder()
                .putParameter("orderNo", orderNo)
                .putParameter("vin", vin)
                .putParameter("vinparams", GsonUtil.GsonString(styleBean))
                .build();
        ApiManager.getApiServer().saveSelectResult(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<String>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<String>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The server's String reply is not read; the view is only told that the
                        // selection was saved.
                        getView().selectSuccessfully();
                    }
                });
    }

    /**
     * 未在给定范围内 设置新的年款
     * @param orderNo   报告标记
     * @param unknownVinData    未知的车款
     */
    public void setUnselectedInfo(String orderNo, VinQueryBean unknownVinData) {
        // Both vin and vinparams come from unknownVinData, so it must be non-null; the whole bean,
        // vin included, is serialized into vinparams.
        Map<String, String> param = RequestParameterBuilder.builder()
                .putParameter("orderNo", orderNo)
                .putParameter("vin", unknownVinData.vin)
                .putParameter("vinparams", GsonUtil.GsonString(unknownVinData))
                .build();
        ApiManager.getApiServer().setUnselectedInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<String>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<String>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // As with saveSelectResult, the String reply is dropped and the view gets
                        // a plain success signal.
                        getView().setUnselectedSuccessfully();
                    }
                });
    }

}
