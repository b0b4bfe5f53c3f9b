/*
 * Stand-in for Ranger AppLog (event tracking). init and setHeaderInfo (the user properties that would go
 * into every event's header) are only accepted. Nothing is sent.
 */
package com.bytedance.applog;

import android.content.Context;

import java.util.HashMap;

public class AppLog {

    public static synchronized void init(Context context, InitConfig config) {
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> headerInfo) {
    }
}
