/*
 * Wraps one full-screen video ad from the mediation SDK chosen in SDKContext, exposing
 * setListener, load, show and destroy. The constructor builds a TopOn or GroMore implementation.
 * The listener is wrapped and given the ad's info before any load. When there is no
 * implementation, load reports NO_MEDIATION and show reports AD_OBJECT_IS_INVALID through the
 * wrapper.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.full.HZFullVideo;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreFullVideoAd;
import com.hz.ad.sdk.topon.TopOnFullVideoAd;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;

/**
 * A full-screen video ad loaded through the mediation SDK that HZAdSdk was initialised with.
 */
public class HZFullVideoAd {
    private HZFullVideo mAd;
    private OnHZFullVideoWarpperListener mWarpper;

    /**
     * Uses no place id and portrait orientation.
     */
    public HZFullVideoAd(Activity activity, String adId) {
        this(activity, adId, null, 0);
    }

    /**
     * @param orientation 0 for portrait, any other value for landscape
     */
    public HZFullVideoAd(Activity activity, String adId, String hzPlaceId, int orientation) {
        // Only the GroMore implementation receives orientation; the TopOn constructor takes none.
        if (SDKContext.getInstance().isTopOn()) {
            mAd = new TopOnFullVideoAd(activity, adId, hzPlaceId);
        } else if (SDKContext.getInstance().isGroMore()) {
            mAd = new GroMoreFullVideoAd(activity, adId, hzPlaceId, orientation);
        }
    }

    /**
     * Must run before load and show, because a failure with no mediation is reported only through
     * this wrapper.
     */
    public void setListener(OnHZFullVideoListener listener) {
        mWarpper = new OnHZFullVideoWarpperListener(listener);
        if (mAd != null) {
            mWarpper.setHzAdInfo(mAd.getHzAdInfo());
            mAd.setListener(mWarpper);
        }
    }

    public void load() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onFullVideoLoadFailed(HZAdError.NO_MEDIATION);
            }
            return;
        }
        mAd.load();
    }

    /**
     * After destroy, mAd is null, so show reports AD_OBJECT_IS_INVALID instead of throwing.
     */
    public void show() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onFullVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        mAd.show();
    }

    /**
     * Clears mAd so a repeat destroy does nothing.
     */
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
