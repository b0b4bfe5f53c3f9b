/*
 * Stand-in for GroMore's GMBannerAd. loadAd with an ad unit id reports loaded on the main thread and hands
 * out an empty FrameLayout as the banner view, which reports shown once it is attached to a window; an empty
 * ad unit id reports onAdFailedToLoad. It draws nothing of its own.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdUnitId;
    private GMBannerAdListener mListener;
    private FrameLayout mBannerView;
    private GMAdEcpmInfo mShowEcpm;

    public GMBannerAd(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        final boolean ok = !TextUtils.isEmpty(mAdUnitId);
        mHandler.post(() -> {
            if (!ok) {
                callback.onAdFailedToLoad(AdError.emptyUnitId());
                return;
            }
            mBannerView = new FrameLayout(mActivity);
            mBannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    mHandler.post(() -> {
                        mShowEcpm = new GMAdEcpmInfo(mAdUnitId);
                        if (mListener != null) {
                            mListener.onAdShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return mBannerView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return mShowEcpm;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        mBannerView = null;
    }
}
