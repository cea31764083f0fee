/*
 * Loads valuation information and a goods price for valuation screens, forwarding each result to
 * the view held by the base class. Both calls run on the RxJava IO scheduler and deliver on the
 * Android main thread after the base transformer. The info request passes only the payload on
 * success and sends failures to a dedicated view method. The price request sends only the price
 * field and leaves failure handling to ResponseSubscriber's defaults.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.bean.valuation.QuickValuationModel;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IQuickValuationView;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* 类名：QuickValuationPresenter
* 描述：车估结评估详情/车估结评估列表/车初报评估
*/
public class QuickValuationPresenter extends BasePresenter<IQuickValuationView>{

    /**
     * This constructor takes the view directly, while the other takes a weak reference; both hand
     * their argument straight to the base class.
     */
    public QuickValuationPresenter(IQuickValuationView valuationView){
        super(valuationView);
    }
    public QuickValuationPresenter(WeakReference<IQuickValuationView> viewWeakReference) {
        super(viewWeakReference);
    }

    /**
    * @功能描述  车估结-获取车估结评估信息列表
    */
    public void getQuickValuaionInfo(Map<String, String> parMap){
        // The caller's map is passed unchanged as the request parameters, so the caller chooses
        // which fields are sent.
        ApiManager.getApiServer()
                .getQuickValuaionInfo(parMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<QuickValuationModel>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuickValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<QuickValuationModel> data) {
                      // The view receives only the payload, not the response wrapper.
                      getView().getQuickValuaionInfo(data.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message goes to the view's own failure method for this
                        // request rather than to a shared handler.
                        getView().getQuickValuaionInfoFailed(msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    public void getGoodsPrice(int goodsNo){
        // goodsNo is turned into a String before it becomes the single parameter, so 1005 is sent
        // under "goodsNo" as "1005".
        ApiManager.getApiServer()
                .getGoodsPrice(RequestParameterBuilder.createOneParameter("goodsNo",String.valueOf(goodsNo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<HistoryValuationPriceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(false) {
                    // This subscriber is built with false, unlike the info request, and overrides
                    // neither onFailure nor onInterceptShowError, so failures follow
                    // ResponseSubscriber's defaults.
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> data) {
                        // Only the price read from the payload reaches the view, not the bean
                        // itself.
                        getView().getGoodsPrice(data.data.getPrice());
                    }
                });
    }
}
