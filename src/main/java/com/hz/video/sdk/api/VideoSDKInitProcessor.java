/*
 * Registers a VideoQuickProcessor with the shared QuickManager when the SDK initializes; the
 * separate initWz hook does nothing here.
 */
package com.hz.video.sdk.api;

import android.app.Application;

import com.hz.video.sdk.bll.VideoQuickProcessor;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class VideoSDKInitProcessor extends SDKInitProcessor {
    @Override
    public void init(Application app) {
        QuickManager.INSTANCE.init(new VideoQuickProcessor());
    }

    @Override
    public void initWz(Application context) {
    }
}
