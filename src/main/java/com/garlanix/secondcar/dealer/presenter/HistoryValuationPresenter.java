/*
 * Sends a driving-licence image for recognition and fetches a vehicle history appraisal report and
 * a goods price, handing each result to an IHistoryValuationView. Each method builds its request,
 * subscribes on the IO scheduler, delivers on the Android main thread and applies the base
 * presenter's Rx transformer. A ResponseSubscriber then routes the outcome to the view. The view
 * is held through the WeakReference passed to the constructor, and every callback reaches it
 * through getView().
 */
package com.garlanix.secondcar.dealer.presenter;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationModel;
import com.garlanix.secondcar.dealer.bean.valuation.HistoryValuationPriceBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IHistoryValuationView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryValuationPresenter extends BasePresenter<IHistoryValuationView> {

    public HistoryValuationPresenter(WeakReference<IHistoryValuationView> historyValuationViewWeakReference) {
        super(historyValuationViewWeakReference);
    }

    /**
     * Uploads the image at drivingLicensePath as a multipart request and passes the recognised
     * licence data to ocrSuccessfully. OkHttp reads the file only when the request body is
     * written, so the path must still point to a readable JPEG at that point, not just when this
     * method is called.
     */
    public void drivingLicenseOCR(String drivingLicensePath) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(drivingLicensePath));
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes and reopens quotes, so when it is written inside a quoted multipart part
        // name it yields both a name and a filename parameter. The filename is taken from the last
        // segment of the path, for example "lic.jpg" from "/sdcard/a/lic.jpg".
        map.put("image\"; name=\"file\"; filename=\"" + FileUtils.getFileName(drivingLicensePath), body);
        // Whatever entries createEmptyParameter returns are each wrapped as a text/plain part, so
        // they travel in the same multipart request as the image.
        Map<String,String> requestBodyMap = RequestParameterBuilder.createEmptyParameter();
        for (String key : requestBodyMap.keySet()) {
            String value = requestBodyMap.get(key);
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        }


        // Network work runs on the IO scheduler and callbacks run on the main thread, so the view
        // methods below are always called on the UI thread.
        ApiManager.getApiServer().drivingLicenseOCR(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LicenseBean>>(true, "识别中...") {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<LicenseBean> licenseBeanBaseResponse) {
                        getView().ocrSuccessfully(licenseBeanBaseResponse.data);
                    }
                });
    }

    /**
     * Requests the history appraisal report using the caller's map. requestCode is final so the
     * anonymous subscriber can echo it back on both success and failure, letting one view tell
     * several requests apart.
     */
    public void carHistoryAppraise(final Number requestCode, Map<String, String> map) {
        ApiManager.getApiServer().getHistoryAppraiseReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationModel>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationModel> responseData) {
                        getView().onSuccess(requestCode, responseData.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode, msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returning true claims every error for this subscriber. The view learns
                        // of failures through onFailure, together with the request code.
                        return true;
                    }
                });
    }

    /**
     * Fetches the goods price for the given map. Unlike carHistoryAppraise, success hands only the
     * price bean to getHistoryValuationInfo without the request code, while failure still reports
     * requestCode through onFailure.
     */
    public void getHistoryValuationPriceInfo(final Number requestCode,Map<String, String> map) {
        ApiManager.getApiServer().getGoodsPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryValuationPriceBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryValuationPriceBean> priceBeanBaseResponse) {

                        getView().getHistoryValuationInfo(priceBeanBaseResponse.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().onFailure(requestCode,msg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
