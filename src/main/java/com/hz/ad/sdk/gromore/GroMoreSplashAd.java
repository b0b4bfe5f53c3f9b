/*
 * Wraps a GroMore splash ad behind the HZSplash interface. The constructor creates the SDK splash
 * and a listener that forwards click, show, show-failure, skip and dismiss events to the wrapper
 * listener. load() requests the ad and reports success or failure through the same listener.
 * show() displays into a caller-supplied container only while isVaild holds, and a show or a show
 * failure clears the flags, so one load backs one display. destroy() releases the SDK object once
 * and drops the listener.
 */
package com.hz.ad.sdk.gromore;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.hz.ad.sdk.api.splash.HZSplash;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GroMoreSplashAd extends HZBaseAd implements HZSplash {

    private GMSplashAd mGMSplashAd;
    private OnHZSplashWarpperListener mOnHZSplashListener;
    private String TAG = "gromore"+"[splash] ===>";

    public GroMoreSplashAd(Activity activity, String placeId, String hzPlaceId) {
        super(activity,placeId, HZAdType.SPLASH.indexOf(),hzPlaceId);

        mGMSplashAd = new GMSplashAd(activity, placeId);

        // Callbacks forward only when a listener is set, so events before setListener or after
        // destroy are only logged.
        mGMSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.d(TAG,"[onAdClicked]");
                if (mOnHZSplashListener != null){
                    mOnHZSplashListener.onSplashClick(false);
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.d(TAG,"[onAdShow]");
                LogUtils.d(TAG,
                        "getAdNetworkPlatformName==>"+ mGMSplashAd.getShowEcpm().getAdNetworkPlatformName()
                                +"\ngetAdNetworkPlatformId==>"+ mGMSplashAd.getShowEcpm().getAdNetworkPlatformId());

                // Showing invalidates the ad, so a later show() with the same load fails with
                // AD_OBJECT_IS_INVALID.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null){
                    // The pre-eCPM string is parsed and divided by 100 before storing, e.g. "1500"
                    // is stored as "15.0".
                    hzAdInfo.setEcpm(Double.parseDouble(mGMSplashAd.getShowEcpm().getPreEcpm())/100+"");
                    hzAdInfo.setNetworkPlacementId(mGMSplashAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMSplashAd.getShowEcpm().getAdNetworkPlatformName()));
                    mOnHZSplashListener.onSplashShown(hzAdInfo);
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.d(TAG,"[onAdShowFail] code:"+adError.code+"  msg:"+adError.message);

                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null){
                    // The SDK error fields are copied into an HZAdError, with the numeric codes
                    // converted to strings.
                    mOnHZSplashListener.onSplashShowFailed(new HZAdError(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.d(TAG,"[onAdSkip]");
                if (mOnHZSplashListener != null){
                    mOnHZSplashListener.onSplashSkip();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.d(TAG,"[onAdDismiss]");
                if (mOnHZSplashListener != null){
                    mOnHZSplashListener.onSplashClosed();
                }
            }
        });
    }

    @Override
    public void load() {
        // Every load uses the same slot: a 1080 by 1920 image size, a timeout value of 5000, and
        // button type and download type 1.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080,1920)
                .setTimeOut(5000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        new PangleNetworkRequestInfo("YOUR_APP_ID", "YOUR_AD_UNIT_ID");
        mGMSplashAd.loadAd(adSlotSplash, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.d(TAG,"[onSplashAdLoadSuccess]");
                // Success only sets isLoaded; isVaild is left as it is.
                isLoaded = true;
                if (mOnHZSplashListener != null){
                    mOnHZSplashListener.onSplashLoaded(false);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.d(TAG,"[onSplashAdLoadFail] code:"+adError.code+"  msg:"+adError.message);

                // A load failure clears both flags, so show() refuses the ad.
                isVaild = false;
                isLoaded = false;
                if (mOnHZSplashListener != null){
                    mOnHZSplashListener.onSplashLoadFailed(new HZAdError(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onAdLoadTimeout() {

            }
        });
    }

    @Override
    public void setListener(OnHZSplashWarpperListener listener) {
        mOnHZSplashListener = listener;
    }

    @Override
    public void setLocalExtra(Map<String, Object> localExtra) {

    }

    @Override
    public void show(ViewGroup adContainer) {
        // Only isVaild is checked here; no Activity check is made before the container is handed
        // to the SDK.
        if (!isVaild){
            if (mOnHZSplashListener != null){
                mOnHZSplashListener.onSplashShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        mGMSplashAd.showAd(adContainer);
    }

    @Override
    public void show(ViewGroup adContainer, String hzPlaceId) {
        // The HZ placement ID is set on hzAdInfo first, so the shown event reports it.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show(adContainer);
    }

    @Override
    public void show(Activity activity, ViewGroup adContainer, String hzPlaceId) {
        hzAdInfo.setHzPlaceId(hzPlaceId);
        // The Activity is kept as a weak reference before the container-based show runs.
        mActivity = new WeakReference<>(activity);
        show(adContainer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK ad is released once; a later destroy finds it already cleared.
        if (mGMSplashAd == null){
            return;
        }
        // Clearing the listener means any SDK callback after destroy finds it null and only logs.
        isVaild = false;
        mGMSplashAd.destroy();
        mGMSplashAd = null;
        mOnHZSplashListener = null;
    }
}
