/*
 * Stand-in for the Quanmin earn SDK (com.qmwan.merge.SdkManager). It keeps the callbacks, the init
 * values and the Reyun key it is given, and adds up the reward-video eCPM values reported to it. The
 * natural-user and risk-user callbacks are only called by the real SDK after its server classifies the
 * user; this stand-in has no such classification, so it keeps them without calling them.
 */
package com.qmwan.merge;

import android.app.Activity;
import android.text.TextUtils;

public class SdkManager {

    private static NaturalCallback sNaturalCallback;
    private static RiskUserCallback sRiskUserCallback;
    private static String sAppId;
    private static String sChannel;
    private static boolean sDebug;
    private static boolean sInit;
    private static String sReyunKey;
    private static int sRewardVideoCount;
    private static double sRewardVideoEcpmSum;

    public static void setNaturalCallback(NaturalCallback callback) {
        sNaturalCallback = callback;
    }

    public static void setRiskUserCallback(RiskUserCallback callback) {
        sRiskUserCallback = callback;
    }

    public static synchronized void init(Activity activity, String appId, String channel, boolean debug) {
        sAppId = appId;
        sChannel = channel;
        sDebug = debug;
        sInit = !TextUtils.isEmpty(appId);
    }

    public static synchronized void initReyun(Activity activity, String reyunKey, String channel) {
        sReyunKey = reyunKey;
    }

    public static synchronized void showAdRewardVideo(double ecpm) {
        sRewardVideoCount++;
        sRewardVideoEcpmSum += ecpm;
    }

    public static synchronized boolean isInit() {
        return sInit;
    }

    public static synchronized int getRewardVideoCount() {
        return sRewardVideoCount;
    }

    public static synchronized double getRewardVideoEcpmSum() {
        return sRewardVideoEcpmSum;
    }
}
