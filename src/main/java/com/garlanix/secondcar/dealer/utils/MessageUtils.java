package com.garlanix.secondcar.dealer.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Sends a what/obj message to a handler, e.g. from a worker thread to the UI thread.
 */
public class MessageUtils {

    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }
}
