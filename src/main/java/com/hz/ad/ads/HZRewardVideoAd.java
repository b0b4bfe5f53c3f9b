/*
 * Wraps one reward video ad from the mediation SDK chosen in SDKContext. The public setListener
 * and the package-level setWarpperListener both end up storing a wrapper and attaching it,
 * together with the ad's info, to the implementation. load, the show overloads, isLoaded and
 * isVaild forward to that implementation. When there is none, they either report NO_MEDIATION or
 * AD_OBJECT_IS_INVALID through the stored wrapper, or return false.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.api.reward.HZRewardVideo;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.gromore.GroMoreRewardVideoAd;
import com.hz.ad.sdk.topon.TopOnRewardVideoAd;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;

/**
 * A reward video ad loaded through the mediation SDK that HZAdSdk was initialised with.
 */
public class HZRewardVideoAd {
    private HZRewardVideo mAd;
    private OnHZRewardVideoWarpperListener mWarpper;

    public HZRewardVideoAd(Activity activity, String adId) {
        this(activity, adId, null, 0);
    }

    /**
     * @param orientation 0 for portrait, any other value for landscape
     */
    public HZRewardVideoAd(Activity activity, String adId, String hzPlaceId, int orientation) {
        // TopOn is always given 0 here, whatever the caller's orientation; only GroMore receives
        // that argument.
        if (SDKContext.getInstance().isTopOn()) {
            mAd = new TopOnRewardVideoAd(activity, adId, hzPlaceId, 0);
        } else if (SDKContext.getInstance().isGroMore()) {
            mAd = new GroMoreRewardVideoAd(activity, adId, hzPlaceId, orientation);
        }
    }

    public void setListener(OnHZRewardVideoListener listener) {
        setWarpperListener(new OnHZRewardVideoWarpperListener(listener));
    }

    /**
     * Lets the voice and novel ads, which play as reward videos, put their own reporting listener in.
     */
    void setWarpperListener(OnHZRewardVideoWarpperListener warpper) {
        // The wrapper is stored even when mAd is null, so that failures from load and show can
        // still reach it.
        mWarpper = warpper;
        if (mAd != null) {
            warpper.setHzAdInfo(mAd.getHzAdInfo());
            mAd.setListener(warpper);
        }
    }

    public void load() {
        if (mAd == null) {
            if (mWarpper != null) {
                mWarpper.onRewardVideoLoadFailed(HZAdError.NO_MEDIATION);
            }
            return;
        }
        mAd.load();
    }

    /**
     * Both this and isVaild return false, rather than throwing, when there is no implementation or
     * after destroy.
     */
    public boolean isLoaded() {
        return mAd != null && mAd.isLoaded();
    }

    public boolean isVaild() {
        return mAd != null && mAd.isVaild();
    }

    public void show() {
        if (mAd == null) {
            showFailed();
            return;
        }
        mAd.show();
    }

    /**
     * Passes the place id at show time, separately from the one given to the constructor.
     */
    public void show(String hzPlaceId) {
        if (mAd == null) {
            showFailed();
            return;
        }
        mAd.show(hzPlaceId);
    }

    public void show(Activity activity, String hzPlaceId) {
        if (mAd == null) {
            showFailed();
            return;
        }
        mAd.show(activity, hzPlaceId);
    }

    /**
     * All three show overloads share this path, so each one reports the same AD_OBJECT_IS_INVALID
     * error.
     */
    private void showFailed() {
        if (mWarpper != null) {
            mWarpper.onRewardVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
        }
    }

    /**
     * Clears mAd so isLoaded reads false and show reports a failure afterwards.
     */
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
