package com.hz.bqgame.sdk.bll;

import android.app.Activity;
import android.app.Application;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.ad.HzAdApi;

/**
 * The ads and set-up of the mini game centre.
 */
public enum BqAdConfig {
    INSTANCE;

    /**
     * The game centre needs no set-up of its own; this only logs the call.
     */
    public void initBqGameSdk(Application application) {
        LogUtils.d("BqAdConfig", "game centre set-up: " + application.getPackageName());
    }

    /**
     * Loads the app's ads ahead so that the games' ads show at once.
     */
    public void initToponAdId(Activity activity) {
        if (activity != null) {
            HzAdApi.getInstance().preloadAds(activity);
        }
    }
}
