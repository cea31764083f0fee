/*
 * Queries current sale stock for one city and one car model and gives the result to a sale view.
 * The two IDs go into a parameter map, and the request runs on the RxJava IO scheduler. The
 * SaleStockBean then reaches querySuccessfully on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.saleinventory.SaleStockBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICurrentSaleView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrentSalePresenter extends BasePresenter<ICurrentSaleView> {

    public CurrentSalePresenter(ICurrentSaleView view) {
        super(view);
    }

    /**
     * Both IDs go to putParameter as ints, with no range check here, unlike the paging presenter,
     * which converts its values to strings first.
     */
    public void queryCurrentSale(int cityId, int modelId) {

        Map<String, String> params = RequestParameterBuilder.builder()
                .putParameter("cityId", cityId)
                .putParameter("modelId", modelId).build();

        ApiManager.getApiServer().queryCurrentSale(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<SaleStockBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SaleStockBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // Only the data part is forwarded; failures use ResponseSubscriber's inherited
                    // handling because onFailure is not overridden.
                    @Override
                    public void onSuccess(BaseResponse<SaleStockBean> baseResponse) {
                        getView().querySuccessfully(baseResponse.data);
                    }
                });
    }
}
