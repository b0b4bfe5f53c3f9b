/*
 * Wraps one banner ad from whichever mediation SDK SDKContext selected, behind a single set of
 * calls. The constructor picks the TopOn or GroMore implementation. setListener wraps the caller's
 * listener and hands it the ad's info. load, getBannerView and destroy forward to that
 * implementation. If no mediation matched, mAd stays null, and load reports NO_MEDIATION through
 * the wrapper instead of loading.
 */
package com.hz.ad.ads;

import android.app.Activity;
import android.view.View;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.banner.HZBanner;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreBannerAd;
import com.hz.ad.sdk.topon.TopOnBannerAd;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;

/**
 * A banner ad loaded through the mediation SDK that HZAdSdk was initialised with; its view is there once it has
 * loaded.
 */
public class HZBannerAd {
    private HZBanner mAd;
    private OnHZBannerWarpperListener mWarpper;

    /**
     * Leaves mAd null when neither mediation SDK is selected; every later call checks for that
     * case.
     */
    public HZBannerAd(Activity activity, String adId, String hzPlaceId) {
        if (SDKContext.getInstance().isTopOn()) {
            mAd = new TopOnBannerAd(activity, adId, hzPlaceId);
        } else if (SDKContext.getInstance().isGroMore()) {
            mAd = new GroMoreBannerAd(activity, adId, hzPlaceId);
        }
    }

    /**
     * Call this before load. Otherwise a missing mediation fails silently, and the implementation
     * gets no callbacks.
     */
    public void setListener(OnHZBannerListener listener) {
        mWarpper = new OnHZBannerWarpperListener(listener);
        if (mAd != null) {
            mWarpper.setHzAdInfo(mAd.getHzAdInfo());
            mAd.setListener(mWarpper);
        }
    }

    public void load() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onBannerLoadFailed(HZAdError.NO_MEDIATION);
            }
            return;
        }
        mAd.load();
    }

    /**
     * Null if there is no mediation, after destroy, or wherever the implementation has no view
     * yet.
     */
    public View getBannerView() {
        return mAd != null ? mAd.getBannerView() : null;
    }

    /**
     * Clearing mAd makes a second destroy do nothing, and makes a later load report NO_MEDIATION.
     */
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
