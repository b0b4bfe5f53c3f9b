/*
 * Sits between the ad layer and the app's banner listener. Each callback first records the event
 * through the inherited stat, statError or onLoadSuccess helpers, then passes it on unchanged to
 * the listener given at construction. On a show, the ad's info is stored in the inherited hzAdInfo
 * field before the show is recorded.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Reports and forwards the events of a banner wrapper. onBannerClick counts a click unless it repeats one on
 * the same display; onBannerClicked only forwards.
 */
public class OnHZBannerWarpperListener extends BaseWarpperListener {
    /**
     * The app's listener. It must not be null, because every method calls it without a check.
     */
    private final OnHZBannerListener mListener;

    public OnHZBannerWarpperListener(OnHZBannerListener listener) {
        super(HZAdType.BANNER.getName());
        mListener = listener;
    }

    public void onBannerLoaded() {
        onLoadSuccess();
        mListener.onBannerLoaded();
    }

    public void onBannerLoadFailed(HZAdError error) {
        statError(ERROR_LOAD, error);
        mListener.onBannerLoadFailed(error);
    }

    public void onBannerShown(HZAdInfo info) {
        // Stored before stat runs, so the show record and any later record made by this listener
        // can use this display's info.
        hzAdInfo = info;
        stat(NODE_SHOW);
        mListener.onBannerShown(info);
    }

    public void onBannerShowFailed(HZAdError error) {
        statError(ERROR_SHOW, error);
        mListener.onBannerShowFailed(error);
    }

    public void onBannerClick(boolean isRepeat) {
        // A repeated click is not recorded but is still forwarded below. For example, three taps
        // on one display give one click record and three onBannerClicked calls.
        if (!isRepeat) {
            stat(NODE_CLICK);
        }
        mListener.onBannerClicked();
    }

    /**
     * Forwards only. Unlike onBannerClick, it makes no record.
     */
    public void onBannerClicked() {
        mListener.onBannerClicked();
    }

    public void onBannerClosed() {
        stat(NODE_CLOSE);
        mListener.onBannerClosed();
    }
}
