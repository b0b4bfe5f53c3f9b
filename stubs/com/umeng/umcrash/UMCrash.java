/*
 * Stand-in for Umeng's crash SDK (UMCrash). generateCustomLog writes the custom log to the Android log
 * under the tag "UMCrash" instead of uploading it.
 */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    public static void generateCustomLog(String message, String type) {
        Log.e("UMCrash", type + ": " + message);
    }
}
