/*
 * Adapts a reward video into the novel ad callbacks. The constructor builds an HZRewardVideoAd
 * using the novel position id as its ad id, in portrait. setListener translates each reward video
 * callback into the matching novel callback. load first checks the novel-init flag set by
 * HZAdSdk.initNovel and fails with SDK_NOT_INIT if it is missing. show and destroy forward
 * directly to the reward video.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.novel.OnHzNovelAdListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * The reward ad that unlocks novel chapters: a reward video on the novel position, loaded through the mediation
 * SDK. It needs HZAdSdk.initNovel first.
 */
public class HzNovelAd {
    /**
     * Final, so destroy empties the wrapped ad without replacing it; later calls then take the
     * reward video's failure paths.
     */
    private final HZRewardVideoAd mAd;
    private OnHzNovelAdListener mListener;

    public HzNovelAd(Activity activity, String hzPlaceId, String novelPositionId) {
        mAd = new HZRewardVideoAd(activity, novelPositionId, hzPlaceId, 0);
    }

    public void setListener(final OnHzNovelAdListener listener) {
        mListener = listener;
        // The anonymous listener captures the parameter listener, so a null listener would throw
        // on the first callback.
        mAd.setListener(new OnHZRewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {
                listener.onNovelAdLoaded();
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {
                listener.onNovelAdLoadFailed(error);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {
                listener.onNovelAdShown(info);
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {
                listener.onNovelAdShowFailed(error);
            }

            @Override
            public void onRewardVideoPlayComplete() {
                listener.onNovelAdComplete();
            }

            // A play error has no novel callback and is dropped.
            @Override
            public void onRewardVideoPlayError() {
            }

            @Override
            public void onRewardVideoClicked() {
                listener.onNovelAdClick();
            }

            @Override
            public void onReward() {
                // The reward callback arrives on the novel side as reward verification.
                listener.onNovelAdRewardVerify();
            }

            @Override
            public void onRewardVideoClosed() {
                listener.onNovelAdClosed();
            }
        });
    }

    /**
     * Set the listener before loading; otherwise an SDK_NOT_INIT failure reaches no one.
     */
    public void load() {
        if (!SDKContext.getInstance().isNovelInit()) {
            if (mListener != null) {
                mListener.onNovelAdLoadFailed(HZAdError.SDK_NOT_INIT);
            }
            return;
        }
        mAd.load();
    }

    /**
     * Does not check the novel-init flag. If there is no mediation, the reward video's show
     * failure arrives as onNovelAdShowFailed.
     */
    public void show() {
        mAd.show();
    }

    public void destroy() {
        mAd.destroy();
    }
}
