package com.garlanix.secondcar.dealer.utils;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Usage statistics: click events and page visits. No analytics service is attached, so each
 * record goes to the log under the tag "CountClickTool".
 */
public class CountClickTool {

    private static final String TAG = "CountClickTool";

    public static void onEvent(Context context, String eventId) {
        record(eventId, Collections.<String, String>emptyMap());
    }

    /**
     * label says where the event came from, e.g. the page name.
     */
    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, Collections.singletonMap("label", label));
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        record(eventId, Collections.singletonMap(key, value));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId, attributes == null ? Collections.<String, String>emptyMap() : attributes);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + nameOf(context));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + nameOf(context));
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "page end " + pageName);
    }

    private static void record(String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    private static String nameOf(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
