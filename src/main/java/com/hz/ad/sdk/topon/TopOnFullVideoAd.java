/*
 * Wraps an ATInterstitial that serves a full-screen video placement behind the HZFullVideo
 * interface. The constructor builds the interstitial and a listener that maps its load, show,
 * click, close, video start, video end and video error callbacks onto the
 * OnHZFullVideoWarpperListener registered through setListener, filling the shared hzAdInfo on
 * show. The expected order is setListener, load, then one of the show overloads. Each overload
 * only records a place id, an activity or both, then calls show(), which checks isVaild and the
 * stored activity before asking the interstitial to display. isLoaded() combines isVaild with the
 * interstitial's own readiness.
 */
package com.hz.ad.sdk.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.hz.ad.sdk.api.full.HZFullVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;

public class TopOnFullVideoAd extends HZBaseAd implements HZFullVideo {

    private String TAG = "topon[full] ===>";
    private ATInterstitial mATInterstitial;
    private OnHZFullVideoWarpperListener mOnHZFullVideoListener;
    /**
     * Show id of the last click that began a new show; null until then, and not cleared by a show
     * or by destroy.
     */
    private String showId;

    public TopOnFullVideoAd(Activity activity, String topOnId, String hzPlaceId) {
        super(activity, topOnId, HZAdType.FULL_VIDEO.indexOf(), hzPlaceId);
        mATInterstitial = new ATInterstitial(activity, topOnId);
        mATInterstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.d(TAG, "[onInterstitialAdLoaded]");
                // Only isLoaded is raised here; isVaild is left as it was.
                isLoaded = true;
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialAdLoadFail]");
                // A failed load clears both flags, so show() then reports AD_OBJECT_IS_INVALID and
                // isLoaded() returns false.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdClicked]");
                // First click with show id "A" calls onFullVideoClick(false) and stores "A"; any
                // further click with "A" calls onFullVideoClick(true). A click with a different id
                // is again treated as first.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {//当前id和之前相同
                        if (null != mOnHZFullVideoListener) {
                            mOnHZFullVideoListener.onFullVideoClick(true);
                        }
                    } else {
                        if (null != mOnHZFullVideoListener) {
                            mOnHZFullVideoListener.onFullVideoClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    // A click without a show id can't be matched, so it is always reported as a
                    // first click and showId stays unchanged.
                    if (null != mOnHZFullVideoListener) {
                        mOnHZFullVideoListener.onFullVideoClick(false);
                    }
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdShow]");
                LogUtils.d(TAG, "[onInterstitialAdShow]showId:" + atAdInfo.getShowId());
                // Showing consumes the ad: with isVaild false, a second show() on this object
                // fails with AD_OBJECT_IS_INVALID.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZFullVideoListener) {
                    // hzAdInfo is updated only when a listener is set; it is the object passed to
                    // the listener in setListener.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    mOnHZFullVideoListener.onFullVideoShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdClose]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoClosed();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdVideoStart]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoStart();
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdVideoEnd]");
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoEnd();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error is reported as a show failure rather than a load failure, and
                // the flags are left unchanged.
                LogUtils.d(TAG, "[onInterstitialAdVideoError] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoShowFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
                LogUtils.d(TAG, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                LogUtils.d(TAG, "[onDownloadConfirm]");
            }
        });
    }

    @Override
    public void load() {
        // Asynchronous; the result arrives through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail. Throws a NullPointerException after destroy.
        mATInterstitial.load();
    }

    @Override
    public void setListener(OnHZFullVideoWarpperListener listener) {
        // The listener must be non-null, because setHzAdInfo is called on it immediately.
        mOnHZFullVideoListener = listener;
        mOnHZFullVideoListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void show() {
        // Validity is checked before the activity, so an invalid ad is reported as
        // AD_OBJECT_IS_INVALID even when the activity is also gone.
        if (!isVaild) {
            if (null != mOnHZFullVideoListener) {
                mOnHZFullVideoListener.onFullVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // The weak reference may be null or cleared, and the activity may be destroyed or
        // finishing; any of these reports ACTIVITY_IS_INVALID and shows nothing.
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isDestroyed() && !mActivity.get().isFinishing()) {
            mATInterstitial.show(mActivity.get());
        } else {
            if (null != mOnHZFullVideoListener) {
                mOnHZFullVideoListener.onFullVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }
    }

    @Override
    public void show(String hzPlaceId) {
        // The place id is stored before show() so that it is already in hzAdInfo when
        // onFullVideoShown reports it.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity activity) {
        // Replaces any earlier activity; holding it weakly does not keep the activity alive once
        // it is gone.
        mActivity = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show(Activity activity, String hzPlaceId) {
        hzAdInfo.setHzPlaceId(hzPlaceId);
        mActivity = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // Short-circuits on isVaild, so after destroy or after a show it returns false without
        // touching the null or spent interstitial.
        return isVaild && mATInterstitial.isAdReady();
    }

    @Override
    public void destroy() {
        super.destroy();
        // After destroy the listener is null, so show() returns at the isVaild check without any
        // callback, while load() would throw.
        isVaild = false;
        mATInterstitial = null;
        mOnHZFullVideoListener = null;
    }
}
