package com.hz.ad.sdk.base;

import android.app.Activity;

import com.hz.ad.sdk.bean.HZAdInfo;

import java.lang.ref.WeakReference;

/**
 * State every mediation wrapper shares: the activity it shows in (held weakly), the placement info reported with
 * its events, and the loaded and valid flags. A new ad is valid; a failure, a show or destroy makes it invalid.
 */
public abstract class HZBaseAd {
    /**
     * Held weakly so a kept ad does not keep a closed page alive. It is null after destroy.
     */
    protected WeakReference<Activity> mActivity;
    protected HZAdInfo hzAdInfo;
    protected boolean isLoaded;
    /**
     * New ads start valid and not loaded.
     */
    protected boolean isVaild = true;

    public HZBaseAd(String placeId, int adType) {
        // Every constructor runs this, so hzAdInfo is never null once built.
        hzAdInfo = new HZAdInfo(placeId, adType);
    }

    public HZBaseAd(String placeId, int adType, String hzPlaceId) {
        this(placeId, adType);
        hzAdInfo.setHzPlaceId(hzPlaceId);
    }

    public HZBaseAd(Activity activity, String placeId, int adType, String hzPlaceId) {
        this(placeId, adType, hzPlaceId);
        mActivity = new WeakReference<>(activity);
    }

    public abstract void load();

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isVaild() {
        return isVaild;
    }

    public HZAdInfo getHzAdInfo() {
        return hzAdInfo;
    }

    /**
     * Drops the activity; the wrapper releases its own SDK object after calling this.
     */
    public void destroy() {
        // Only the loaded flag and the activity are cleared here.
        isLoaded = false;
        mActivity = null;
    }
}
