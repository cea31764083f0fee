/*
 * Plain stand-in for the iFlytek speech service: the service is not rebuilt, nothing is
 * recorded and nothing goes to the network. A listening session reports as heard the text given
 * by the system property "iflytek.heard" (or, failing that, the recognizer parameter of the same
 * name), as one final result in the JSON shape the service sends:
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"<text>"}]}]}.
 * When no text is set, the session ends with SpeechError ErrorCode.MSP_ERROR_NO_DATA (nothing
 * heard). Callbacks come on the main thread, after startListening has returned.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** Name of the system property (and parameter) holding the text to report as heard. */
    public static final String HEARD = "iflytek.heard";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private boolean mListening;

    private SpeechRecognizer() {
    }

    /**
     * Creates a recognizer; the init listener hears ErrorCode.SUCCESS on the main thread.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /**
     * Sets one parameter; a null value removes it. SpeechConstant.PARAMS with null clears them
     * all, with "k1=v1,k2=v2" sets several.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) {
            if (value == null) {
                mParams.clear();
            } else {
                for (String pair : value.split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        mParams.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * Starts a session and returns ErrorCode.SUCCESS; a start while one is running continues it.
     */
    public int startListening(final RecognizerListener listener) {
        if (mListening) {
            return ErrorCode.SUCCESS;
        }
        mListening = true;
        final String heard = heardText();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListening = false;
                listener.onEndOfSpeech();
                if (TextUtils.isEmpty(heard)) {
                    listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                } else {
                    listener.onResult(new RecognizerResult(resultJson(heard)), true);
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return mListening;
    }

    /**
     * Ends recording; the result of the session still follows.
     */
    public void stopListening() {
    }

    /**
     * Drops the running session: no further callbacks.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mListening = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private String heardText() {
        String heard = System.getProperty(HEARD);
        if (TextUtils.isEmpty(heard)) {
            heard = mParams.get(HEARD);
        }
        return heard;
    }

    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject();
            word.put("sc", 0);
            word.put("w", text);
            JSONObject segment = new JSONObject();
            segment.put("bg", 0);
            segment.put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject();
            result.put("sn", 1);
            result.put("ls", true);
            result.put("bg", 0);
            result.put("ed", 0);
            result.put("ws", new JSONArray().put(segment));
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
