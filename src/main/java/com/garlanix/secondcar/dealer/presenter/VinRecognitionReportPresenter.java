/*
 * Checks, for one goods item, whether the server grants an order permission, and returns the
 * Boolean answer to an IVinRecognitionReportView. The request runs on the IO scheduler and the
 * reply comes back on the main thread, as in the other presenters.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.os.Bundle;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IVinRecognitionReportView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VinRecognitionReportPresenter extends BasePresenter<IVinRecognitionReportView> {
    /**
     * Unlike the presenters that take the view directly, this one is built from a WeakReference to
     * the view.
     */
    public VinRecognitionReportPresenter(WeakReference<IVinRecognitionReportView> view) {
        super(view);
    }

    /**
     * Both arguments are final because the subscriber captures them; the Bundle is not read here
     * and only travels with the request.
     */
    public void getOrgOrderPerm(final int goodsId,final Bundle bundle) {
        Map<String, String> parameter = RequestParameterBuilder.builder()
                .putParameter("goodsId", goodsId).build();
        ApiManager.getApiServer().getOrgOrderPerm(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // The view receives the permission flag together with the same goodsId and
                        // bundle it asked with.
                        getView().isHavePerm(response.data, goodsId,bundle);
                    }
                });
    }
}
