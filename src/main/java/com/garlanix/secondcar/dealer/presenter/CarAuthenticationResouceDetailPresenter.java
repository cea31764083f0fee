/*
 * Backs a certified car-source detail screen: it loads the detail, records that the car was
 * viewed, saves or removes a collection, and loads recommended cars from the same source. Each
 * method sends the map through ApiManager on the io scheduler, observes on the Android main
 * thread, applies getRxTransformer, and then calls a dedicated IAuthenticationCarResouceDetailView
 * method rather than a tagged onSuccess. None of these subscribers override onFailure or
 * onInterceptShowError, so failures are left to ResponseSubscriber's own handling. The base class
 * is BasePayPresenter, not BasePresenter.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.AuthSameCarSourceBean;
import com.garlanix.secondcar.dealer.bean.CarResouceDetailResponse;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IAuthenticationCarResouceDetailView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is passed directly, not through a WeakReference.
 */
public class CarAuthenticationResouceDetailPresenter extends BasePayPresenter<IAuthenticationCarResouceDetailView> {
    public CarAuthenticationResouceDetailPresenter(IAuthenticationCarResouceDetailView iView) {
        super(iView);
    }
    /*
        获取详情资源列表
     */
    public void getCarResouceDetail( Map<String, String> map  ){
        // Passes true to the subscriber, as the recommend load does, while the record and collect
        // calls pass false.
        ApiManager.getApiServer().getCarResouceDetail( map  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CarResouceDetailResponse >>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarResouceDetailResponse>>( true ) {
                    @Override
                    public IBaseView getIView() {
                        return CarAuthenticationResouceDetailPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarResouceDetailResponse> response) {
                        // Only response.data, the CarResouceDetailResponse, reaches the view
                        // through carResouceDetailViewHttp.
                        getView().carResouceDetailViewHttp(response.data);
                    }

                });
    }

    /*
    认证车源：保存记录车辆列表
     */
    public void saveLookRecordCar( Map<String, String> map ){
        // This uses saveLookAuthenticationRecordCar with the false subscriber flag.
        ApiManager.getApiServer().saveLookAuthenticationRecordCar( map  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>( false) {
                    @Override
                    public IBaseView getIView() {
                        return CarAuthenticationResouceDetailPresenter.this.getView();
                    }

                    // The body is empty, so a saved view record causes no view update.
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }
                });
    }
    /*
    保存收藏
     */
    public void saveCollect( Map<String, String> map ){
        // Saving goes through saveCollectCar with the subscriber flag false.
        ApiManager.getApiServer().saveCollectCar( map  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>( false ) {
                    @Override
                    public IBaseView getIView() {
                        return CarAuthenticationResouceDetailPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Only the message text from getMsg is passed on, and no payload from the
                        // response is used.
                        getView().saveCollectHttp( baseResponse.getMsg());
                    }
                });
    }

    /*
       认证车源：删除收藏
     */
    public void delCollect( Map<String, String> map ){
        // This mirrors saveCollect but calls delCollectCar, again with the flag false.
        ApiManager.getApiServer().delCollectCar( map  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse >getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>( false) {
                    @Override
                    public IBaseView getIView() {
                        return CarAuthenticationResouceDetailPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // As with saving, the view gets only the server message, here through
                        // delCollectHttp.
                        getView().delCollectHttp( baseResponse.getMsg());
                    }
                });
    }  /*
        获取相同车源推荐列表
     */
    public void getRecommendAuthCarResource(Map<String, String> map){

        // Fetches recommended certified cars from the same source, with the subscriber flag true.
        ApiManager.getApiServer().getRecommendAuthCarResource( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<AuthSameCarSourceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthSameCarSourceBean>>(true) {

                    @Override
                    public IBaseView getIView() {
                        return CarAuthenticationResouceDetailPresenter.this.getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<AuthSameCarSourceBean> carResouceRespons) {
                        // Hands data, the AuthSameCarSourceBean, to a view method that shares this
                        // presenter method's name.
                        getView().getRecommendAuthCarResource(carResouceRespons.data);
                    }
                });
    }
}
