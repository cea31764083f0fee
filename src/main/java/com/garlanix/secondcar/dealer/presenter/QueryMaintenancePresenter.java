/*
 * Backs a maintenance-query screen: it looks up maintenance data by VIN, loads a goods price and
 * fetches the most recent maintenance query records. Each request runs on RxJava's io scheduler,
 * is observed on the Android main thread and passes through getRxTransformer(). Only onSuccess is
 * overridden, and it hands the data to one dedicated IQueryMaintenanceView method. The presenter
 * extends BasePayPresenter, takes its view directly and holds no state of its own.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IQueryMaintenanceView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryMaintenancePresenter extends BasePayPresenter<IQueryMaintenanceView> {

    public QueryMaintenancePresenter(IQueryMaintenanceView view) {
        super(view);
    }

    /**
     * 按VIN查询保养记录
     */
    public void queryMaintenance(String vin) {
        // The VIN becomes the single parameter vin, and the MaintenanceBean that comes back goes
        // to dealMaintenanceResult.
        Map<String, String> map = RequestParameterBuilder.createOneParameter("vin", vin);
        ApiManager.getApiServer().queryMaintenance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MaintenanceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MaintenanceBean> dataResponse) {
                        getView().dealMaintenanceResult(dataResponse.data);
                    }
                });
    }

    /**
     * 获取商品价格
     */
    public void getGoodsPrice(int goodsNo) {
        // The same request as the plate-query presenter's getGoodsPrice, with flag false: goodsNo
        // 7 is sent as "7", and only the price reaches dealGoodsPrice.
        ApiManager.getApiServer().getGoodsPrice(RequestParameterBuilder.createOneParameter("goodsNo", String.valueOf(goodsNo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> dataResponse) {
                        getView().dealGoodsPrice(dataResponse.data.getPrice());
                    }
                });
    }

    /**
     * 最近的保养查询记录（第一页，每页10条）
     */
    public void queryRecentRecord(boolean isShow) {
        // The map is rebuilt on every call with fixed values, so repeated calls always ask
        // getMaintainRecordlist for the same page, with orderStatus sent empty. isShow goes
        // straight to ResponseSubscriber, and data.list is passed to dealRecentRecord as it
        // arrives.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageNow", "1")
                .putParameter("pageSize", "10")
                .build();
        ApiManager.getApiServer().getMaintainRecordlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isShow) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> dataResponse) {
                        getView().dealRecentRecord(dataResponse.data.list);
                    }
                });
    }

    /**
     * Convenience overload: queryRecentRecord() is the same as queryRecentRecord(true).
     */
    public void queryRecentRecord(){
        queryRecentRecord(true);
    }
}
