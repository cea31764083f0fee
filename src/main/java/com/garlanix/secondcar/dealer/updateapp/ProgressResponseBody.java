/*
 * Wraps an OkHttp response body, passing type and length through unchanged. Its source counts
 * every read and reports the running total to mListener, offset by the bytes already on disk.
 */
package com.garlanix.secondcar.dealer.updateapp;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Response body that reports the bytes read to a ProgressListener; the bytes already in filePath
 * (a resumed download) count as read.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private final ProgressListener mListener;
    private final long mAlready;
    private BufferedSource mSource;

    public ProgressResponseBody(String filePath, ResponseBody responseBody, ProgressListener listener) {
        mResponseBody = responseBody;
        mListener = listener;
        // Taken once, at construction. A missing file gives length 0, so the counting starts from
        // scratch.
        mAlready = filePath == null ? 0 : new File(filePath).length();
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads through the same counter.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mResponseBody.source()) {
                long mRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // The end of stream read returns -1, which adds nothing to the count.
                    mRead += n == -1 ? 0 : n;
                    long length = contentLength();
                    if (mListener != null) {
                        // Example: 1000 bytes on disk and a body of 4000; after 500 bytes it
                        // reports 1500 of 5000. An unknown length stays -1, and done becomes true
                        // only on the end read.
                        mListener.onProgress(mAlready + mRead, length == -1 ? -1 : mAlready + length, n == -1);
                    }
                    return n;
                }
            });
        }
        return mSource;
    }
}
