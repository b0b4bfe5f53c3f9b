/*
 * Stand-in for TopOn's ATBannerView: an empty FrameLayout. loadAd with a placement id reports loaded on the
 * main thread, and the loaded banner reports shown once the view is attached to a window; an empty
 * placement id reports onBannerFailed. It draws nothing of its own.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATBannerExListener mListener;
    private boolean mLoaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        mListener = listener;
    }

    /**
     * Never refreshes, so onBannerAutoRefreshed never fires here, unlike TopOn, whose banners can
     * auto-refresh.
     */
    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(mPlacementId);
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (!ok) {
                mListener.onBannerFailed(AdError.emptyPlacementId());
                return;
            }
            mLoaded = true;
            mListener.onBannerLoaded();
            if (isAttachedToWindow()) {
                reportShow();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoaded) {
            mHandler.post(this::reportShow);
        }
    }

    private void reportShow() {
        if (mLoaded && mListener != null) {
            mLoaded = false;
            mListener.onBannerShow(new ATAdInfo(mPlacementId));
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        mLoaded = false;
    }
}
