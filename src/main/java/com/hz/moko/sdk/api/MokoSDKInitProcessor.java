package com.hz.moko.sdk.api;

import android.app.Application;

import com.hz.moko.sdk.bll.MokoQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Crazy earn module's SDK init hook; it registers the quick processor at app start.
 */
public class MokoSDKInitProcessor extends SDKInitProcessor {
    /**
     * Registering the processor lets QuickManager route MOKO_HOME to this module.
     */
    @Override
    public void init(Application application) {
        QuickManager.INSTANCE.init(new MokoQuickProcessor());
    }

    /**
     * This module has nothing to set up here.
     */
    @Override
    public void initWz(Application application) {
    }
}
