/*
 * Runs on the download thread and turns each progress report into Messages posted to a
 * ProgressHandler. The first report also posts START, each report posts UPDATE, and a done report
 * adds FINISH. onError posts ERROR with no model.
 */
package com.garlanix.secondcar.dealer.updateapp;

import android.os.Message;

/**
 * Progress listener called on the download thread that hands start / progress / finish / error
 * over to the main thread (through ProgressHandler) as onUIStart, onUIProgress, onUIFinish, onUIError.
 */
public abstract class UIProgressListener implements ProgressListener {
    /**
     * Set by the first onProgress, so START is sent once per listener instance.
     */
    private boolean mStarted;
    private final ProgressHandler mHandler = new ProgressHandler(this) {
    };

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        ProgressModel model = new ProgressModel(currentBytes, contentLength, done);
        if (!mStarted) {
            mStarted = true;
            send(ProgressHandler.START, model);
        }
        // Queued before FINISH, so the final UPDATE arrives ahead of the finish message.
        send(ProgressHandler.UPDATE, model);
        if (done) {
            send(ProgressHandler.FINISH, model);
        }
    }

    public void onError() {
        send(ProgressHandler.ERROR, null);
    }

    private void send(int what, ProgressModel model) {
        // Takes a pooled Message and queues it on mHandler with the model as obj.
        Message.obtain(mHandler, what, model).sendToTarget();
    }

    public abstract void onUIStart(long currentBytes, long contentLength, boolean done);

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public abstract void onUIFinish(long currentBytes, long contentLength, boolean done);

    public abstract void onUIError();
}
