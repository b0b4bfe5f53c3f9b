/*
 * Callbacks for a reward video; HzVoiceAd needs shown to arrive before onReward, because at reward
 * it reads the show id and ecpm from the info saved at shown.
 */
package com.hz.ad.sdk.api.reward;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Events of a reward video ad.
 */
public interface OnHZRewardVideoListener {
    void onRewardVideoLoaded();

    void onRewardVideoLoadFailed(HZAdError error);

    void onRewardVideoShown(HZAdInfo info);

    void onRewardVideoShowFailed(HZAdError error);

    void onRewardVideoPlayComplete();

    void onRewardVideoPlayError();

    void onRewardVideoClicked();

    void onReward();

    void onRewardVideoClosed();
}
