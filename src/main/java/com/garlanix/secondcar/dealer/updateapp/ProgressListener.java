/*
 * Callback for transfer progress: bytes so far, total length, and whether the transfer is
 * finished.
 */
package com.garlanix.secondcar.dealer.updateapp;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
