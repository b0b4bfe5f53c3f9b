package com.hz.ad.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.voice.OnHzVoiceAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;

/**
 * The voice red-pocket ad: a reward video on the voice resource, loaded through the mediation SDK, played as
 * one step. Its events go to the voice statistics, with the display's show id as tag id. It needs
 * HZAdSdk.initVoiceAd first.
 */
public class HzVoiceAd {
    /**
     * One step per ad. It is given as both max and total step when the ad loads, and as max step
     * on reward.
     */
    private static final int STEPS = 1;

    private final HZRewardVideoAd mAd;
    private OnHzVoiceAdListener mListener;

    public HzVoiceAd(Activity activity, String hzPlaceId, String resourceId) {
        mAd = new HZRewardVideoAd(activity, resourceId, hzPlaceId, 0);
    }

    /**
     * Call this before load. Without a listener, load's not-initialised failure reaches no one.
     */
    public void setListener(final OnHzVoiceAdListener listener) {
        mListener = listener;
        mAd.setWarpperListener(new VoiceWarpperListener(new OnHZRewardVideoListener() {
            // Holds the info of the last show. onReward reads the tag id and price from it.
            private HZAdInfo mInfo;

            @Override
            public void onRewardVideoLoaded() {
                // The price is known only once a network fills the display, so none is given here.
                listener.onVoiceAdLoaded(0, STEPS, STEPS);
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {
                listener.onVoiceAdLoadFailed(error);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {
                mInfo = info;
                listener.onVoiceAdShown(info);
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {
                listener.onVoiceAdShowFailed(error);
            }

            // Play complete, play error and click are not passed on to the voice listener.
            @Override
            public void onRewardVideoPlayComplete() {
            }

            @Override
            public void onRewardVideoPlayError() {
            }

            @Override
            public void onRewardVideoClicked() {
            }

            @Override
            public void onReward() {
                // The show id becomes the tag id. An empty or null ecpm is reported as 0.
                listener.onVoiceAdRewardVerify(mInfo.getShowId(), parseEcpm(mInfo.getEcpm()), STEPS);
            }

            @Override
            public void onRewardVideoClosed() {
                listener.onVoiceAdClosed();
            }
        }));
    }

    public void load() {
        // Without voice init, nothing is loaded and the failure goes to the listener instead.
        if (!SDKContext.getInstance().isVoiceInit()) {
            if (mListener != null) {
                mListener.onVoiceAdLoadFailed(HZAdError.SDK_NOT_INIT);
            }
            return;
        }
        mAd.load();
    }

    public void show() {
        mAd.show();
    }

    public void destroy() {
        mAd.destroy();
    }

    /**
     * Null or "" gives 0. Otherwise the text is parsed, so "12.5" gives 12.5f.
     */
    private static float parseEcpm(String ecpm) {
        return TextUtils.isEmpty(ecpm) ? 0 : Float.parseFloat(ecpm);
    }

    /**
     * Reports to the voice statistics instead of the ad behaviour statistics; the reward carries the shown
     * price as icpm and the step count.
     */
    private static class VoiceWarpperListener extends OnHZRewardVideoWarpperListener {

        VoiceWarpperListener(OnHZRewardVideoListener listener) {
            super(listener);
        }

        @Override
        public void setHzAdInfo(HZAdInfo hzAdInfo) {
            super.setHzAdInfo(hzAdInfo);
            // Every info set here is marked as a voice ad, number 13, before any statistics use
            // it.
            hzAdInfo.setAdType(HZAdType.VOICE.indexOf());
        }

        @Override
        public void onReward() {
            // The info is filled before super.onReward, so the reward statistics and the listener
            // both see the price as icpm and the step count.
            hzAdInfo.setIcpm(hzAdInfo.getEcpm());
            hzAdInfo.setStepNum(STEPS);
            super.onReward();
        }

        @Override
        protected void stat(String node) {
            // The tag id is the show id, or empty while no info is set.
            HZAdStat.addVoiceAdStat(hzAdInfo, node, hzAdInfo != null ? hzAdInfo.getShowId() : "", loadedTime);
        }

        @Override
        protected void statError(String errorType, HZAdError error) {
            // Voice failures carry the placement and the app's place id. Both are empty when no
            // info is set yet.
            HZAdStat.voiceAdError(errorType, hzAdInfo != null ? hzAdInfo.getPlaceId() : "", hzAdInfo != null ? hzAdInfo.getHzPlaceId() : "", error);
        }
    }
}
