/*
 * Wraps the app's splash listener. Load success and failure, show, first click per display, skip
 * and close are each recorded through the inherited helpers, then forwarded. The isCache flag of a
 * load passes through untouched.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of a splash wrapper; a repeated click on one display is forwarded but not
 * counted.
 */
public class OnHZSplashWarpperListener extends BaseWarpperListener {
    private final OnHZSplashListener mListener;

    public OnHZSplashWarpperListener(OnHZSplashListener listener) {
        super(HZAdType.SPLASH.getName());
        mListener = listener;
    }

    public void onSplashLoaded(boolean isCache) {
        // Recorded as a load success whether or not the ad came from a cache. isCache only reaches
        // the app.
        onLoadSuccess();
        mListener.onSplashLoaded(isCache);
    }

    public void onSplashLoadFailed(HZAdError error) {
        statError(ERROR_LOAD, error);
        mListener.onSplashLoadFailed(error);
    }

    public void onSplashShown(HZAdInfo info) {
        // Stored before the show is recorded, so that record can use this display's info.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onSplashShown(info);
    }

    public void onSplashShowFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onSplashShowFailed(error);
    }

    public void onSplashClick(boolean isRepeat) {
        // A repeat click is forwarded but not recorded.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onSplashClicked();
    }

    public void onSplashSkip() {
        // The skip is recorded as NODE_SKIP, the same node the video wrappers use.
        stat(NODE_SKIP);
        mListener.onSplashSkip();
    }

    public void onSplashClosed() {
        stat(NODE_CLOSE);
        mListener.onSplashClosed();
    }
}
