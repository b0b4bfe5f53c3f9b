package com.selsanix.cocos.creator.bridge;

import android.app.Activity;

import com.selsanix.cocos.creator.bridge.ad.CCBanner;
import com.selsanix.cocos.creator.bridge.ad.HZWzAdHelper;
import com.selsanix.cocos.creator.bridge.entry.HZWzEntryHelper;
import com.selsanix.cocos.creator.bridge.utils.JSPluginUtil;

/**
 * The static methods that the game's script calls: SDK pages and floats through HZWzEntryHelper,
 * ads through HZWzAdHelper and CCBanner. The helpers are made on first use, when the game runs,
 * and made anew for a new game activity (the game's script then registers its callbacks again).
 */
public class HZWzEntryJSBridge {

    private static HZWzEntryHelper sEntryHelper;
    private static HZWzAdHelper sAdHelper;
    private static Activity sActivity;

    /**
     * entry() and ad() call this under the class lock, so the activity check and the reset of both
     * helpers happen together.
     */
    private static synchronized void forGame() {
        // When the game's activity is replaced or goes away, the old helpers are dropped along
        // with the callbacks registered on them.
        if (sActivity != JSPluginUtil.getActivity()) {
            sActivity = JSPluginUtil.getActivity();
            sEntryHelper = null;
            sAdHelper = null;
        }
    }

    private static synchronized HZWzEntryHelper entry() {
        forGame();
        if (sEntryHelper == null) {
            sEntryHelper = new HZWzEntryHelper();
        }
        return sEntryHelper;
    }

    private static synchronized HZWzAdHelper ad() {
        forGame();
        if (sAdHelper == null) {
            sAdHelper = new HZWzAdHelper();
        }
        return sAdHelper;
    }

    public static void openWZSdk() {
        entry().openWZSdk();
    }

    public static void openWZSdk(String extend) {
        entry().openWZSdk(extend);
    }

    public static void addPageChangeTimes() {
        entry().addPageChangeTimes();
    }

    public static void showFloat(int type) {
        entry().showFloat(type);
    }

    public static void removeFloat(int type) {
        entry().removeFloat(type);
    }

    public static void setFloatPosition(int type, int x, int y) {
        entry().setFloatPosition(type, x, y);
    }

    /**
     * Registers the script function for an ad event: onAdShown, onAdFailed, onAdClosed or
     * onAdReward.
     */
    public static void setAdCallback(String event, String callbackName) {
        ad().setCallbackName(event, callbackName);
    }

    public static void showRewardVideoAd(String callName, String eCode) {
        ad().showRewardVideoAd(callName, eCode);
    }

    public static void showFullVideoAd(String callName, String eCode) {
        ad().showFullVideoAd(callName, eCode);
    }

    public static void showInterstitialAd(String callName, String eCode) {
        ad().showInterstitialAd(callName, eCode);
    }

    /**
     * The mix configuration lives on the ad helper, so it must be set again for a new game
     * activity.
     */
    public static void setMixConfig(String miniId, String fullId, String rewardId,
                                    int interstitialMaxNum, int fullMaxNum, int rewardMaxNum) {
        ad().setMixConfig(miniId, fullId, rewardId, interstitialMaxNum, fullMaxNum, rewardMaxNum);
    }

    public static void showMix(String eCode) {
        ad().showMix(eCode);
    }

    /**
     * The banner goes straight to CCBanner, which keeps the activity it got from init and is not
     * reset with the helpers.
     */
    public static void showBanner(String eCode) {
        CCBanner.showBanner(eCode);
    }

    public static void hideBanner() {
        CCBanner.hideBanner();
    }
}
