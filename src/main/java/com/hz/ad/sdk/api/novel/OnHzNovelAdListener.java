/*
 * Callbacks for a novel reward ad; load and show failures carry an HZAdError, shown carries the
 * placement info, and reward verification carries nothing.
 */
package com.hz.ad.sdk.api.novel;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a novel reward ad.
 */
public interface OnHzNovelAdListener {
    void onNovelAdLoaded();

    void onNovelAdLoadFailed(HZAdError error);

    void onNovelAdShown(HZAdInfo info);

    void onNovelAdShowFailed(HZAdError error);

    void onNovelAdClick();

    void onNovelAdComplete();

    void onNovelAdSkipped();

    void onNovelAdRewardVerify();

    void onNovelAdClosed();
}
