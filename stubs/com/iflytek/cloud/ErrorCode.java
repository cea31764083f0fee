/*
 * Plain stand-in for the iFlytek speech service: the service is not rebuilt. The codes this
 * app and the stand-in recognizer use, with the SDK's values.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard (no speech in the recording). */
    public static final int MSP_ERROR_NO_DATA = 10118;

    private ErrorCode() {
    }
}
