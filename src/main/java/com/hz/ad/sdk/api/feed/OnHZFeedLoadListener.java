package com.hz.ad.sdk.api.feed;

import com.hz.ad.sdk.bean.HZAdError;

import java.util.List;

/**
 * Result of a feed ad request.
 */
public interface OnHZFeedLoadListener {
    /**
     * Called once per request with every ad it loaded.
     */
    void onFeedLoaded(List<HZFeedAd> feedAds);

    void onFeedLoadFailed(HZAdError error);
}
