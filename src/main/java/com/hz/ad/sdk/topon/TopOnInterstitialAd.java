/*
 * Wraps an ATInterstitial as a plain interstitial behind the HZInterstitial interface. The
 * constructor builds the interstitial and a listener that forwards load, load-failure, click, show
 * and close to the OnHZInterstitialWarpperListener set through setListener. Video start, end and
 * error callbacks are only logged. The show overloads store a place id or activity and then call
 * show(), which checks isVaild and the activity before displaying; on show, hzAdInfo is filled
 * with the network details and handed to the listener. isLoaded() requires both isVaild and the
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
import com.hz.ad.sdk.api.interstitial.HZInterstitial;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;

public class TopOnInterstitialAd extends HZBaseAd implements HZInterstitial {

    private String TAG = "topon[interstitial] ===>";
    private ATInterstitial mATInterstitial;
    private OnHZInterstitialWarpperListener mOnHZInterstitialListener;
    /**
     * Show id of the last click that began a new show; null until then and never reset here.
     */
    private String showId;


    public TopOnInterstitialAd(Activity activity, String topOnId, String hzPlaceId) {
        super(activity, topOnId, HZAdType.INTERSTITIAL.indexOf(), hzPlaceId);
        mATInterstitial = new ATInterstitial(activity, topOnId);
        mATInterstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.d(TAG, "[onInterstitialAdLoaded]");
                // Only isLoaded is raised; isVaild is not changed by a successful load.
                isLoaded = true;
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialAdLoadFail]" + adError.getPlatformCode() + adError.getPlatformMSG());
                // A failed load clears both flags, so show() reports AD_OBJECT_IS_INVALID
                // afterwards.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoadFailed(new HZAdError(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdClicked]");
                // First click with show id "A" reports onInterstitialClick(false) and stores "A";
                // later clicks with "A" report true. A different id starts again from false.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {//当前id和之前相同
                        if (null != mOnHZInterstitialListener) {
                            mOnHZInterstitialListener.onInterstitialClick(true);
                        }
                    } else {
                        if (null != mOnHZInterstitialListener) {
                            mOnHZInterstitialListener.onInterstitialClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    // Without a show id no match is possible, so the click counts as first and
                    // showId stays as it was.
                    if (null != mOnHZInterstitialListener) {
                        mOnHZInterstitialListener.onInterstitialClick(false);
                    }
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdShow]");
                // The ad is consumed on show: isVaild false makes later show() calls fail and
                // isLoaded() return false.
                isVaild = false;
                isLoaded = false;
                if (null != mOnHZInterstitialListener) {
                    // Filled only when a listener is set; the listener already holds this hzAdInfo
                    // from setListener.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(TopOnNetwork.transform(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    mOnHZInterstitialListener.onInterstitialShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdClose]");
                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialClosed();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                // Unlike the full-video wrapper, video start, end and error are not forwarded, so
                // a playback error here produces no show-failure callback.
                LogUtils.d(TAG, "[onInterstitialAdVideoStart]");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogUtils.d(TAG, "[onInterstitialAdVideoEnd]");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialAdVideoError]");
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
        // Asynchronous; the result comes through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail. Throws a NullPointerException after destroy.
        mATInterstitial.load();
    }

    @Override
    public void setListener(OnHZInterstitialWarpperListener listener) {
        // The listener must not be null, since setHzAdInfo is called on it at once.
        mOnHZInterstitialListener = listener;
        mOnHZInterstitialListener.setHzAdInfo(hzAdInfo);
    }

    @Override
    public void show() {
        // Validity is checked first, so AD_OBJECT_IS_INVALID wins over ACTIVITY_IS_INVALID when
        // both apply.
        if (!isVaild) {
            if (null != mOnHZInterstitialListener) {
                mOnHZInterstitialListener.onInterstitialShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // A missing, collected, destroyed or finishing activity is reported as ACTIVITY_IS_INVALID
        // instead of being passed to the interstitial.
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isDestroyed() && !mActivity.get().isFinishing()) {
            mATInterstitial.show(mActivity.get());
        } else {
            if (null != mOnHZInterstitialListener) {
                mOnHZInterstitialListener.onInterstitialShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }
    }

    @Override
    public void show(String hzPlaceId) {
        // Setting the place id before show() puts it into hzAdInfo ahead of onInterstitialShown.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity activity) {
        // Replaces the stored activity; the weak reference does not keep it alive.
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
        // Short-circuit on isVaild means the interstitial is not queried once it is null after
        // destroy.
        return isVaild && mATInterstitial.isAdReady();
    }

    @Override
    public void destroy() {
        super.destroy();
        // After destroy the listener is null, so show() returns silently at the isVaild check,
        // while load() would throw.
        isVaild = false;
        mATInterstitial = null;
        mOnHZInterstitialListener = null;
    }
}
