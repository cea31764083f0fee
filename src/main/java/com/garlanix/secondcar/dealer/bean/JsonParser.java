package com.garlanix.secondcar.dealer.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation (iat) result. A result looks like
 * {"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}, ...]}: every ws entry is one word slot and its
 * first cw candidate is the best word.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONObject slot = words.optJSONObject(i);
                if (slot == null) {
                    continue;
                }
                JSONArray items = slot.optJSONArray("cw");
                if (items == null || items.length() == 0) {
                    continue;
                }
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.optString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
