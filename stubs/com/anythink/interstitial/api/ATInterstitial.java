/*
 * Stand-in for TopOn's ATInterstitial. load with a placement id reports loaded on the main thread, an empty
 * one onInterstitialAdLoadFail. show puts nothing on screen: it reports shown and video start, then, after
 * the video has played for PLAY_MILLIS, video end and closed, or a video error when no load
 * has succeeded.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private static final long PLAY_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private ATInterstitialExListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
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
                mListener.onInterstitialAdLoaded();
            } else {
                mListener.onInterstitialAdLoadFail(AdError.emptyPlacementId());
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
            if (!ready) {
                mListener.onInterstitialAdVideoError(AdError.notReady());
                return;
            }
            ATAdInfo info = new ATAdInfo(mPlacementId);
            mListener.onInterstitialAdShow(info);
            mListener.onInterstitialAdVideoStart(info);
            mHandler.postDelayed(() -> {
                mListener.onInterstitialAdVideoEnd(info);
                mListener.onInterstitialAdClose(info);
            }, PLAY_MILLIS);
        });
    }
}
