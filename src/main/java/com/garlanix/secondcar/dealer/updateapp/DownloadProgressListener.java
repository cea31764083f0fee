/*
 * Callback receiving the bytes read, the total bytes and whether the download has finished.
 */
package com.garlanix.secondcar.dealer.updateapp;

public interface DownloadProgressListener {
    void update(long read, long count, boolean done);
}
