/*
 * Loads a goods list whose result type M is chosen by the caller and reports it to an ICommonView
 * with a Number request code. The two constructors accept the view either directly or through a
 * WeakReference, and each hands it to the matching base constructor.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JBEnterpriseEditionPresenter<M> extends BasePresenter<ICommonView<Number, M>> {

    public JBEnterpriseEditionPresenter(WeakReference<ICommonView<Number, M>> iCommonViewWeakReference) {
        super(iCommonViewWeakReference);
    }

    public JBEnterpriseEditionPresenter(ICommonView<Number, M> iCommonView) {
        super(iCommonView);
    }

    /**
     * Both success and failure are reported with the fixed request code 1, so the view cannot tell
     * separate goodsList calls apart by code, and any other request it tags with 1 will look the
     * same.
     */
    public void goodsList(Map<String, String> map) {
        ApiManager.getApiServer().goodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<M>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<M> mBaseResponse) {
                        getView().onSuccess(1, mBaseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(1, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Errors are claimed by this subscriber and surface to the view only as
                        // onFailure(1, msg).
                        return true;
                    }
                });
    }
}
