/*
 * Wraps the app's reward video listener. Each event is recorded through the inherited stat helpers
 * and then forwarded unchanged. The exceptions are a playback error, which is only forwarded, and
 * a repeated click, which is forwarded without a record. The shown ad's info is kept in the
 * inherited hzAdInfo field.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of a reward video wrapper; a repeated click on one display is forwarded but
 * not counted.
 */
public class OnHZRewardVideoWarpperListener extends BaseWarpperListener {
    private final OnHZRewardVideoListener mListener;

    public OnHZRewardVideoWarpperListener(OnHZRewardVideoListener listener) {
        super(HZAdType.REWARD_VIDEO.getName());
        mListener = listener;
    }

    public void onRewardVideoLoaded() {
        onLoadSuccess();
        mListener.onRewardVideoLoaded();
    }

    public void onRewardVideoLoadFailed(HZAdError error) {
        statError(ERROR_LOAD, error);
        mListener.onRewardVideoLoadFailed(error);
    }

    public void onRewardVideoShown(HZAdInfo info) {
        // Set before the show is recorded, so that record can use this display's info.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onRewardVideoShown(info);
    }

    public void onRewardVideoShowFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onRewardVideoShowFailed(error);
    }

    public void onRewardVideoPlayComplete() {
        // A completed playback is recorded as NODE_PLAY_END.
        stat(NODE_PLAY_END);
        mListener.onRewardVideoPlayComplete();
    }

    public void onRewardVideoPlayError() {
        // Forwarded only. Unlike load and show failures, a playback error is not recorded and
        // carries no error object.
        mListener.onRewardVideoPlayError();
    }

    public void onRewardVideoClick(boolean isRepeat) {
        // A repeated click is forwarded without a record. For example, two taps give one click
        // record.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onRewardVideoClicked();
    }

    public void onReward() {
        // The reward grant is recorded as NODE_PLAY_REWARD before the app hears of it.
        stat(NODE_PLAY_REWARD);
        mListener.onReward();
    }

    public void onRewardVideoClosed() {
        stat(NODE_CLOSE);
        mListener.onRewardVideoClosed();
    }
}
