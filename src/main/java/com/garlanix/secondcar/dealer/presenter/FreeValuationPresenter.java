/*
 * Fetches free valuation information for a caller-supplied parameter map and hands either the
 * parsed FreeValuationModel or the failure message to an IFreeValuationView. The single request is
 * built by ApiManager's service, subscribed on an RxJava IO thread and observed on the Android
 * main thread, so both view callbacks run on the UI thread. The view reaches the base presenter
 * through a WeakReference, and getView() is read again in each callback.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.FreeValuationModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IFreeValuationView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeValuationPresenter extends BasePresenter<IFreeValuationView> {

    /**
     * Passes the weak reference to BasePresenter unchanged; this class keeps no state of its own.
     */
    public FreeValuationPresenter(WeakReference<IFreeValuationView> weakReference){
        super(weakReference);
    }

    /**
     * The map is sent as given, so the caller supplies every request parameter; the transformer
     * from getRxTransformer is applied after the thread switches are set.
     */
    public void getFreeValuaionInfo(Map<String,String> map){
        ApiManager.getApiServer().getFreeValuaionInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FreeValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FreeValuationModel> response) {
                        getView().getFreeValuaionInfo(response.data);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().getFreeValuaionInfoFailed(message);
                    }

                    // Returns true for every throwable, whatever its type, so ResponseSubscriber
                    // sees each error as intercepted.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
