/*
 * Stand-in for TopOn's ATSplashAd. loadAd with a placement id reports loaded (not timed out) on the main
 * thread, an empty one onNoAdError; the answer comes at once, so the fetch timeout never runs out. show adds
 * nothing to the container: it reports shown, then dismissed. The local extras it is given are only accepted.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final ATSplashExListener mListener;
    private boolean mReady;

    /** requestInfo is the default network request to use on a failed load, which this stand-in never needs. */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashExListener listener, int fetchAdTimeout) {
        mPlacementId = placementId;
        mListener = listener;
    }

    /** defaultAdSourceConfig names the default ad source to use on a failed load, which this stand-in never needs. */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(mPlacementId);
        mHandler.post(() -> {
            mReady = ok;
            if (mListener == null) {
                return;
            }
            if (ok) {
                mListener.onAdLoaded(false);
            } else {
                mListener.onNoAdError(AdError.emptyPlacementId());
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!mReady) {
            return;
        }
        mReady = false;
        final ATAdInfo info = new ATAdInfo(mPlacementId);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdShow(info);
                mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
    }
}
