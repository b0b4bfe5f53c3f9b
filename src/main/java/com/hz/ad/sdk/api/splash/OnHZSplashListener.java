/*
 * Callbacks for a splash ad; loaded tells whether the ad came from cache, and skip and close are
 * reported separately.
 */
package com.hz.ad.sdk.api.splash;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a splash ad.
 */
public interface OnHZSplashListener {
    void onSplashLoaded(boolean isCache);

    void onSplashLoadFailed(HZAdError error);

    void onSplashShown(HZAdInfo info);

    void onSplashShowFailed(HZAdError error);

    void onSplashClicked();

    void onSplashSkip();

    void onSplashClosed();
}
