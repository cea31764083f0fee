/*
 * Delivers transfer progress to a UIProgressListener on the main thread. A sender posts a message
 * whose what is UPDATE, START, FINISH or ERROR, and handleMessage turns it into the matching
 * callback. The listener is held through a weak reference, so queued messages do not keep it
 * alive, and once it has been collected, messages are dropped. For UPDATE, START and FINISH the
 * message obj must be a ProgressModel, whose current bytes, content length and done flag are
 * passed on.
 */
package com.garlanix.secondcar.dealer.updateapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressHandler extends Handler {
    public static final int UPDATE = 1;
    public static final int START = 2;
    public static final int FINISH = 3;
    public static final int ERROR = 4;

    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener listener) {
        // Binding to the main looper makes every callback run on the UI thread, whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        mUIProgressListenerWeakReference = new WeakReference<UIProgressListener>(listener);
    }


    @Override
    public void handleMessage(Message msg) {
        UIProgressListener listener = mUIProgressListenerWeakReference.get();
        switch (msg.what) {
            case UPDATE: {
                if (listener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    listener.onUIProgress(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            case ERROR: {
                if (listener != null) {
                    listener.onUIError();
                }
                super.handleMessage(msg);
                break;
            }
            case START: {
                if (listener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    listener.onUIStart(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            case FINISH: {
                if (listener != null) {
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    listener.onUIFinish(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                }
                break;
            }
            // Unknown codes go to the base Handler.
            default: {
                super.handleMessage(msg);
            }
        }
    }
}
