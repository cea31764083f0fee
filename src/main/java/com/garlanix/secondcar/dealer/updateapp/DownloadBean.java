/*
 * Serializable so the whole state can travel as one Intent extra. It is a plain holder without
 * checks; each value stays 0 until a setter is called.
 */
package com.garlanix.secondcar.dealer.updateapp;

import java.io.Serializable;

/**
 * Download state broadcast by DownloadService (extra "download").
 */
public class DownloadBean implements Serializable {
    /**
     * An int, while the two sizes are long; the sender sets all three.
     */
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
