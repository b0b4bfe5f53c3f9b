/*
 * Wraps the reward and full video calls of HzAdApi in a busy flag. acquire sets the flag before
 * the request, and the wrapping listener clears it on a load failure, a show failure or a close,
 * while forwarding every callback to the caller's listener unchanged. The exclusive instance
 * refuses a request while its flag is set; the free instance sets its flag too but never refuses.
 * Each instance has its own flag, so ads started through the free one never block the exclusive
 * one.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * Keeps full-screen video ads from overlapping. The exclusive instance refuses a reward or full
 * video while another one it started is loading or showing (the listener hears a load failure);
 * the free instance shows every request.
 */
public class AdMutex {

    /**
     * Two shared instances, chosen by getInstance; the private constructor allows no others.
     */
    private static final AdMutex EXCLUSIVE = new AdMutex(true);
    private static final AdMutex FREE = new AdMutex(false);

    private final boolean mExclusive;
    /**
     * Read and written only in the synchronized acquire and release, so concurrent requests see
     * one consistent value.
     */
    private boolean mBusy;

    private AdMutex(boolean exclusive) {
        mExclusive = exclusive;
    }

    public static AdMutex getInstance(boolean exclusive) {
        return exclusive ? EXCLUSIVE : FREE;
    }

    /**
     * Returns false only for the exclusive instance while it is busy; otherwise it marks the
     * instance busy and grants the request.
     */
    private synchronized boolean acquire() {
        if (mExclusive && mBusy) {
            return false;
        }
        mBusy = true;
        return true;
    }

    private synchronized void release() {
        mBusy = false;
    }

    private static HZAdError busyError() {
        return new HZAdError("0000", "已有广告正在展示", "", "");
    }

    public void showRewardVideo(Activity activity, String hzPlaceId, final OnHZRewardVideoListener listener) {
        // A refused request never reaches HzAdApi. The caller hears a load failure with the busy
        // error on its own thread, before this method returns.
        if (!acquire()) {
            listener.onRewardVideoLoadFailed(busyError());
            return;
        }
        HzAdApi.getInstance().showRewardVideo(activity, hzPlaceId, new OnHZRewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {
                listener.onRewardVideoLoaded();
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {
                // Only a load failure, a show failure and a close free the flag. The other events
                // pass straight through while the ad runs.
                release();
                listener.onRewardVideoLoadFailed(error);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {
                listener.onRewardVideoShown(info);
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {
                release();
                listener.onRewardVideoShowFailed(error);
            }

            @Override
            public void onRewardVideoPlayComplete() {
                listener.onRewardVideoPlayComplete();
            }

            @Override
            public void onRewardVideoPlayError() {
                listener.onRewardVideoPlayError();
            }

            @Override
            public void onRewardVideoClicked() {
                listener.onRewardVideoClicked();
            }

            @Override
            public void onReward() {
                listener.onReward();
            }

            @Override
            public void onRewardVideoClosed() {
                // Released before forwarding, so the caller's close handler can start the next ad
                // at once.
                release();
                listener.onRewardVideoClosed();
            }
        });
    }

    public void showFullVideo(Activity activity, String hzPlaceId, final OnHZFullVideoListener listener) {
        // Same gate and release rule as showRewardVideo.
        if (!acquire()) {
            listener.onFullVideoLoadFailed(busyError());
            return;
        }
        HzAdApi.getInstance().showFullVideo(activity, hzPlaceId, new OnHZFullVideoListener() {
            @Override
            public void onFullVideoLoaded() {
                listener.onFullVideoLoaded();
            }

            @Override
            public void onFullVideoLoadFailed(HZAdError error) {
                release();
                listener.onFullVideoLoadFailed(error);
            }

            @Override
            public void onFullVideoShown(HZAdInfo info) {
                listener.onFullVideoShown(info);
            }

            @Override
            public void onFullVideoShowFailed(HZAdError error) {
                release();
                listener.onFullVideoShowFailed(error);
            }

            @Override
            public void onFullVideoClicked() {
                listener.onFullVideoClicked();
            }

            @Override
            public void onFullVideoStart() {
                listener.onFullVideoStart();
            }

            @Override
            public void onFullVideoEnd() {
                listener.onFullVideoEnd();
            }

            @Override
            public void onFullVideoError() {
                listener.onFullVideoError();
            }

            @Override
            public void onFullVideoSkip() {
                listener.onFullVideoSkip();
            }

            @Override
            public void onFullVideoRewardVerify() {
                listener.onFullVideoRewardVerify();
            }

            @Override
            public void onFullVideoClosed() {
                // Released before forwarding, as for the reward video, so a new full video can be
                // requested from this callback.
                release();
                listener.onFullVideoClosed();
            }
        });
    }
}
