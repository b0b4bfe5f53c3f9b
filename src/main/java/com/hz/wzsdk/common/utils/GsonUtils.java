package com.hz.wzsdk.common.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with one shared Gson.
 */
public class GsonUtils {

    /**
     * One instance for all callers. Gson instances are thread-safe, so no lock is needed.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return the object, or null when the text is not valid JSON for the type
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // A null json gives null here without throwing.
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.e("GsonUtils", "fromJson " + cls.getName() + ": " + e);
            return null;
        }
    }
}
