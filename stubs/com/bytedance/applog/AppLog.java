/*
 * Stand-in for Ranger AppLog (event tracking). init keeps the config it is given; setHeaderInfo keeps the
 * user properties that would go into every event's header. Nothing is sent.
 */
package com.bytedance.applog;

import android.content.Context;

import java.util.HashMap;

public class AppLog {
    private static InitConfig sConfig;
    private static HashMap<String, Object> sHeaderInfo;

    public static synchronized void init(Context context, InitConfig config) {
        sConfig = config;
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> headerInfo) {
        sHeaderInfo = headerInfo;
    }
}
