/*
 * Runs a car style search for a parameter map and passes the matching list to the view, keeping
 * only the latest request alive. The Subscription from each call is stored in mSearch, so the next
 * call can drop it before sending its own. The request runs on the IO scheduler and its result is
 * delivered on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.choosestyle.CarStyleChooseItemModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.choosestyle.IChooseCarmakeSearchView;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarStyleSearchPresenter extends BasePresenter<IChooseCarmakeSearchView> {
    /** The search last sent; a newer one drops it, so a late answer cannot replace the newer list. */
    private Subscription mSearch;

    public CarStyleSearchPresenter(IChooseCarmakeSearchView view) {
        super(view);
    }
    /**
     * On the first call mSearch is still null and nothing is dropped; after that, the earlier
     * search is unsubscribed before the new one is started and stored.
     */
    public void getStyleInfo(Map<String, String> params) {
        if (mSearch != null) {
            mSearch.unsubscribe();
        }
        mSearch = ApiManager.getApiServer().getSearchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<CarStyleChooseItemModel>>() {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<CarStyleChooseItemModel> t) {
                        getView().getSearchListSucceed(t.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }
}
