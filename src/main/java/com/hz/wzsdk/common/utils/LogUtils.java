/*
 * Wraps android.util.Log with the default tag "WZSDK" and one process-wide debug switch that gates
 * d and i, while every e overload writes unconditionally.
 */
package com.hz.wzsdk.common.utils;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only in debug mode ({@link #setDebug}); errors
 * always.
 */
public class LogUtils {

    private static final String TAG = "WZSDK";
    /**
     * volatile, so a setDebug call on one thread is seen by logging on others; it starts false, so
     * nothing below error level is written until setDebug(true).
     */
    private static volatile boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
