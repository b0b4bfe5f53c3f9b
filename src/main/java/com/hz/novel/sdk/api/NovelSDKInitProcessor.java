package com.hz.novel.sdk.api;

import android.app.Application;

import com.hz.novel.sdk.bll.NovelQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Novel module's SDK init hook; it registers the quick processor at app start.
 */
public class NovelSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application application) {
        // Registering the processor lets QuickManager route NOVEL_MAIN to this module.
        QuickManager.INSTANCE.init(new NovelQuickProcessor());
    }

    @Override
    public void initWz(Application application) {
    }
}
