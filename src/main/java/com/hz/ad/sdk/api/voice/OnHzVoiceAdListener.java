/*
 * Callbacks for a voice ad; HzVoiceAd passes ecpm 0 and step count 1 at load, and the show id as
 * tag id at reward.
 */
package com.hz.ad.sdk.api.voice;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a voice red-pocket ad.
 */
public interface OnHzVoiceAdListener {
    void onVoiceAdLoaded(float ecpm, int maxStep, int totalStep);

    void onVoiceAdLoadFailed(HZAdError error);

    void onVoiceAdShown(HZAdInfo info);

    void onVoiceAdShowFailed(HZAdError error);

    void onVoiceAdRewardVerify(String tagId, float ecpm, int maxStep);

    void onVoiceAdClosed();
}
