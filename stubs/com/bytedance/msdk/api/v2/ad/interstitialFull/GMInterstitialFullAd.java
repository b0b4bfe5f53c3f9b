/*
 * Stand-in for GroMore's GMInterstitialFullAd (interstitial and full-screen video). loadAd with an ad unit id
 * reports loaded, then cached, on the main thread, an empty one onInterstitialFullLoadFail. showAd puts
 * nothing on screen: it reports shown, then, after the video has played for PLAY_MILLIS, video
 * complete, the reward when the loaded slot names a reward amount, and closed, or a show failure when no
 * load has succeeded.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private static final long PLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private GMInterstitialFullAdListener mListener;
    private GMAdSlotInterstitialFull mSlot;
    private GMAdEcpmInfo mShowEcpm;
    private boolean mReady;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        mSlot = slot;
        final boolean ok = !TextUtils.isEmpty(mAdUnitId);
        mHandler.post(() -> {
            mReady = ok;
            if (ok) {
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            } else {
                callback.onInterstitialFullLoadFail(AdError.emptyUnitId());
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd(Activity activity) {
        final boolean ready = mReady;
        mReady = false;
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!ready) {
                mListener.onInterstitialFullShowFail(AdError.notReady());
                return;
            }
            mShowEcpm = new GMAdEcpmInfo(mAdUnitId);
            mListener.onInterstitialFullShow();
            mHandler.postDelayed(() -> {
                if (mListener == null) {
                    return;
                }
                mListener.onVideoComplete();
                if (mSlot.getRewardAmount() > 0) {
                    mListener.onRewardVerify(new RewardItem());
                }
                mListener.onInterstitialFullClosed();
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
