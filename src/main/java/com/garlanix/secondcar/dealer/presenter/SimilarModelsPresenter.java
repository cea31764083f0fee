/*
 * Sends a query map to the getSimilarCarStyleList endpoint and reports the resulting list to an
 * ISimilarModelsView, along with the caller's numeric tag. The call is subscribed on the IO
 * scheduler and observed on the Android main thread. It then passes through the presenter's shared
 * transformer before the subscriber turns success or failure into a tagged view callback.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.SimilarModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ISimilarModelsView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type parameter M only shapes the declared view type. The subscriber always parses the
 * response as a list of SimilarModel.
 */
public class SimilarModelsPresenter<M> extends BasePresenter<ISimilarModelsView<Number, BaseListResponse.BaseListBean<M>>>
{

    public SimilarModelsPresenter(ISimilarModelsView iSimilarModelsView)
    {
        super(iSimilarModelsView);
    }

    /**
     * The tag is final so the anonymous subscriber can capture it. It comes back unchanged with
     * either result, so a view with several requests in flight can tell them apart.
     */
    public void getSimilarCarStyleList(final Number tag, Map<String, String> map)
    {
        ApiManager.getApiServer().getSimilarCarStyleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<SimilarModel>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    // The raw cast of getView() lets the SimilarModel list be handed to a view
                    // whose type is declared over BaseListBean<M>.
                    @Override
                    public void onSuccess(BaseListResponse<SimilarModel> baseListResponse)
                    {
                        ((ISimilarModelsView) getView()).onSuccess(tag, baseListResponse.data);
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        ((ISimilarModelsView) getView()).onFailure(tag, msg);
                    }

                    // Answers true for any throwable, so no kind of error is treated differently
                    // here.
                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        return true;
                    }
                });
    }
}
