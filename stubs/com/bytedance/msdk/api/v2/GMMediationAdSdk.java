/*
 * Stand-in for GroMore's GMMediationAdSdk. initialize keeps the config it is given; with no server to fetch
 * the mediation config from, the config counts as loaded from then on, and every config callback registered
 * before or after is told on the main thread. Loads answer at once, so preload keeps nothing.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> sPending = new ArrayList<>();
    private static GMAdConfig sConfig;

    public static synchronized void initialize(Context context, GMAdConfig config) {
        sConfig = config;
        for (GMSettingConfigCallback callback : sPending) {
            sHandler.post(callback::configLoad);
        }
        sPending.clear();
    }

    public static synchronized boolean configLoadSuccess() {
        return sConfig != null;
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (sConfig != null) {
            sHandler.post(callback::configLoad);
        } else {
            sPending.add(callback);
        }
    }

    /** Unity banners need no set-up here. */
    public static void initUnityForBanner(Activity activity) {
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
