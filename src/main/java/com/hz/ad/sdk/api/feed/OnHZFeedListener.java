/*
 * Callbacks for one loaded feed ad; render success gives the rendered size, and render failure
 * gives an HZAdError.
 */
package com.hz.ad.sdk.api.feed;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of one loaded feed ad.
 */
public interface OnHZFeedListener {
    void onFeedRenderSuccess(float width, float height);

    void onFeedRenderFailed(HZAdError error);

    void onFeedShown(HZAdInfo info);

    void onFeedClicked();

    void onFeedClosed();
}
