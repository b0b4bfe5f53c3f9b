package com.hz.wzsdk.core.api;

import android.app.Application;

/**
 * Start-up hook of a content module. WZSDK creates each processor named in the manifest meta-data
 * (SDK_INIT_PROCESSOR, SDK_INIT_PROCESSOR_1 ...) and calls {@link #init} during preInit and
 * {@link #initWz} once the statistics SDK is ready.
 */
public abstract class SDKInitProcessor {

    /**
     * Called during preInit, before the statistics SDK is ready.
     */
    public abstract void init(Application application);

    /**
     * Called once the statistics SDK is ready; work that needs that SDK belongs here rather than
     * in init.
     */
    public abstract void initWz(Application application);
}
