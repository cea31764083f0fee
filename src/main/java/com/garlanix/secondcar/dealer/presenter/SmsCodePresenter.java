/*
 * Sends a parameter map to the smsCode endpoint and reports the server's reply to an ICommon2View.
 * The call runs on IO, is observed on the main thread and composed with the presenter's
 * transformer. Success and failure both reach the view through its second callback pair, carrying
 * the caller's tag.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommon2View;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodePresenter extends BasePresenter<ICommon2View<Number, String>>
{
    public SmsCodePresenter(ICommon2View<Number, String> iCommon2View)
    {
        super(iCommon2View);
    }

    /**
     * The params map goes straight to smsCode with nothing added. The tag is final so the
     * subscriber can hand it back.
     */
    public void requestAuthCode(final Number tag, Map<String, String> params)
    {
        ApiManager.getApiServer().smsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<String>>(true)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse)
                    {
                        // The view gets baseResponse.getMsg(), the message text, rather than any
                        // data payload.
                        getView().onSuccess2(tag, baseResponse.getMsg());
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The message goes to onFailure2 without calling the base onFailure first.
                        getView().onFailure2(tag, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        // True for any throwable.
                        return true;
                    }
                });
    }
}
