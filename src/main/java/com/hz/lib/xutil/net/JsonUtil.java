/*
 * Converts between JSON text and objects: one shared Gson instance handles typed beans and toJson,
 * and org.json's JSONObject gives untyped access. Parse failures are logged through Log.e under
 * TAG and turned into null, so callers must check the result for null.
 */
package com.hz.lib.xutil.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON conversions: Gson for beans, org.json for loose objects. Text that does not parse gives
 * null.
 */
public final class JsonUtil {

    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Gson also returns null for null or empty text.
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * This overload is for generic targets, such as a list type built with a TypeToken.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object src) {
        // A null src gives the text "null".
        return GSON.toJson(src);
    }

    public static JSONObject toJSONObject(String json) {
        try {
            // The text must hold an object at the top level; array text throws and gives null.
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "toJSONObject: " + e.getMessage());
            return null;
        }
    }
}
