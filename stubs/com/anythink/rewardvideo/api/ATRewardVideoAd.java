/*
 * Stand-in for TopOn's ATRewardVideoAd. load with a placement id reports loaded on the main thread, an empty
 * one onRewardedVideoAdFailed. show puts nothing on screen: it reports play start, then, after the video
 * has played for PLAY_MILLIS, play end, reward and closed in that order, or a play failure when no load has
 * succeeded. The local extras it is given are only
 * accepted.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private static final long PLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        final boolean ok = !TextUtils.isEmpty(mPlacementId);
        mHandler.post(() -> {
            mReady = ok;
            if (mListener == null) {
                return;
            }
            if (ok) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailed(AdError.emptyPlacementId());
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        final boolean ready = mReady;
        mReady = false;
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            ATAdInfo info = new ATAdInfo(mPlacementId);
            if (!ready) {
                mListener.onRewardedVideoAdPlayFailed(AdError.notReady(), info);
                return;
            }
            mListener.onRewardedVideoAdPlayStart(info);
            mHandler.postDelayed(() -> {
                mListener.onRewardedVideoAdPlayEnd(info);
                mListener.onReward(info);
                mListener.onRewardedVideoAdClosed(info);
            }, PLAY_MILLIS);
        });
    }
}
