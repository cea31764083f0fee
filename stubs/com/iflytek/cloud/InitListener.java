/*
 * Plain stand-in for the iFlytek speech service: the service is not rebuilt.
 */
package com.iflytek.cloud;

/**
 * Told once the recognizer has been set up; code is ErrorCode.SUCCESS or an error code.
 */
public interface InitListener {
    void onInit(int code);
}
