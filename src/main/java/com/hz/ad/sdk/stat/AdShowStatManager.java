package com.hz.ad.sdk.stat;

/**
 * Show records travel with the ad behaviour records; upload sends those waiting now.
 */
public class AdShowStatManager {
    private static final AdShowStatManager instance = new AdShowStatManager();

    public static AdShowStatManager getInstance() {
        return instance;
    }

    /**
     * Only starts a send. It adds nothing and returns before the post finishes.
     */
    public void upload() {
        AdBizStatManager.getInstance().trySendStatInfo();
    }
}
