package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdErrorInfo;

/**
 * Sends ad failure reports: kind 0 for the ordinary ads, 1 for the voice ads, each to its own path.
 */
public class AdErrorManager {
    private static final AdErrorManager instance = new AdErrorManager();

    private final StatQueue<AdErrorInfo> mAdErrors = new StatQueue<>("/ad/api/wz/pad/v2/ad-error-stat", AdErrorInfo.class);
    private final StatQueue<AdErrorInfo> mVoiceErrors = new StatQueue<>("/ad/api/wz/pad/v2/voice-error-stat", AdErrorInfo.class);

    public static AdErrorManager getInstance() {
        return instance;
    }

    public void request(int kind, AdErrorInfo info) {
        (kind == 1 ? mVoiceErrors : mAdErrors).request(info);
    }
}
