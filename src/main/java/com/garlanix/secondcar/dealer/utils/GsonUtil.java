package com.garlanix.secondcar.dealer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * One shared Gson for turning beans into JSON text and back.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null, empty or malformed text.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
