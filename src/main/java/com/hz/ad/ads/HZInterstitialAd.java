/*
 * Wraps one interstitial ad from the mediation SDK chosen in SDKContext, following the same
 * pattern as the other ad wrappers. The constructor picks TopOn or GroMore. setListener wraps the
 * caller's listener and attaches it with the ad's info. load and show forward to the
 * implementation, or report NO_MEDIATION or AD_OBJECT_IS_INVALID when there is none.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.interstitial.HZInterstitial;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreInterstitialAd;
import com.hz.ad.sdk.topon.TopOnInterstitialAd;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;

/**
 * An interstitial ad loaded through the mediation SDK that HZAdSdk was initialised with.
 */
public class HZInterstitialAd {
    private HZInterstitial mAd;
    private OnHZInterstitialWarpperListener mWarpper;

    /**
     * Passes a null place id on to the implementation.
     */
    public HZInterstitialAd(Activity activity, String adId) {
        this(activity, adId, null);
    }

    public HZInterstitialAd(Activity activity, String adId, String hzPlaceId) {
        if (SDKContext.getInstance().isTopOn()) {
            mAd = new TopOnInterstitialAd(activity, adId, hzPlaceId);
        } else if (SDKContext.getInstance().isGroMore()) {
            mAd = new GroMoreInterstitialAd(activity, adId, hzPlaceId);
        }
    }

    /**
     * Set this before load. Without a listener, calls with a missing implementation return with no
     * callback at all.
     */
    public void setListener(OnHZInterstitialListener listener) {
        mWarpper = new OnHZInterstitialWarpperListener(listener);
        if (mAd != null) {
            mWarpper.setHzAdInfo(mAd.getHzAdInfo());
            mAd.setListener(mWarpper);
        }
    }

    public void load() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onInterstitialLoadFailed(HZAdError.NO_MEDIATION);
            }
            return;
        }
        mAd.load();
    }

    /**
     * Reports AD_OBJECT_IS_INVALID when the ad was never built or has already been destroyed.
     */
    public void show() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onInterstitialShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        mAd.show();
    }

    /**
     * Nulling mAd makes later calls take the failure paths and makes a repeat destroy do nothing.
     */
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
