/*
 * Wraps the app's full-screen video listener. Load, show, click, play end, skip, reward and close
 * are each recorded through the inherited stat helpers before being forwarded. Only the start of
 * playback is forwarded without a record. Load and show failures are recorded under the separate
 * kinds ERROR_LOAD and ERROR_SHOW.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of a full-screen video wrapper; a repeated click on one display is forwarded
 * but not counted.
 */
public class OnHZFullVideoWarpperListener extends BaseWarpperListener {
    private final OnHZFullVideoListener mListener;

    public OnHZFullVideoWarpperListener(OnHZFullVideoListener listener) {
        super(HZAdType.FULL_VIDEO.getName());
        mListener = listener;
    }

    public void onFullVideoLoaded() {
        onLoadSuccess();
        mListener.onFullVideoLoaded();
    }

    public void onFullVideoLoadFailed(HZAdError error) {
        statError(ERROR_LOAD, error);
        mListener.onFullVideoLoadFailed(error);
    }

    public void onFullVideoShown(HZAdInfo info) {
        // The display's info is stored before the show record is made, so that record and later
        // ones on this listener can use it.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onFullVideoShown(info);
    }

    public void onFullVideoShowFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onFullVideoShowFailed(error);
    }

    public void onFullVideoClick(boolean isRepeat) {
        // A repeat click skips the record but is still forwarded. For example, two taps give one
        // NODE_CLICK record and two onFullVideoClicked calls.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onFullVideoClicked();
    }

    /**
     * Forwarded only, since the start of playback has no record of its own.
     */
    public void onFullVideoStart() {
        mListener.onFullVideoStart();
    }

    public void onFullVideoEnd() {
        stat(NODE_PLAY_END);
        mListener.onFullVideoEnd();
    }

    public void onFullVideoSkip() {
        stat(NODE_SKIP);
        mListener.onFullVideoSkip();
    }

    /**
     * Recorded as NODE_PLAY_REWARD, the same node that the reward video's onReward uses.
     */
    public void onFullVideoRewardVerify() {
        stat(NODE_PLAY_REWARD);
        mListener.onFullVideoRewardVerify();
    }

    public void onFullVideoClosed() {
        stat(NODE_CLOSE);
        mListener.onFullVideoClosed();
    }
}
