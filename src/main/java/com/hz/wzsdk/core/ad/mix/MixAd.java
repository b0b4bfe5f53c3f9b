/*
 * Keeps a turn state made of the current type and how many ads of it have been shown. Each showAd
 * asks nextType for the type to use, then shows that type's ad id through FullVideo, Interstitial
 * or RewardVideo. Only a shown callback advances the count, via countShown, so a failed load or
 * show leaves the same type for the next call. updateMaxNum sets the numbers and restarts the
 * turn; until it is called every number is 0 and showAd reports a failure. Every other ad event is
 * turned into the four callbacks of OnMixAdCallback.
 */
package com.hz.wzsdk.core.ad.mix;

import android.app.Activity;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.ad.FullVideo;
import com.hz.wzsdk.core.ad.Interstitial;
import com.hz.wzsdk.core.ad.RewardVideo;

/**
 * Shows full videos, interstitials and reward videos by turns: up to the full video number of
 * full videos, then the interstitials, then the reward videos, then from the start again. A type
 * whose number is 0 is left out; each ad shown counts towards its type.
 */
public class MixAd {

    /**
     * The type constants double as indexes into mAdIds and mMaxNum.
     */
    public static final int TYPE_FULL_VIDEO = 0;
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_REWARD_VIDEO = 2;

    private final String mName;
    private final String[] mAdIds = new String[3];
    private final int[] mMaxNum = new int[3];
    /**
     * Type whose turn it is, and the ads of that type shown in this turn. Both change only under
     * this object's lock.
     */
    private int mType = TYPE_FULL_VIDEO;
    private int mShownNum;

    public MixAd(String name, String fullId, String interstitialId, String rewardId) {
        mName = name;
        mAdIds[TYPE_FULL_VIDEO] = fullId;
        mAdIds[TYPE_INTERSTITIAL] = interstitialId;
        mAdIds[TYPE_REWARD_VIDEO] = rewardId;
    }

    /**
     * Sets how many ads of each type follow one another; the turn starts again.
     */
    public synchronized void updateMaxNum(int fullNum, int interstitialNum, int rewardNum) {
        // Negative numbers become 0, so that type is skipped.
        mMaxNum[TYPE_FULL_VIDEO] = Math.max(fullNum, 0);
        mMaxNum[TYPE_INTERSTITIAL] = Math.max(interstitialNum, 0);
        mMaxNum[TYPE_REWARD_VIDEO] = Math.max(rewardNum, 0);
        mType = TYPE_FULL_VIDEO;
        mShownNum = 0;
    }

    /**
     * The type whose turn it is, or -1 when every number is 0.
     */
    private synchronized int nextType() {
        // Four checks cover the current type and the other two, then the current one again with
        // its count reset. For example, numbers {2,0,1} with type 0 already shown twice pass over
        // types 0 and 1 and return 2. With all numbers 0 the loop ends on the type after the
        // starting one and returns -1.
        for (int i = 0; i < 4; i++) {
            if (mShownNum < mMaxNum[mType]) {
                return mType;
            }
            mType = (mType + 1) % 3;
            mShownNum = 0;
        }
        return -1;
    }

    private synchronized void countShown(int type) {
        // A show of a type that is no longer current, for example after updateMaxNum restarted the
        // turn, is not counted.
        if (type == mType) {
            mShownNum++;
        }
    }

    /**
     * Shows the ad whose turn it is at the place (eCode).
     */
    public void showAd(Activity activity, String eCode, final OnMixAdCallback callback) {
        // The type is taken once per call, and the count grows only on shown. Two calls made
        // before the first ad is shown therefore get the same type.
        final int type = nextType();
        LogUtils.d("MixAd", mName + " shows type " + type);
        switch (type) {
            case TYPE_FULL_VIDEO:
                // Each branch passes the place eCode through unchanged and reports failures with
                // the error's message.
                FullVideo.getInstance().showAd(activity, mAdIds[type], eCode, new OnHZFullVideoListener() {
                    @Override
                    public void onFullVideoLoaded() {
                    }

                    @Override
                    public void onFullVideoLoadFailed(HZAdError error) {
                        // Failures do not count, so the next showAd tries the same type again.
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

                    @Override
                    public void onFullVideoShown(HZAdInfo info) {
                        countShown(type);
                        callback.onAdShown(type);
                    }

                    @Override
                    public void onFullVideoShowFailed(HZAdError error) {
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

                    @Override
                    public void onFullVideoClicked() {
                    }

                    @Override
                    public void onFullVideoStart() {
                    }

                    @Override
                    public void onFullVideoEnd() {
                        // For a full video, reaching its end is what reports the reward.
                        callback.onReward(type);
                    }

                    @Override
                    public void onFullVideoError() {
                    }

                    @Override
                    public void onFullVideoSkip() {
                    }

                    @Override
                    public void onFullVideoRewardVerify() {
                    }

                    @Override
                    public void onFullVideoClosed() {
                        callback.onAdClose(type);
                    }
                });
                break;
            case TYPE_INTERSTITIAL:
                Interstitial.getInstance().showAd(activity, mAdIds[type], eCode, new OnHZInterstitialListener() {
                    @Override
                    public void onInterstitialLoaded() {
                    }

                    @Override
                    public void onInterstitialLoadFailed(HZAdError error) {
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

                    @Override
                    public void onInterstitialShown(HZAdInfo info) {
                        countShown(type);
                        callback.onAdShown(type);
                    }

                    @Override
                    public void onInterstitialShowFailed(HZAdError error) {
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

                    @Override
                    public void onInterstitialClicked() {
                    }

                    @Override
                    public void onInterstitialEnd() {
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        callback.onAdClose(type);
                    }
                });
                break;
            case TYPE_REWARD_VIDEO:
                RewardVideo.getInstance().showAd(activity, mAdIds[type], eCode, new OnHZRewardVideoListener() {
                    @Override
                    public void onRewardVideoLoaded() {
                    }

                    @Override
                    public void onRewardVideoLoadFailed(HZAdError error) {
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo info) {
                        countShown(type);
                        callback.onAdShown(type);
                    }

                    @Override
                    public void onRewardVideoShowFailed(HZAdError error) {
                        callback.onAdFailed(type, error.getErrorMsg());
                    }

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
                        // For a reward video, only onReward reports a reward; play completion
                        // alone does not.
                        callback.onReward(type);
                    }

                    @Override
                    public void onRewardVideoClosed() {
                        callback.onAdClose(type);
                    }
                });
                break;
            default:
                // Reached only when nextType returned -1, which is passed on as the type.
                callback.onAdFailed(type, "未配置可轮换的广告");
                break;
        }
    }
}
