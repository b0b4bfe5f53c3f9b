/*
 * Writes debug and error lines to Logcat, under the fixed tag unless the caller passes one.
 */
package com.hz.sdk.core.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output of the core SDK.
 */
public final class LogUtils {

    private static final String TAG = "HZSdkCore";

    private LogUtils() {
    }

    public static void d(String msg) {
        // valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /**
     * Logs the JSON indented, under the heading line.
     */
    public static void printJson(String json, String headString) {
        String message = json;
        try {
            // Only text that starts with '{' or '[' after trimming is reformatted with four-space
            // indents; anything else, null included, is logged as given.
            if (json != null && json.trim().startsWith("{")) {
                message = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                message = new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
            // Text that looks like JSON but fails to parse falls back to the raw string.
            message = json;
        }
        Log.d(TAG, headString + "\n" + message);
    }
}
