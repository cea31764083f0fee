/*
 * Fetches sale detail rows for a stock item and hands them to a list view. Fields of the
 * StockDetailBean are copied into the request map, the call runs on the RxJava IO scheduler, and
 * the list arrives on the Android main thread after the base transformer. The list of
 * SaleDetailBean is then cast to the view's element type T.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleDetailBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IListView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类名： SaleDetailPresenter
 */
public class SaleDetailPresenter<T> extends BasePresenter<IListView<T>> {

    /**
     * The raw IListView parameter lets any list view compile here; T must be SaleDetailBean for
     * the cast in onSuccess to hold.
     */
    public SaleDetailPresenter(IListView view) {
        super(view);
    }


    public void getSaleDetailInfo(StockDetailBean stockDetailBean){
        // Five bean fields become request keys; displacement is sent as "displancement" and
        // buyCarYear as "year", so these keys must stay as the server expects.
        Map<String,String> params = RequestParameterBuilder.builder()
                .putParameter("cityId",stockDetailBean.cityId)
                .putParameter("modelId",stockDetailBean.modelId)
                .putParameter("gearBox",stockDetailBean.gearBox)
                .putParameter("displancement",stockDetailBean.displacement)
                .putParameter("year",stockDetailBean.buyCarYear)
                .build();

        // The request runs on the IO scheduler and delivers on the main thread through the base
        // transformer.
        ApiManager.getApiServer().getSaleDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<List<SaleDetailBean>>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<SaleDetailBean>>>(true) {
                    // No onFailure or onInterceptShowError override exists, so errors follow
                    // ResponseSubscriber's defaults.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }


                    @Override
                    public void onSuccess(BaseResponse<List<SaleDetailBean>> listBaseResponse) {
                        // This cast is unchecked, so a mismatched T shows up only when the view
                        // reads an element.
                        getView().onSuccess((List<T>)listBaseResponse.data);
                    }
                });

    }

}
