/*
 * Requests a precise valuation report and member privilege information from the API server for a
 * screen implementing IAccurateAppriseView. Both methods build the same chain. The call is
 * subscribed on the RxJava IO scheduler, observed on the Android main thread, passed through the
 * presenter's getRxTransformer and handed to a ResponseSubscriber. On success only the response's
 * data field reaches the view, through the view method matching the request. Failures are left to
 * ResponseSubscriber's own handling, since neither subscriber overrides onFailure or onError.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.MemberPrivilegeBean;
import com.garlanix.secondcar.dealer.bean.valuation.PreciseValuationModel;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IAccurateAppriseView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccurateApprisePresenter extends BasePresenter<IAccurateAppriseView>
{
    public AccurateApprisePresenter(IAccurateAppriseView iView) {
        super(iView);
    }

    /**
     * The params map goes unchanged to the API service, and the view receives response.data with
     * no null check made here.
     */
    public void getAccurateAppraiseReport(Map<String, String> params)
    {
        ApiManager.getApiServer()
                .getAccurateAppraiseReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<PreciseValuationModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PreciseValuationModel>>(true) {
                    // The base subscriber reaches the view through this method rather than a
                    // stored field, so it gets whatever view the presenter holds at the moment it
                    // asks.
                    public IBaseView getIView() {
                        return AccurateApprisePresenter.this.getView();
                    }

                    public void onSuccess(BaseResponse<PreciseValuationModel> preciseValuationModelBaseResponse) {
                        AccurateApprisePresenter.this.getView().getAccurateValuation(preciseValuationModelBaseResponse.data);
                    }
                });
    }

    public void getMemberPrivilegeInfo(Map<String, String> params)
    {
        ApiManager.getApiServer()
                .getMemberPrivilegeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MemberPrivilegeBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MemberPrivilegeBean>>(true) {
                    public IBaseView getIView() {
                        return AccurateApprisePresenter.this.getView();
                    }

                    public void onSuccess(BaseResponse<MemberPrivilegeBean> memberPrivilegeBeanBaseResponse) {
                        AccurateApprisePresenter.this.getView().getMemberPrivilegeInfo(memberPrivilegeBeanBaseResponse.data);
                    }
                });
    }
}
