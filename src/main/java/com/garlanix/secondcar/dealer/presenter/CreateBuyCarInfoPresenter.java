/*
 * Saves, updates and loads a quick buy-car request for a view typed as IHomeView. Each of the
 * three methods sends the caller's parameter map unchanged, runs it on the RxJava IO scheduler,
 * and reports on the Android main thread. Results go through the view's tagged onSuccess or
 * onFailure, passing the whole response rather than just its data. The tag is never sent; it only
 * comes back, so one view can tell the three calls apart. Every subscriber returns true from
 * onInterceptShowError.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.BuyCarDetailBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateBuyCarInfoPresenter extends BasePresenter<IHomeView> {

    /**
     * This is the only constructor, so callers must wrap the view in a WeakReference themselves.
     */
    public CreateBuyCarInfoPresenter(WeakReference<IHomeView> viewWeakReference) {
        super(viewWeakReference);
    }

    /**
     * Creates a new record; the params map is forwarded as is, with nothing added or checked here.
     */
    public void saveFastNeed(final Number tag, Map<String, String> params) {

        ApiManager.getApiServer().saveFastNeed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(tag, errMsg);
                    }

                    // Hands over the full BaseResponse, so the view reads status and data itself.
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        getView().onSuccess(tag, baseResponse);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same flow as saveFastNeed, against the update call; the caller tells the answers apart only
     * through tag.
     */
    public void updateFastNeed(final Number tag, Map<String, String> params) {

        ApiManager.getApiServer().updateFastNeed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(tag, errMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        getView().onSuccess(tag, baseResponse);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    /**
     * Unlike the two writes, the success response carries a BuyCarDetailBean payload, which is
     * still passed whole.
     */
    public void getFastNeedDetail(final Number tag, Map<String, String> params) {

        ApiManager.getApiServer().getFastNeedDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<BuyCarDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<BuyCarDetailBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The failure text goes to the view with this call's tag, so a failed detail
                    // load can be told apart from a failed save.
                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(tag, errMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BuyCarDetailBean> baseResponse) {
                        getView().onSuccess(tag, baseResponse);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }


}
