package com.hz.wzsdk.core.ad.mix;

/**
 * Hears the ad that {@link MixAd} showed; the type is 0 for a full video, 1 for an interstitial
 * and 2 for a reward video.
 */
public interface OnMixAdCallback {

    void onAdShown(int currType);

    /**
     * The type is -1 when no type has a number above 0; desc is the ad error message.
     */
    void onAdFailed(int currType, String desc);

    void onAdClose(int currType);

    /**
     * The reward is earned: a reward video's reward, or a full video watched to its end.
     */
    void onReward(int currType);
}
