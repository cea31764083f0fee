/*
 * Asks the getUnReadMessage endpoint about unread messages and passes the OnlyBoolReqResult to an
 * ICommonView together with the caller's tag. The call runs on IO, is observed on the main thread
 * and composed with the presenter's transformer, and failure messages are forwarded with the same
 * tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.OnlyBoolReqResult;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnReadMessagePresenter extends BasePresenter<ICommonView<Number, OnlyBoolReqResult>>
{

    public UnReadMessagePresenter(ICommonView<Number, OnlyBoolReqResult> iCommonView)
    {
        super(iCommonView);
    }

    /**
     * False is passed as the subscriber's flag, the same flag that UserInfoPresenter names
     * showDialog.
     */
    public void getUnReadMessage(final Number tag, Map<String, String> params)
    {
        ApiManager.getApiServer().getUnReadMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<OnlyBoolReqResult>(false)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    // The response type is OnlyBoolReqResult itself, not a BaseResponse wrapper,
                    // so the whole object reaches the view rather than a data field.
                    @Override
                    public void onSuccess(OnlyBoolReqResult onlyBoolReqResult)
                    {
                        getView().onSuccess(tag, onlyBoolReqResult);
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The base onFailure is skipped, and the view gets the message directly.
                        getView().onFailure(tag, msg);
                    }

                    // True for any throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        return true;
                    }
                });
    }

}
