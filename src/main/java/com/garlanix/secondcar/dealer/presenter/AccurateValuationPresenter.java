/*
 * Fetches member privilege information for a screen implementing IAccurateValuationView, holding
 * the view through a WeakReference passed up to BasePresenter. The single request runs on the
 * RxJava IO scheduler, is observed on the Android main thread and passes through getRxTransformer.
 * Only response.data is then delivered to the view's getMemberPrivilegeInfo.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IAccurateValuationView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccurateValuationPresenter extends BasePresenter<IAccurateValuationView>
{
    public AccurateValuationPresenter(WeakReference<IAccurateValuationView> iView) { super(iView); }

    public void getMemberPrivilegeInfo(Map<String,String> params)
    {
        // The subscriber is built with false, unlike the true used for the same call in
        // AccurateApprisePresenter. Failures fall to ResponseSubscriber's handling, because only
        // getIView and onSuccess are overridden.
        ApiManager.getApiServer()
                .getMemberPrivilegeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MemberPrivilegeBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MemberPrivilegeBean>>(false) {
                    public IBaseView getIView()
                    {
                        return AccurateValuationPresenter.this.getView();
                    }

                    public void onSuccess(BaseResponse<MemberPrivilegeBean> memberPrivilegeBeanBaseResponse)
                    {
                        AccurateValuationPresenter.this.getView().getMemberPrivilegeInfo(memberPrivilegeBeanBaseResponse.data);
                    }
                });
    }

}
