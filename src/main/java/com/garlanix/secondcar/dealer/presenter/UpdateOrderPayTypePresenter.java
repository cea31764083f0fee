/*
 * Sends order payment-type parameters to the UpdateOrderPayInfo endpoint and hands the returned
 * AdvanceOrderBean to an ACommonView. The call runs on IO, is observed on the main thread and
 * passes through the presenter's transformer. The subscriber answers with the caller's tag on both
 * success and failure.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.pay.AdvanceOrderBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ACommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view type here is ACommonView rather than ICommonView. It is still parameterised by a Number
 * tag and the result type.
 */
public class UpdateOrderPayTypePresenter extends BasePresenter<ACommonView<Number, AdvanceOrderBean>>
{
    public UpdateOrderPayTypePresenter(ACommonView<Number, AdvanceOrderBean> aCommonView)
    {
        super(aCommonView);
    }

    /**
     * 请求服务器更新支付方式
     */
    public void UpdateOrderPayTypeInfo(final Number tag, Map<String, String> params)
    {
        //调用接口
        ApiManager.getApiServer().UpdateOrderPayInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AdvanceOrderBean>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    // Only response.data is forwarded; the other response fields stay with the
                    // subscriber.
                    @Override
                    public void onSuccess(BaseResponse<AdvanceOrderBean> response)
                    {
                        // The tag captured when the request started comes back with the data, so
                        // the view can match the reply to its call.
                        getView().onSuccess(tag, response.data);
                    }

                    // The base onFailure is not invoked; the message goes to the view along with
                    // the same tag.
                    @Override
                    public void onFailure(String msg)
                    {
                        getView().onFailure(tag, msg);
                    }

                    // Returns true for every throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        return true;
                    }
                });
    }
}
