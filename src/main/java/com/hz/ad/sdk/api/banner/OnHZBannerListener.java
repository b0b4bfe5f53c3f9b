/*
 * Implemented by the app; only the shown event carries the placement info, and failures carry an
 * HZAdError.
 */
package com.hz.ad.sdk.api.banner;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a banner ad.
 */
public interface OnHZBannerListener {
    void onBannerLoaded();

    void onBannerLoadFailed(HZAdError error);

    void onBannerShown(HZAdInfo info);

    void onBannerShowFailed(HZAdError error);

    void onBannerClicked();

    void onBannerClosed();
}
