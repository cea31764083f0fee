/*
 * Backs a quick-sell car detail screen: it loads the detail, quietly records that the car was
 * viewed, adds or removes it from favourites, and sends a VIN. Every call shares one chain of
 * io-thread request, main-thread callbacks and the presenter transformer. Each reports to an
 * IHomeView with the caller's Number tag. Success handlers pass the whole BaseResponse, not just
 * its data, so the view unwraps what it needs. The view arrives wrapped in a WeakReference that is
 * handed as-is to BasePresenter.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarDetailsBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHomeView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FastSellDetailPresenter extends BasePresenter<IHomeView> {
    /**
     * Takes the view through a WeakReference rather than directly; how getView() behaves once that
     * reference is cleared depends on BasePresenter.
     */
    public FastSellDetailPresenter(WeakReference<IHomeView> reference) {
        super(reference);
    }

    /**
     * 快速卖车详情
     *
     * @param tag
     */
    public void getFastSellDetail(final Number tag, Map<String, String> param) {
        ApiManager.getApiServer().getFastSellDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CarDetailsBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarDetailsBean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarDetailsBean> response) {
                        // The full response, not response.data, goes to the view, so the view must
                        // unwrap and cast the CarDetailsBean itself.
                        getView().onSuccess(tag, response);
                    }
                });
    }

    /**
     * 快速卖车保存浏览记录
     *
     * @param tag
     */
    public void fastSellSaveLookRecord(Number tag, Map<String, String> param) {
        // Records a view of the listing as a side effect. The subscriber is built with false where
        // the other calls pass true, and success does nothing, so the screen gets no result from
        // this request.
        ApiManager.getApiServer().fastSellSaveLookRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(false) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The empty body is deliberate: nothing on screen depends on the view-record
                    // request completing.
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for every error, like the other background calls in these
                        // presenters.
                        return true;
                    }
                });
    }

    /**
     * 保存收藏
     *
     * @param tag 请求标记
     */
    public void saveCollect(final Number tag, Map<String, String> param) {
        // Adding and removing a favourite share the same callbacks. The caller tells them apart by
        // tag, and the view gets the raw response to read any status it needs.
        ApiManager.getApiServer().saveCollect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag, response);
                    }
                });
    }

    /**
     * 删除收藏
     *
     * @param tag 请求标记
     */
    public void delCollect(final Number tag, Map<String, String> param) {
        // Removes the favourite, mirroring saveCollect but calling delCollect.
        ApiManager.getApiServer().delCollect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {

                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag, response);
                    }
                });
    }

    /**
     * 发送VIN
     * @param tag
     * @param param
     */

    public void sendVincode(final Number tag, Map<String,String> param) {
        // Same chain as the other calls: the caller's param map goes to sendVincode and the raw
        // response comes back with the tag.
        ApiManager.getApiServer().sendVincode(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(tag, msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onSuccess(tag, response);
                    }
                });
    }
}
