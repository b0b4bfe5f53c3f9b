/*
 * Wraps the app's interstitial listener. Load success and failure, show, first click per display,
 * play end, skip and close are each recorded before the same event is forwarded. Show failures use
 * ERROR_SHOW and load failures use ERROR_LOAD. The shown ad's info is kept in the inherited
 * hzAdInfo field.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of an interstitial wrapper; a repeated click on one display is forwarded but
 * not counted.
 */
public class OnHZInterstitialWarpperListener extends BaseWarpperListener {
    private final OnHZInterstitialListener mListener;

    public OnHZInterstitialWarpperListener(OnHZInterstitialListener listener) {
        super(HZAdType.INTERSTITIAL.getName());
        mListener = listener;
    }

    public void onInterstitialLoaded() {
        onLoadSuccess();
        mListener.onInterstitialLoaded();
    }

    public void onInterstitialLoadFailed(HZAdError error) {
        statError(ERROR_LOAD, error);
        mListener.onInterstitialLoadFailed(error);
    }

    public void onInterstitialShown(HZAdInfo info) {
        // Stored before stat runs, so the show record can use this display's info.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onInterstitialShown(info);
    }

    public void onInterstitialShowFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onInterstitialShowFailed(error);
    }

    public void onInterstitialClick(boolean isRepeat) {
        // Repeat clicks on one display are forwarded but not recorded.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onInterstitialClicked();
    }

    /**
     * The end of playback is recorded as NODE_PLAY_END, as in the video wrappers.
     */
    public void onInterstitialEnd() {
        stat(NODE_PLAY_END);
        mListener.onInterstitialEnd();
    }

    /**
     * Named without the interstitial prefix, matching the app listener's own onSkip.
     */
    public void onSkip() {
        stat(NODE_SKIP);
        mListener.onSkip();
    }

    public void onInterstitialClosed() {
        stat(NODE_CLOSE);
        mListener.onInterstitialClosed();
    }
}
