/*
 * Sends the VIN query on the IO scheduler and delivers the answer on the main thread. The request
 * is composed with the presenter's getRxTransformer, and ResponseSubscriber reaches the view
 * through getIView.
 */
package com.garlanix.secondcar.dealer.abandoned;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IAccidentVehicleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Accident-vehicle (Tianjin port) query by VIN. The answer is true when the car is on the
 * accident list; a failure is shown by the subscriber as an error toast.
 */
public class AccidentVehiclePresenter extends BasePresenter<IAccidentVehicleView> {

    public AccidentVehiclePresenter(IAccidentVehicleView view) {
        super(view);
    }

    public void queryAccidentVehicle(String vin) {
        // Sends the VIN under the parameter name "vinCode".
        ApiManager.getApiServer().queryAccidentVehicle(RequestParameterBuilder.createOneParameter("vinCode", vin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true, "查询中...") {
                    @Override
                    public IBaseView getIView() {
                        // Hands the subscriber the presenter's view, which it uses for its own
                        // display work.
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // Passes response.data to the view unchanged.
                        getView().querySuccessfully(response.data);
                    }
                });
    }
}
