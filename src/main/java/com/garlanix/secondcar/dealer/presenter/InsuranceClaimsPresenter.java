/*
 * Drives an insurance-claim screen: it queries claim data by VIN and plate number, fetches a goods
 * price, and lists the first page of claim records. Each result goes to its own
 * IInsuranceClaimsView method. The class extends BasePayPresenter, and every request uses the same
 * chain of IO scheduler, main-thread delivery and the base Rx transformer before a
 * ResponseSubscriber forwards the data. None of these subscribers override onFailure, so errors
 * are handled by ResponseSubscriber's own behaviour.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BaseRecordBean;
import com.garlanix.secondcar.dealer.bean.InsuranceBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IInsuranceClaimsView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InsuranceClaimsPresenter extends BasePayPresenter<IInsuranceClaimsView> {

    public InsuranceClaimsPresenter(IInsuranceClaimsView iInsuranceClaimsView) {
        super(iInsuranceClaimsView);
    }

    public void insuranceClaims(String vin, String licenseNo) {
        // The key "Vin" is capitalised while "licenseNo" is camel case; both are sent exactly as
        // typed.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("Vin"  , vin)
                .putParameter("licenseNo", licenseNo)
                .build();
        ApiManager.getApiServer().insuranceClaims(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<InsuranceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<InsuranceBean> baseResponse) {
                        getView().dealInsuranceResult(baseResponse.data);
                    }
                });
    }

    /**
     * Converts goodsNo to a string for the single-parameter map and passes only the price from the
     * returned bean to dealGoodsPrice. The subscriber is created with false, unlike
     * insuranceClaims, which uses true.
     */
    public void getGoodsPrice(int goodsNo) {
        Map<String, String> map = RequestParameterBuilder.createOneParameter("goodsNo", String.valueOf(goodsNo));
        ApiManager.getApiServer().getGoodsPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> baseResponse) {
                        getView().dealGoodsPrice(baseResponse.data.getPrice());
                    }

                });
    }

    public void queryRecentRecord(boolean isLoading) {
        // Only page 1 is requested, with a page size of 10 and orderStatus left as an empty
        // string, so dealRecentRecord receives the list from that first page.
        Map<String, String> map = RequestParameterBuilder.builder()
                .putParameter("orderStatus", "")
                .putParameter("pageIndex" , "1")
                .putParameter("pageSize"  , "10")
                .build();
        ApiManager.getApiServer().getClaimHistoryRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<BaseRecordBean>>(isLoading) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<BaseRecordBean> baseListResponse) {
                        getView().dealRecentRecord(baseListResponse.data.list);
                    }
                });
    }

    /**
     * Callers that don't choose the flag get true, the same value insuranceClaims uses.
     */
    public void queryRecentRecord() {
        queryRecentRecord(true);
    }
}
