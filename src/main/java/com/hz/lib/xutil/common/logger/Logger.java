package com.hz.lib.xutil.common.logger;

import android.util.Log;

/**
 * Log output of the utility library: a message is written only in debug mode and when its level
 * (android.util.Log.VERBOSE .. ASSERT) is at least the set priority.
 */
public final class Logger {

    private static boolean sIsDebug;
    /**
     * Starts at 10, above ASSERT (7), so nothing is written until setPriority lowers it, even in
     * debug mode.
     */
    private static int sPriority = 10;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static void setPriority(int priority) {
        sPriority = priority;
    }

    private static boolean enabled(int level) {
        // Both checks must pass: debug off silences every level, whatever the priority.
        return sIsDebug && level >= sPriority;
    }

    public static void dTag(String tag, String msg) {
        if (enabled(Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void wTag(String tag, String msg) {
        if (enabled(Log.WARN)) {
            Log.w(tag, msg);
        }
    }
}
