/*
 * Stand-in for TopOn's ATSDK: init, the network-log switch and the channel the app sets are only accepted.
 */
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static synchronized void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String channel) {
    }
}
