/*
 * Stand-in for the Quanmin earn SDK (com.qmwan.merge.SdkManager). init counts as done when the app id is
 * non-empty; the callbacks, the other init values, the Reyun key and the reward-video eCPM values reported
 * to it are only accepted. The natural-user and risk-user callbacks are only called by the real SDK after
 * its server classifies the user; this stand-in has no such classification, so it never calls them.
 */
package com.qmwan.merge;

import android.app.Activity;
import android.text.TextUtils;

public class SdkManager {

    private static boolean sInit;

    public static void setNaturalCallback(NaturalCallback callback) {
    }

    public static void setRiskUserCallback(RiskUserCallback callback) {
    }

    public static synchronized void init(Activity activity, String appId, String channel, boolean debug) {
        sInit = !TextUtils.isEmpty(appId);
    }

    public static synchronized void initReyun(Activity activity, String reyunKey, String channel) {
    }

    public static synchronized void showAdRewardVideo(double ecpm) {
    }

    public static synchronized boolean isInit() {
        return sInit;
    }
}
