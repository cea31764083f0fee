/*
 * Creates Retrofit services for three backends and caches each in its own static field, so all
 * callers of a getter share one instance. Each getter passes its cached field and a base URL to
 * initApiServer. That method builds an OkHttp client and a Retrofit instance only while the field
 * is still null, and the getter stores the result back. Responses are decoded with Gson and calls
 * are exposed through RxJava. The nested interceptor logs form parameters, call timing and the
 * response body, then rebuilds the response so its body can still be read downstream.
 */
package com.garlanix.secondcar.dealer.network;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.garlanix.secondcar.dealer.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches the Retrofit API services
 */
public class ApiManager {

    /**
     * Ten seconds in milliseconds, used alike for the connect, read and write timeouts.
     */
    private static final long TIMEOUT = 10 * 1000L;
    private static ApiServer apiServer;
    private static ApiServer apiServerJzg;
    private static ApiServer apiServerGcw;


    /**
     * The parameter shadows the static field of the same name, so assigning it here updates no
     * cache. The caller must store the returned value itself, as the getters below do. A non-null
     * service is returned unchanged and the url is then ignored.
     */
    public static ApiServer initApiServer(ApiServer apiServer, String url) {
        if (apiServer == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiServer = retrofit.create(ApiServer.class);
        }
        return apiServer;
    }

    // Each base URL can be set by a System property (read on first use); the given host is the default.
    public static ApiServer getApiServer() {
        apiServer = initApiServer(apiServer, System.getProperty("dealer.apiUrl", "http://dealer-api.example"));
        return apiServer;
    }

    public static ApiServer getApiServerJzg() {
        apiServerJzg = initApiServer(apiServerJzg, System.getProperty("dealer.valuationApiUrl", "http://valuation-api.example"));
        return apiServerJzg;
    }

    public static ApiServer getApiServerGcw() {
        apiServerGcw = initApiServer(apiServerGcw, System.getProperty("dealer.partnerApiUrl", "http://partner-api.example"));
        return apiServerGcw;
    }

    /**
     * Logs form-encoded request parameters as {name:value,...}, then times the call and logs the
     * status line together with the response body.
     */
    public static class LoggingInterceptor implements Interceptor {


        private static final String TAG = "OkHttpManger";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                int size = formBody.size();
                if (size > 0) {
                    StringBuffer strBuffer = new StringBuffer();
                    strBuffer.append("{");
                    for (int i = 0; i < size; i++) {
                        strBuffer.append(formBody.name(i) + ":" + formBody.value(i));
                        if (i < size - 1) {
                            strBuffer.append(",");
                        }
                    }
                    String reqStr = strBuffer.append("}").toString();
                    LogUtil.e(TAG, String.format("\n请求参数:\n %s", reqStr));
                }
            }
            // The timing covers only chain.proceed; for example, 12,345,678 ns elapsed is printed
            // as 12.3ms.
            long startNanos = System.nanoTime();
            Response response = chain.proceed(request);
            long endNanos = System.nanoTime();
            // bytes() consumes the one-shot body, which is why a new response with a fresh body is
            // built below.
            String bodyString = new String(response.body().bytes());
            if (!TextUtils.isEmpty(bodyString)) {
                LogUtil.e(TAG, String.format("响应行: %s", response.toString()) + "\n"
                        + String.format("Access Server in %.1fms ,返回值: %s", (endNanos - startNanos) / 1e6, bodyString));
            } else {
                // An empty body is replaced by the four-character text null, so downstream readers
                // get that string instead of an empty one.
                bodyString = "null";
            }
            Response.Builder builder = response.newBuilder();
            Response clone = builder.body(ResponseBody.create(response.body().contentType(), bodyString)).build();

            return clone;
        }
    }


}
