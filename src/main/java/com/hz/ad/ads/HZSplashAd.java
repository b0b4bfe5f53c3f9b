/*
 * Wraps one splash ad from the mediation SDK chosen in SDKContext. The constructor picks a TopOn
 * implementation, which may use a default config, or a GroMore one. setListener wraps the caller's
 * listener and attaches it with the ad's info. load and show(container) forward to the
 * implementation, or report NO_MEDIATION or AD_OBJECT_IS_INVALID through the wrapper when the
 * implementation is missing or destroyed.
 */
package com.hz.ad.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.splash.HZSplash;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreSplashAd;
import com.hz.ad.sdk.topon.TopOnSplashAd;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;

/**
 * A splash ad loaded through the mediation SDK that HZAdSdk was initialised with. Load after setListener, then
 * show into a container once it has loaded.
 */
public class HZSplashAd {
    private HZSplash mSplash;
    private OnHZSplashWarpperListener mWarpper;

    /**
     * No default config, so TopOn falls to its three-argument constructor.
     */
    public HZSplashAd(Activity activity, String adId, String hzPlaceId) {
        this(activity, adId, hzPlaceId, null);
    }

    /**
     * @param defaultConfig TopOn's default ad source for a first launch, used when TopOn is the mediation SDK
     */
    public HZSplashAd(Activity activity, String adId, String hzPlaceId, String defaultConfig) {
        // A null or empty defaultConfig picks the constructor without it; the GroMore branch never
        // reads it.
        if (SDKContext.getInstance().isTopOn()) {
            mSplash = TextUtils.isEmpty(defaultConfig) ? new TopOnSplashAd(activity, adId, hzPlaceId)
                    : new TopOnSplashAd(activity, adId, hzPlaceId, defaultConfig);
        } else if (SDKContext.getInstance().isGroMore()) {
            mSplash = new GroMoreSplashAd(activity, adId, hzPlaceId);
        }
    }

    /**
     * Call this before load, because the failure paths use only this wrapper.
     */
    public void setListener(OnHZSplashListener listener) {
        mWarpper = new OnHZSplashWarpperListener(listener);
        if (mSplash != null) {
            mWarpper.setHzAdInfo(mSplash.getHzAdInfo());
            mSplash.setListener(mWarpper);
        }
    }

    public void load() {
        if (mSplash == null) {
            if (mWarpper != null) {
                mWarpper.onSplashLoadFailed(HZAdError.NO_MEDIATION);
            }
            return;
        }
        mSplash.load();
    }

    /**
     * The container passes unchanged to the implementation, which shows the ad in it.
     */
    public void show(ViewGroup container) {
        if (mSplash == null) {
            if (mWarpper != null) {
                mWarpper.onSplashShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        mSplash.show(container);
    }

    /**
     * After this, mSplash is null, so show reports AD_OBJECT_IS_INVALID and load reports
     * NO_MEDIATION.
     */
    public void destroy() {
        if (mSplash != null) {
            mSplash.destroy();
            mSplash = null;
        }
    }
}
