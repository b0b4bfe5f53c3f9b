/*
 * Stand-in for GroMore's GMRewardAd. loadAd with an ad unit id reports loaded, then cached, on the main
 * thread, an empty one onRewardVideoLoadFail. showRewardAd puts nothing on screen: it reports shown, then,
 * after the video has played for PLAY_MILLIS, video complete, reward and closed in that order, or a show
 * failure when no load has succeeded.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private static final long PLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private GMRewardedAdListener mListener;
    private GMAdEcpmInfo mShowEcpm;
    private boolean mReady;

    public GMRewardAd(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        final boolean ok = !TextUtils.isEmpty(mAdUnitId);
        mHandler.post(() -> {
            mReady = ok;
            if (ok) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            } else {
                callback.onRewardVideoLoadFail(AdError.emptyUnitId());
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showRewardAd(Activity activity) {
        final boolean ready = mReady;
        mReady = false;
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!ready) {
                mListener.onRewardedAdShowFail(AdError.notReady());
                return;
            }
            mShowEcpm = new GMAdEcpmInfo(mAdUnitId);
            mListener.onRewardedAdShow();
            mHandler.postDelayed(() -> {
                if (mListener != null) {
                    mListener.onVideoComplete();
                    mListener.onRewardVerify(new RewardItem());
                    mListener.onRewardedAdClosed();
                }
            }, PLAY_MILLIS);
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        mReady = false;
    }
}
