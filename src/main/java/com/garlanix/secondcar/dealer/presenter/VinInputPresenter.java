/*
 * Uploads an image from a file path to the drivingLicenseOCR endpoint as a map of multipart
 * bodies, then gives the returned LicenseBean to an IVinInputView. The image part is built first,
 * and each entry from RequestParameterBuilder.createEmptyParameter() is then added as a text/plain
 * part. The request runs on IO, is observed on the main thread and passes through the presenter's
 * transformer, and the subscriber is built with its dialog flag set and a fixed text.
 */
package com.garlanix.secondcar.dealer.presenter;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.secondcar.dealer.base.BasePresenter;
import com.garlanix.secondcar.dealer.base.IBaseView;
import com.garlanix.secondcar.dealer.bean.LicenseBean;
import com.garlanix.secondcar.dealer.global.RequestParameterBuilder;
import com.garlanix.secondcar.dealer.network.ApiManager;
import com.garlanix.secondcar.dealer.network.BaseResponse;
import com.garlanix.secondcar.dealer.network.ResponseSubscriber;
import com.garlanix.secondcar.dealer.view.IVinInputView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VinInputPresenter extends BasePresenter<IVinInputView>
{
    public VinInputPresenter(IVinInputView iVinInputView)
    {
        super(iVinInputView);
    }

    public void drivingLicenseOCR(String path)
    {
        // The body is labelled image/jpeg whatever the file's real format. okhttp reads the file
        // only when the request body is written, so the file must still exist at upload time.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
        Map<String, RequestBody> map = new HashMap<>();
        // The key carries its own quotes. For a file named a.jpg it becomes image"; name="file";
        // filename="a.jpg, so when it is written inside a quoted name value it closes that value
        // and appends name and filename attributes.
        map.put("image\"; name=\"file\"; filename=\"" + FileUtils.getFileName(path), fileBody);
        //添加其他请求参数
        Map<String, String> params = RequestParameterBuilder.createEmptyParameter();
        // Each entry from the builder becomes its own text/plain part under the same key. If that
        // map is empty, only the image part is sent.
        for (String key : params.keySet())
        {
            String value = params.get(key);
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        }

        ApiManager.getApiServer().drivingLicenseOCR(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LicenseBean>>(true, "识别中...")
                {
                    @Override
                    public IBaseView getIView()
                    {
                        return getView();
                    }

                    @Override
                    public void onSuccess(BaseResponse<LicenseBean> response)
                    {
                        // Only the data field is forwarded, through the view's single OCR
                        // callback.
                        getView().ocrSuccessfully(response.data);
                    }

                    // Both this override and onFailure only call super, so the presenter adds
                    // nothing to error handling. Whatever the view learns of a failure comes from
                    // ResponseSubscriber through getIView.
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        super.onFailure(msg);
                    }
                });
    }
}
