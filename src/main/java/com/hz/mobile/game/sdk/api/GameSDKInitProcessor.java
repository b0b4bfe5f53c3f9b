package com.hz.mobile.game.sdk.api;

import android.app.Application;

import com.hz.mobile.game.sdk.bll.GameQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Mobile game module's SDK init hook; it registers the quick processor at app start.
 */
public class GameSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application application) {
        // Registered at app start so quick keys of this module route before any page opens them.
        QuickManager.INSTANCE.init(new GameQuickProcessor());
    }

    /**
     * This module does nothing here.
     */
    @Override
    public void initWz(Application application) {
    }
}
