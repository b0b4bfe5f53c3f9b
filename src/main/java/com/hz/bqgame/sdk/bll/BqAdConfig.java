package com.hz.bqgame.sdk.bll;

import android.app.Activity;
import android.app.Application;

import com.cmcm.cmgame.CmGameSdk;
import com.hz.wzsdk.core.ad.HzAdApi;

/**
 * The ads and set-up of the mini game centre.
 */
public enum BqAdConfig {
    /**
     * The single shared instance.
     */
    INSTANCE;

    /**
     * Sets the game centre up, so that it lists and opens its games.
     */
    public void initBqGameSdk(Application application) {
        CmGameSdk.initCmGameSdk(application);
    }

    /**
     * Loads the app's ads ahead so that the games' ads show at once.
     */
    public void initToponAdId(Activity activity) {
        // A null activity skips the preload without error.
        if (activity != null) {
            HzAdApi.getInstance().preloadAds(activity);
        }
    }
}
