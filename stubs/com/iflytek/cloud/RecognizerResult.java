/*
 * Plain stand-in for the iFlytek speech service: the service is not rebuilt. One result
 * segment, as the JSON text the service sends.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mJson;

    public RecognizerResult(String json) {
        mJson = json;
    }

    public String getResultString() {
        return mJson;
    }
}
