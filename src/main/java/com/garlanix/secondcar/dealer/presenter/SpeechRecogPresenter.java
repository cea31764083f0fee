/*
 * Queries the queryStyleByName endpoint with a parameter map and hands the parsed data of type M
 * to an ICommonView. Thread switching comes from RxThreadUtil.networkSchedulers(), and the
 * presenter's transformer is applied after it. Results are always reported with the fixed tag 1,
 * and an exception thrown by the view on success is converted into a failure callback.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.network.RxThreadUtil;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SpeechRecogPresenter<M> extends BasePresenter<ICommonView<Number, M>>
{
    /**
     * Takes the view already wrapped in a WeakReference, for callers that hold one; the other
     * constructor takes the view itself.
     */
    public SpeechRecogPresenter(WeakReference<ICommonView<Number, M>> weakReference)
    {
        super(weakReference);
    }

    public SpeechRecogPresenter(ICommonView iCommonView)
    {
        super(iCommonView);
    }

    public void queryStyleByName(Map<String, String> params)
    {
        ApiManager.getApiServer().queryStyleByName(params)
                .compose(RxThreadUtil.networkSchedulers())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<M>>(false)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<M> baseResponse)
                    {
                        // If the view's onSuccess throws, the exception is printed and turned into
                        // onFailure(1, null). The view's failure handler must therefore accept a
                        // null message.
                        try
                        {
                            // The tag is fixed at 1; callers cannot supply their own.
                            getView().onSuccess(1, baseResponse.data);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            getView().onFailure(1, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The base handling runs first, then the view is told with the same
                        // message.
                        super.onFailure(msg);
                        getView().onFailure(1, msg);
                    }
                });
    }
}
