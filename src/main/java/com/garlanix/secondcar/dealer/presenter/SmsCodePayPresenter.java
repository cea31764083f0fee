/*
 * Sends a parameter map to the smsCodeSetPaypassword endpoint and reports the outcome to an
 * ICommon2View through its onSuccess2 and onFailure2 callbacks. The request is scheduled on IO,
 * observed on the main thread and run through the presenter's transformer, and the caller's tag
 * returns with either result.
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

public class SmsCodePayPresenter extends BasePresenter<ICommon2View<Number, String>>
{
    public SmsCodePayPresenter(ICommon2View<Number, String> iCommon2View)
    {
        super(iCommon2View);
    }

    /**
     * The map is sent exactly as given, with no parameters added here. The tag is captured so it
     * can be echoed back, and true is passed as the subscriber's dialog flag.
     */
    public void requestAuthCode(final Number tag, Map<String, String> map)
    {
        ApiManager.getApiServer().smsCodeSetPaypassword(map)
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
                        // Only the response's message string is forwarded, not its data field.
                        getView().onSuccess2(tag, baseResponse.getMsg());
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The base onFailure is not called; the view receives the message
                        // directly, with the same tag.
                        getView().onFailure2(tag, msg);
                    }

                    // Returns true for every throwable, regardless of its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        return true;
                    }
                });
    }
}
