/*
 * Sets up the game module at application start: init registers the game quick processor with
 * QuickManager, then initializes the game SDK through BqAdConfig, while initWz does nothing.
 */
package com.hz.bqgame.sdk.api;

import android.app.Application;
import android.util.Log;

import com.hz.bqgame.sdk.bll.BqAdConfig;
import com.hz.bqgame.sdk.bll.BqGameQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class BqGameSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application application) {
        QuickManager.INSTANCE.init(
                new BqGameQuickProcessor()
        );
        initCmGameSdk(application);
        Log.e("pgaipc6667", "init bqgame");
    }

    private void initCmGameSdk(Application application) {
        BqAdConfig.INSTANCE.initBqGameSdk(application);
    }

    @Override
    public void initWz(Application application) {

    }
}
