/*
 * Stand-in for the Umeng EFS base library's Log utility: writes the message to the Android log.
 */
package com.efs.sdk.base.core.util;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
