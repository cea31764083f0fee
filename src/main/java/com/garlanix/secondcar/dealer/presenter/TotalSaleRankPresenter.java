/*
 * Runs two queries for an ITotalSaleRankView: queryTopSale, which returns a list of
 * StockDetailBean for a city, and queryCurrentSale, which returns a SaleStockBean for a city and
 * model. Each method builds a fresh parameter map with RequestParameterBuilder, subscribes on IO,
 * observes on the main thread and applies the presenter's transformer. Only success reaches the
 * view, through a callback specific to each query. Neither subscriber overrides onFailure, so
 * failures are left to ResponseSubscriber's own handling.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.bean.saleinventory.StockDetailBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ITotalSaleRankView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TotalSaleRankPresenter extends BasePresenter<ITotalSaleRankView>
{
    public TotalSaleRankPresenter(ITotalSaleRankView iTotalSaleRankView)
    {
        super(iTotalSaleRankView);
    }

    /**
     * cityId is the only parameter this call adds; it is handed to the builder as an int.
     */
    public void queryTopSale(int cityId)
    {
        // A new map is built on every call, so overlapping queries never share parameters.
        Map<String, String> params = RequestParameterBuilder.builder().putParameter("cityId", cityId)
                .build();
        ApiManager.getApiServer().queryTopSale(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<List<StockDetailBean>>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<StockDetailBean>> baseResponse)
                    {
                        // The data list is passed on without a null or empty check, so the view
                        // must handle whatever the server returns there.
                        getView().querySuccessfully(baseResponse.data);
                    }
                });
    }

    /**
     * Same flow as queryTopSale with modelId added to the map. A null modelId is passed to the
     * builder unchecked.
     */
    public void queryCurrentSale(int cityId, String modelId)
    {
        Map<String, String> params = RequestParameterBuilder.builder().putParameter("cityId", cityId)
                .putParameter("modelId", modelId)
                .build();
        ApiManager.getApiServer().queryCurrentSale(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SaleStockBean>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<SaleStockBean> baseResponse)
                    {
                        // This result goes to a callback separate from queryTopSale's, so the two
                        // results never arrive in the same view method.
                        getView().queryCurrentSaleSuccessfully(baseResponse.data);
                    }
                });
    }
}
