/*
 * Stand-in for Reyun's Tracking SDK. setDebugMode and initWithKeyAndChannelId are only accepted. Nothing is
 * reported to a server.
 */
package com.reyun.tracking.sdk;

import android.app.Application;

public class Tracking {

    public static void setDebugMode(boolean debugMode) {
    }

    public static synchronized void initWithKeyAndChannelId(Application application, InitParameters parameters) {
    }
}
