package com.hz.bdnew.sdk.api;

import android.app.Application;

import com.hz.bdnew.sdk.bll.BdNewQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * News module's SDK init hook; it registers the quick processor at app start.
 */
public class BdNewSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application application) {
        // Runs at app start, so OPEN_WZINFORMATION can be routed before any page opens.
        QuickManager.INSTANCE.init(new BdNewQuickProcessor());
    }

    /**
     * The news module has nothing more to set up here.
     */
    @Override
    public void initWz(Application application) {
    }
}
