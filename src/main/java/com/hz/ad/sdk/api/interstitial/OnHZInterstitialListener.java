/*
 * Callbacks for an interstitial ad, covering load and show results, click, play end, skip and
 * close; only shown carries the placement info.
 */
package com.hz.ad.sdk.api.interstitial;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of an interstitial ad.
 */
public interface OnHZInterstitialListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(HZAdError error);

    void onInterstitialShown(HZAdInfo info);

    void onInterstitialShowFailed(HZAdError error);

    void onInterstitialClicked();

    void onInterstitialEnd();

    void onSkip();

    void onInterstitialClosed();
}
