/*
 * Builds one OkHttp client whose interceptor forwards progress to the listener's update method.
 * downloadAPK returns a lazy Observable: subscribing runs the request on the subscribing thread
 * and emits the body's input stream, or an IOException when no stream is available.
 */
package com.garlanix.secondcar.dealer.updateapp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Downloads a file through okhttp, reporting progress to a DownloadProgressListener while the stream is read.
 */
public class DownLoadManager {
    private final OkHttpClient mClient;

    public DownLoadManager(DownloadProgressListener listener) {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new DownloadUtils.ProgressInterceptor(null, listener::update))
                .build();
    }

    public Observable<InputStream> downloadAPK(String url) {
        // Nothing is requested until subscription. An exception thrown inside reaches the
        // subscriber's onError.
        return Observable.fromCallable(() -> {
            Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
            InputStream inputStream = DownloadUtils.getInputStreamFromResponse(response);
            if (inputStream == null) {
                // The response is closed before throwing, releasing its connection. On success the
                // caller owns the stream and must close it.
                response.close();
                throw new IOException("download failed: HTTP " + response.code());
            }
            return inputStream;
        });
    }
}
