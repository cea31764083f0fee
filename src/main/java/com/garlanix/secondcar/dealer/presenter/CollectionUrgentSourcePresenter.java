/*
 * Loads and deletes the user's collected car sources for a collection list view.
 * getSourceCarCollections requests one page and returns it to the view with the caller's tag.
 * delSourceCarCollections joins the chosen items' IDs into one comma list and, once the server
 * accepts, hands the same list back so the view can drop those items. Both requests run on the
 * RxJava IO scheduler and report on the Android main thread.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.PlatformCarResouceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IMyCollectionView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionUrgentSourcePresenter<M> extends BasePresenter<IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>>> {

    public CollectionUrgentSourcePresenter(IMyCollectionView<M, Number, BaseListResponse.BaseListBean<M>> baseView) {
        super(baseView);
    }

    /**
     * The tag is never sent to the server; it only comes back unchanged in onSuccess or onFailure.
     * Page values go as decimal strings, so page 2 of 20 becomes pageIndex "2" and pageSize "20".
     */
    public void getSourceCarCollections(final Number tag, int pageIndex, int pageSize) {
        Map<String, String> map;
        map = RequestParameterBuilder.builder()
                .putParameter("pageIndex", String.valueOf(pageIndex))
                .putParameter("pageSize", String.valueOf(pageSize))
                .build();
        ApiManager.getApiServer().getSourceCarCollections(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<PlatformCarResouceBean.ListBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The raw cast lets the page, whose items are ListBean rather than the view's
                    // M, reach onSuccess without a generic check.
                    @Override
                    public void onSuccess(BaseListResponse<PlatformCarResouceBean.ListBean> baseResponse) {
                        ((IMyCollectionView) getView()).onSuccess(tag, baseResponse.data);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(tag, errMsg);
                    }

                    // Returns true for every throwable, while the delete request keeps the
                    // inherited handling.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Needs a non-empty list: with none, sid is "" and substring(0, -1) throws
     * StringIndexOutOfBoundsException before any request is sent.
     */
    public void delSourceCarCollections(final List<PlatformCarResouceBean.ListBean> removes){
        StringBuilder sb = new StringBuilder();
        for (PlatformCarResouceBean.ListBean l :
                removes) {
            // Each ID is followed by a comma, so IDs 7 and 9 build "7,9,", which the trim below
            // turns into "7,9".
            sb.append(l.getCarSourceID() + ",");
        }
        String sid = sb.toString();
        // drop the trailing comma
        Map<String, String> map = RequestParameterBuilder.createOneParameter("carSourceIds", sid.substring(0, sid.length() - 1));
        ApiManager.getApiServer().delCollectCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // Passes back the caller's own list, not server data; failures use
                    // ResponseSubscriber's inherited handling because onFailure is not overridden.
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ((IMyCollectionView) getView()).deleteSuccess(removes);
                    }
                });
    }

}
