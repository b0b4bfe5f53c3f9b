/*
 * Wraps a TopOn splash ad behind the HZSplash interface. Each of the two constructors builds the
 * ATSplashAd with the same callback logic; they differ in the timeout value and in whether a TopOn
 * placement id is passed. Both then set fixed local extras. The callbacks update the inherited
 * isLoaded and isVaild flags and forward events to the wrapper listener set by setListener, and
 * onAdShow fills hzAdInfo before reporting. show(ViewGroup) checks isVaild and the held activity
 * before the SDK draws into the container, and the other show overloads first set the scene id or
 * the activity.
 */
package com.hz.ad.sdk.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.hz.ad.sdk.api.splash.HZSplash;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses isLoaded, isVaild, hzAdInfo and mActivity from HZBaseAd; the callbacks, show and destroy
 * all share them.
 */
public class TopOnSplashAd extends HZBaseAd implements HZSplash {
    private String TAG = "topon[splash] ===>";
    private ATSplashAd mATSplashAd;
    private OnHZSplashWarpperListener mOnHZSplashListener;
    /**
     * Show id of the last clicked impression, compared in onAdClick to mark repeat clicks.
     */
    private String showId;

    public TopOnSplashAd(Activity activity, String adId, String hzPlaceId) {
        super(activity, adId, HZAdType.SPLASH.indexOf(), hzPlaceId);
        // The third argument is null, and 5000 is the timeout value given to the SDK, half the
        // 10000 used by the other constructor.
        mATSplashAd = new ATSplashAd(activity, adId, null, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogUtils.d(TAG, "[onAdLoaded] isTimeout:" + isTimeout);
                // A load reported as timed out (isTimeout true) is ignored here because onAdLoadTimeout
                // reports that failure. With no listener set, isLoaded also stays false.
                if (!isTimeout && mOnHZSplashListener != null) {
                    isLoaded = true;
                    mOnHZSplashListener.onSplashLoaded(isTimeout);
                }
            }

            // The deep link and download confirm callbacks are left empty, so these events are not
            // passed to the wrapper listener.
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.d(TAG, "[onAdLoadTimeout]");
                // Only isVaild is cleared here; isLoaded keeps its previous value.
                isVaild = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashLoadFailed(HZAdError.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.d(TAG, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onAdShow]");
                // The flags are cleared once the splash is shown, so another show() on this object
                // fails with AD_OBJECT_IS_INVALID.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    // hzAdInfo is filled only when a listener is set, because the wrapper received
                    // this same object in setListener.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    mOnHZSplashListener.onSplashShown(hzAdInfo);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onAdClick]");
                // a click on the same impression as the previous one is reported as a repeat
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    // Example: a first click with show id A reports false and stores A, a second
                    // click with A reports true, and a click with B reports false and stores B; an
                    // empty show id reports false and leaves showId unchanged.
                    if (atAdInfo.getShowId().equals(showId)) {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(true);
                        }
                    } else {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    if (mOnHZSplashListener != null) {
                        mOnHZSplashListener.onSplashClick(false);
                    }
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtils.d(TAG, "[onAdDismiss]");
                // A dismissal is reported the same way however the splash was closed; the extra
                // info is not passed on.
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashClosed();
                }
            }
        }, 5000);
        // Fixed extras are width 1080, height 1920 and click confirm status true; a later call to
        // setLocalExtra gives the SDK a new map.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", 1080);
        localMap.put("key_height", 1920);
        localMap.put("ad_click_confirm_status", true);
        mATSplashAd.setLocalExtra(localMap);
    }

    /**
     * Same callback handling as the first constructor, but the SDK gets topOnPlaceId and a timeout
     * value of 10000, and the arguments are in a different order.
     */
    public TopOnSplashAd(Activity activity, String adId, String hzPlaceId, String topOnPlaceId) {
        super(activity, adId, HZAdType.SPLASH.indexOf(), hzPlaceId);
        mATSplashAd = new ATSplashAd(activity, adId, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogUtils.d(TAG, "[onAdLoaded] isTimeout:" + isTimeout);
                // As in the first constructor, a timed-out load is left to onAdLoadTimeout, and
                // isLoaded is set only when a listener is present.
                if (!isTimeout && mOnHZSplashListener != null) {
                    isLoaded = true;
                    mOnHZSplashListener.onSplashLoaded(isTimeout);
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.d(TAG, "[onAdLoadTimeout]");
                // Only isVaild is cleared here; isLoaded is left as it was.
                isVaild = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashLoadFailed(HZAdError.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.d(TAG, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onAdShow]");
                // Clearing the flags on show stops a second show() until the ad is loaded again.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null) {
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    mOnHZSplashListener.onSplashShown(hzAdInfo);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onAdClick]");
                // a click on the same impression as the previous one is reported as a repeat
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    // Same repeat-click rule as the first constructor, based on the shared showId
                    // field.
                    if (atAdInfo.getShowId().equals(showId)) {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(true);
                        }
                    } else {
                        if (mOnHZSplashListener != null) {
                            mOnHZSplashListener.onSplashClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    if (mOnHZSplashListener != null) {
                        mOnHZSplashListener.onSplashClick(false);
                    }
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtils.d(TAG, "[onAdDismiss]");
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashClosed();
                }
            }
        }, 10000, topOnPlaceId);
        // Same fixed extras as the first constructor.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", 1080);
        localMap.put("key_height", 1920);
        localMap.put("ad_click_confirm_status", true);
        mATSplashAd.setLocalExtra(localMap);
    }

    @Override
    public void setLocalExtra(Map<String, Object> map) {
        // The caller's map goes straight to the SDK ad and can override the extras set in the
        // constructor.
        mATSplashAd.setLocalExtra(map);
    }

    @Override
    public void load() {
        // Load results arrive only through the callbacks attached in the constructor.
        mATSplashAd.loadAd();
    }

    @Override
    public void setListener(OnHZSplashWarpperListener listener) {
        // listener must not be null; it receives the same hzAdInfo that onAdShow later fills.
        mOnHZSplashListener = listener;
        mOnHZSplashListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public boolean isLoaded() {
        // Returns true only when isVaild is set and the SDK reports the ad ready.
        return isVaild && mATSplashAd.isAdReady();
    }

    @Override
    public void destroy() {
        // The ad and the listener are dropped, so callbacks that arrive later reach no listener.
        super.destroy();
        isVaild = false;
        mATSplashAd = null;
        mOnHZSplashListener = null;
    }

    @Override
    public void show(ViewGroup view) {
        // isVaild is cleared by load failure, timeout, show or destroy(); any of these makes this
        // return early.
        if (!isVaild) {
            if (mOnHZSplashListener != null) {
                mOnHZSplashListener.onSplashShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // Unlike the rewarded video wrapper, a dead or missing activity here also clears isVaild,
        // so later show calls fail with AD_OBJECT_IS_INVALID.
        if (mActivity != null && mActivity.get() != null) {
            if (mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
                isVaild = false;
                if (mOnHZSplashListener != null) {
                    mOnHZSplashListener.onSplashShowFailed(HZAdError.ACTIVITY_IS_INVALID);
                }
                return;
            }
            // The SDK renders the splash into the given container on the live activity.
            mATSplashAd.show(mActivity.get(), view);
        } else {
            isVaild = false;
            if (mOnHZSplashListener != null) {
                mOnHZSplashListener.onSplashShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }

    }

    @Override
    public void show(ViewGroup view, String scienceId) {
        // The scene id is stored before show(view), so onAdShow reports it with the impression.
        hzAdInfo.setHzPlaceId(scienceId);
        show(view);
    }

    @Override
    public void show(Activity activity, ViewGroup view, String scienceId) {
        hzAdInfo.setHzPlaceId(scienceId);
        // Replaces the held activity with a weak reference before the checks in show(view) read
        // it.
        mActivity = new WeakReference<>(activity);
        show(view);
    }

}
