package com.hz.wzearn.sdk.api;

import android.app.Application;

import com.hz.wzearn.sdk.bll.EarnHallQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Earn hall module's SDK init hook; it registers the quick processor at app start.
 */
public class EarnHallSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application application) {
        // Registered in init rather than initWz, so EARN_HALL can be routed from app start.
        QuickManager.INSTANCE.init(new EarnHallQuickProcessor());
    }

    /**
     * This module has nothing to set up at this stage.
     */
    @Override
    public void initWz(Application application) {
    }
}
