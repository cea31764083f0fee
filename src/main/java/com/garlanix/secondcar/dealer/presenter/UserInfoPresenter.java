/*
 * Fetches a UserInfo and reports it to an ICommonView, in two variants that differ only in the
 * endpoint they call: getpersonal or getPersonalForIndex. Both subscribe on IO, observe on the
 * main thread and apply the presenter's transformer. The caller chooses the flag passed to
 * ResponseSubscriber. Success and failure return the caller's tag, so one view can issue both
 * requests and tell the replies apart.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<ICommonView<Number, UserInfo>>
{
    public UserInfoPresenter(ICommonView<Number, UserInfo> iCommonView)
    {
        super(iCommonView);
    }

    /**
     * showDialog goes straight into ResponseSubscriber's constructor, so each caller decides per
     * request. The params map is sent to getpersonal unchanged.
     */
    public void requestUserInfo(final Number tag, boolean showDialog, Map<String, String> params)
    {
        ApiManager.getApiServer().getpersonal(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfo>>(showDialog)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserInfo> baseResponse)
                    {
                        // Only the data field is passed; if it is null, the view receives null.
                        getView().onSuccess(tag, baseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // The base onFailure is not called; the view gets the message and the tag
                        // directly.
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

    /**
     * Same flow as requestUserInfo, but getPersonalForIndex is called instead of getpersonal. A
     * change to one method's callbacks usually needs the same change in the other.
     */
    public void requestUserInfoWithoutSingleLogin(final Number tag, boolean showDialog, Map<String, String> params)
    {
        ApiManager.getApiServer().getPersonalForIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UserInfo>>(showDialog)
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserInfo> baseResponse)
                    {
                        // As in requestUserInfo, only the data field reaches the view, with the
                        // caller's tag.
                        getView().onSuccess(tag, baseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        getView().onFailure(tag, msg);
                    }

                    // True for any throwable, matching requestUserInfo.
                    @Override
                    public boolean onInterceptShowError(Throwable e)
                    {
                        return true;
                    }
                });
    }
}
