/*
 * Stand-in for TopOn's ATSDK: init records that it ran and keeps the app id and key; it also keeps the
 * network-log switch and the channel the app sets.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static boolean sInited;
    private static String sAppId;
    private static String sAppKey;
    private static boolean sNetworkLogDebug;
    private static String sChannel;

    public static synchronized void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        sInited = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }
}
