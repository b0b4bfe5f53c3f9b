/*
 * Callbacks for a full-screen video ad; besides load and show results, it reports playback start,
 * end, error and skip, a reward verification and the close.
 */
package com.hz.ad.sdk.api.full;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a full-screen video ad.
 */
public interface OnHZFullVideoListener {
    void onFullVideoLoaded();

    void onFullVideoLoadFailed(HZAdError error);

    void onFullVideoShown(HZAdInfo info);

    void onFullVideoShowFailed(HZAdError error);

    void onFullVideoClicked();

    void onFullVideoStart();

    void onFullVideoEnd();

    void onFullVideoError();

    void onFullVideoSkip();

    void onFullVideoRewardVerify();

    void onFullVideoClosed();
}
