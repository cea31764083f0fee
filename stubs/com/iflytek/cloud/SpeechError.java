/*
 * Plain stand-in for the iFlytek speech service: the service is not rebuilt. An error of a
 * listening session: an ErrorCode value and its text.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The error text, followed by the code when withCode is true, as "text.(错误码:10118)".
     */
    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return mDescription + ".(错误码:" + mErrorCode + ")";
        }
        return mDescription;
    }
}
