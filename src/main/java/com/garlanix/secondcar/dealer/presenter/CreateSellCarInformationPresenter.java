/*
 * Supports creating and editing a quick sell-car listing: uploading a photo, loading an existing
 * listing for editing, saving it, checking a VIN for maintenance data, and deleting a listing
 * photo. It extends BasePayPresenter rather than BasePresenter. Every request runs on the RxJava
 * IO scheduler, reports on the Android main thread, and answers through the view's onSuccess or
 * onFailure with the caller's tag, which is never sent to the server. The upload builds a
 * multipart map by hand; the other four methods forward the caller's parameter map unchanged.
 */
package com.garlanix.secondcar.dealer.presenter;

import android.util.Log;

import com.garlanix.secondcar.dealer.base.BasePayPresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.CarDetailsEditBean;
import com.garlanix.secondcar.dealer.bean.MaintenanceBean;
import com.garlanix.secondcar.dealer.bean.UploadPhotoBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseListResponse;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.ICommonView3;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateSellCarInformationPresenter extends BasePayPresenter<ICommonView3> {

    public CreateSellCarInformationPresenter(ICommonView3 view) {
        super(view);
    }
    /**
     * Sends the file at path as one multipart part, adds one text/plain part per default builder
     * parameter, then posts the map. The path is not checked first; for a missing file,
     * File.length() logs 0.
     */
    public void uploadImg(final Number tag, String path) {
        File file = new File(path);

        Log.d("length", "" + file.length());
        Map<String, RequestBody> maps = new HashMap<>();
        // The key below embeds quotes: for /sdcard/car.jpg it reads file"; filename="car.jpg,
        // which becomes name="file"; filename="car.jpg" once placed inside a quoted
        // Content-Disposition name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // multipart part name carrying the file name
        maps.put("file\"; filename=\"" + file.getName(), body);

        // Whatever RequestParameterBuilder.build() returns with nothing put in is copied into the
        // multipart map, each value as a text/plain part under its own key.
        Map<String, String> paramMap = RequestParameterBuilder.builder().build();
        Object value = null;
        for (String key : paramMap.keySet()) {
            value = paramMap.get(key);
            // A value that is neither a String nor an Integer, null included, is sent as an empty
            // string.
            String strValue = "";
            if (value instanceof String) {
                strValue = (String) value;
            } else if (value instanceof Integer) {
                strValue = String.valueOf((Integer) value);
            }
            maps.put(key, RequestBody.create(MediaType.parse("text/plain"), strValue));
        }
        ApiManager.getApiServer().uploadImg(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseListResponse<UploadPhotoBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseListResponse<UploadPhotoBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(tag, errMsg);
                    }

                    // Every subscriber in this class returns true here for all throwables.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                    // The view receives the whole list response holding the UploadPhotoBean items.
                    @Override
                    public void onSuccess(BaseListResponse<UploadPhotoBean> data) {
                        getView().onSuccess(tag, data);
                    }

                });

    }

    /**
     * Loads an existing listing for editing; the CarDetailsEditBean payload arrives inside the
     * full response passed to the view.
     */
    public void getFastSellEcho(final Number TAG, Map<String, String> params) {
        ApiManager.getApiServer().getFastSellEcho(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<CarDetailsEditBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarDetailsEditBean>>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CarDetailsEditBean> baseResponse) {
                        getView().onSuccess(TAG, baseResponse);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(TAG, errMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The same request serves a new or an existing listing; nothing here adds or checks an ID, so
     * params alone describes the listing.
     */
    public void saveOrUpdateFastSell(final Number TAG, Map<String, String> params) {
        ApiManager.getApiServer().saveOrUpdateFastSell(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse>(true) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        getView().onSuccess(TAG, baseResponse);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(TAG, errMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


    /**
     * Unlike upload, echo and save, this method and delFastSellImg construct ResponseSubscriber
     * with false instead of true.
     */
    public void getVinIsMaintain(final Number TAG, Map<String, String> params) {
        ApiManager.getApiServer().getVinIsMaintain(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<MaintenanceBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MaintenanceBean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    // The response is passed whole, with its MaintenanceBean payload inside.
                    @Override
                    public void onSuccess(BaseResponse<MaintenanceBean> baseResponse) {
                        getView().onSuccess(TAG, baseResponse);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(TAG, errMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


    /**
     * Deletes a listing photo; the server's Boolean stays inside the response for the view to
     * read, and no local photo list is changed here.
     */
    public void delFastSellImg(final Number TAG, Map<String, String> params) {
        ApiManager.getApiServer().delFastSellImg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<Boolean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Boolean>>(false) {
                    @Override
                    public IBaseView getIView() {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> baseResponse) {
                        getView().onSuccess(TAG, baseResponse);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getView().onFailure(TAG, errMsg);
                    }

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
