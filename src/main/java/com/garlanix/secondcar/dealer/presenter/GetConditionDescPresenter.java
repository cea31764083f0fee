/*
 * Loads the car condition level descriptions and passes the LevelDescModel to an
 * IConditionDescView. The call runs on an RxJava IO thread and its result arrives on the Android
 * main thread. Only the success path is overridden, so failures and error display are left
 * entirely to ResponseSubscriber's own handling.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.LevelDescModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IConditionDescView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetConditionDescPresenter extends BasePresenter<IConditionDescView> {
    public GetConditionDescPresenter(IConditionDescView view) {
        super(view);
    }

    public void getConditionDesc() {
        // The map gets no entries here; it holds only what RequestParameterBuilder.build()
        // produces on its own.
        Map<String, String> params = RequestParameterBuilder.builder().build();

        ApiManager.getApiServer()
                .carConditionDesc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<LevelDescModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LevelDescModel>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<LevelDescModel> response) {
                        getView().onGetDescSuccess(response.data);
                    }

                });

    }
}
