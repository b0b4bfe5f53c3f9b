/*
 * Stand-in for GroMore's GMSplashAd. loadAd with an ad unit id reports success on the main thread, an empty
 * one onSplashAdLoadFail. showAd adds nothing to the container: it reports shown, then dismissed, or a show
 * failure when no load has succeeded.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private GMSplashAdListener mListener;
    private GMAdEcpmInfo mShowEcpm;
    private boolean mReady;

    public GMSplashAd(Activity activity, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        final boolean ok = !TextUtils.isEmpty(mAdUnitId);
        mHandler.post(() -> {
            mReady = ok;
            if (ok) {
                callback.onSplashAdLoadSuccess();
            } else {
                callback.onSplashAdLoadFail(AdError.emptyUnitId());
            }
        });
    }

    public void showAd(ViewGroup container) {
        final boolean ready = mReady;
        mReady = false;
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!ready) {
                mListener.onAdShowFail(AdError.notReady());
                return;
            }
            mShowEcpm = new GMAdEcpmInfo(mAdUnitId);
            mListener.onAdShow();
            mListener.onAdDismiss();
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
