/*
 * Loads advert entries from the getADs endpoint and passes the list to an
 * IValuationPriceBannerView. The class extends BasePayPresenter rather than BasePresenter, but
 * here it uses only getView and getRxTransformer from it. The request is subscribed on IO and
 * observed on the main thread, and only success reaches the view.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.AdvertBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IValuationPriceBannerView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ValuationPriceBannerPresenter extends BasePayPresenter<IValuationPriceBannerView>
{
    public ValuationPriceBannerPresenter(IValuationPriceBannerView iValuationPriceBannerView)
    {
        super(iValuationPriceBannerView);
    }

    /**
     * The map goes to getADs untouched, so any filter that decides which adverts come back must
     * already be in it.
     */
    public void getValuationPriceBannerList(Map<String, String> params)
    {
        ApiManager.getApiServer().getADs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<AdvertBean>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<AdvertBean> advertBeanBaseListResponse)
                    {
                        // The view gets the list alone, with no tag. Because onFailure is not
                        // overridden, failures stay with ResponseSubscriber.
                        getView().onSuccess(advertBeanBaseListResponse.data);
                    }
                });
    }
}
