/*
 * Plain stand-in for the Umeng share service: the service is not rebuilt. An image to share,
 * given as a URL or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
