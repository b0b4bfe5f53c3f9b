/*
 * Stand-in for Reyun's Tracking SDK. setDebugMode keeps the flag; initWithKeyAndChannelId keeps the
 * application and parameters it was called with and counts as started when the app key is non-empty.
 * Nothing is reported to a server.
 */
package com.reyun.tracking.sdk;

import android.app.Application;
import android.text.TextUtils;

public class Tracking {

    private static boolean sDebugMode;
    private static InitParameters sParameters;
    private static boolean sStarted;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        sParameters = parameters;
        sStarted = parameters != null && !TextUtils.isEmpty(parameters.appKey);
    }

    public static synchronized InitParameters getInitParameters() {
        return sParameters;
    }

    public static synchronized boolean isStarted() {
        return sStarted;
    }
}
