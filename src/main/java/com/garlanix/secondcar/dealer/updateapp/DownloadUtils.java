/*
 * Provides OkHttp-based download helpers. getOkHttpClient lazily builds one shared client with
 * CacheInterceptor as its network interceptor, retry on connection failure, and 30-second connect,
 * write and read timeouts. downloadFile uses that client for a resumable download: it asks for the
 * bytes after what the target file already holds, then writes the body into the file at the right
 * offset while reporting progress and errors to the listener. The nested interceptors rewrite
 * cache headers, add a request header, wrap response bodies for progress, or buffer request and
 * response bodies. getInputStreamFromResponse exposes a successful body as a stream.
 */
package com.garlanix.secondcar.dealer.updateapp;

import android.text.TextUtils;

import com.garlanix.secondcar.dealer.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DownloadUtils {
    /**
     * Built on first use and then returned to every caller; getOkHttpClient does not read its
     * arguments, so per-call paths and listeners never reach the client.
     */
    public static OkHttpClient client;
    /**
     * In milliseconds; the same value is used for connect, write and read.
     */
    private static final int DEFAULT_TIMEOUT = 30000;

    public static OkHttpClient getOkHttpClient(String filePath, ProgressListener listener) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new CacheInterceptor())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            String cacheControl = request.cacheControl().toString();
            //请求未指定缓存策略时使用默认值
            String head = TextUtils.isEmpty(cacheControl) ? "public, max-age=60 ,max-stale=2419200" : cacheControl;
            return originalResponse.newBuilder().header("Cache-Control", head).removeHeader("Pragma")
                    .build();
        }
    }

    /**
     * Adds X-Requested-With: XMLHttpRequest to the outgoing request, for POST and other methods
     * alike, before passing it on.
     */
    static class ParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            Request.Builder builder = oldRequest.newBuilder();
            String method = oldRequest.method();
            if (method.toUpperCase().equals("POST")) {
                builder.addHeader("X-Requested-With", "XMLHttpRequest");
                builder.tag(builder.tag(null).build());
            } else {
                builder.addHeader("X-Requested-With", "XMLHttpRequest");
            }
            builder.addHeader("X-Requested-With", "XMLHttpRequest");
            return chain.proceed(builder.build());
        }
    }

    /**
     * Wraps the response body so the file path and listener travel with the body the caller reads.
     */
    static class ProgressInterceptor implements Interceptor {
        String filePath;
        ProgressListener listener;

        public ProgressInterceptor(String filePath, ProgressListener listener) {
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response orgResponse = chain.proceed(request);
            return orgResponse.newBuilder().body(new ProgressResponseBody(filePath, orgResponse.body(), listener)).build();
        }
    }

    /**
     * 下载文件（断点续传）
     *
     * @param url
     * @param filePath
     */
    public static void downloadFile(String url, String filePath, final UIProgressListener listener) {
        // The file size is read on a new thread, and the request is then enqueued. The callbacks
        // below therefore run on OkHttp's dispatcher threads, and listener calls arrive off the
        // main thread.
        new Thread(() -> {
            final OkHttpClient client = getOkHttpClient(filePath, listener);
            // The bytes already on disk become the start of the range: a 4,000-byte partial file
            // requests "bytes=4000-", and a missing file requests "bytes=0-". HTTP header names
            // are case-insensitive, so RANGE counts as Range.
            final long alread = getFileRealSize(filePath);

            Request.Builder builder = new Request.Builder();
            builder.url(url).header("RANGE", "bytes=" + alread + "-");
            Request reqeust = builder.build();
            Call call = client.newCall(reqeust);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    listener.onError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status closes the response and reports an error without touching
                    // the file.
                    if (!response.isSuccessful()) {
                        response.close();
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    // Status 206 means the server honoured the range, so writing resumes after the
                    // existing bytes. Any other success, such as 200, carries the whole file, so
                    // writing starts at 0. With 4,000 bytes on disk, 206 gives start 4000 and 200
                    // gives start 0.
                    final long start = response.code() == 206 ? alread : 0;
                    ResponseBody responseBody = response.body();
                    InputStream inputStream = responseBody.byteStream();
                    RandomAccessFile randomAccessFile;
                    try {
                        randomAccessFile = new RandomAccessFile(filePath, "rw");
                    } catch (IOException e) {
                        response.close();
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    // contentLength counts only what the server sends now, so total is the full
                    // file size: start 4,000 plus 6,000 remaining gives 10,000. With length 0,
                    // total equals start and done is reported at once.
                    long total = start + responseBody.contentLength();
                    long sum = start;
                    if (total > start) {
                        if (start != 0) {
                            // Positions the write after the existing bytes; with start 0 the
                            // pointer is already at the beginning.
                            randomAccessFile.seek(start);//定位到上一次下载的位置
                        }

                    } else {
                        //已经下载完成
                        if (listener != null) {
                            listener.onProgress(sum, total, true);
                        }
                    }
                    //写文件
                    int len;
                    // 100 KB read buffer.
                    byte[] buff = new byte[1024 * 100];
                    try {
                        // The server sent the full file even though a partial file existed, so the
                        // old bytes are dropped before rewriting from 0.
                        if (start != alread) {
                            randomAccessFile.setLength(0);
                        }
                        while ((len = inputStream.read(buff)) != -1) {
                            randomAccessFile.write(buff, 0, len);
                            sum += len;
                            if (listener != null) {
                                // done becomes true on the chunk that brings sum up to total.
                                listener.onProgress(sum, total, sum == total);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("TAG", "Get下载异常");
                        if (listener != null) {
                            listener.onError();
                        }
                    } finally {
                        // Runs after both success and a read or write failure, so the file and
                        // stream are closed either way. The logged pointer is the offset just past
                        // the last byte written, which the next call reads back as the file size
                        // to resume from.
                        long filePointer = randomAccessFile.getFilePointer();
                        randomAccessFile.close();
                        inputStream.close();
                        LogUtil.e("TAG", "流关闭 下载的位置=" + filePointer);
                    }
                }
            });
        }).start();
    }

    /**
     * Returns 0 for a missing file or any error while reading its size, so the next request starts
     * from byte 0.
     */
    private static long getFileRealSize(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return file.length();
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Returns null unless the response exists, succeeded and has a body; the caller must close the
     * returned stream.
     */
    public static InputStream getInputStreamFromResponse(Response response) throws IOException {
        if (response != null && response.isSuccessful()) {

            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                return responseBody.byteStream();
            }
        }
        return null;
    }

    static class LoggingInterceptor implements Interceptor {

        private static final String TAG = "OkHttp";
        private static final Charset UTF8 = Charset.forName("UTF-8");

        /**
         * HTTP_1_0 maps to "HTTP/1.0"; every other protocol, including HTTP/2, is shown as
         * "HTTP/1.1".
         */
        private String protocol(Protocol protocol) {
            return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
        }

        /**
         * True for any encoding other than identity, such as gzip; such bodies are not read as
         * text.
         */
        private boolean bodyEncoded(Headers headers) {
            String contentEncoding = headers.get("Content-Encoding");
            return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;

            Connection connection = chain.connection();
            // Application interceptors have no connection, so HTTP/1.1 is assumed.
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

            String log = "--> " + request.method() + ' ' + request.url() + ' ' + protocol(protocol);

            if (hasRequestBody) {
                MediaType mediaType = requestBody.contentType();
                long requestBody1 = requestBody.contentLength();
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                }
            }

            if (hasRequestBody && !bodyEncoded(request.headers())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    contentType.charset(UTF8);
                }
            }

            long startNs = System.nanoTime();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            String bodySize;
            // contentLength is -1 when the server gives no length.
            if (contentLength != -1) {
                bodySize = contentLength + "-byte";
            }

            for (int i = 0, count = response.headers().size(); i < count; i++) {
            }

            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's buffer. Reading from a clone below leaves
                // that buffer intact, so the caller still receives the full body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                // Bodies of zero length are not decoded.
                if (contentLength != 0) {
                    String result = buffer.clone().readString(charset);
                }
            }

            return response;
        }
    }

}
