/*
 * Adapts a GroMore mediation reward video to the HZRewardVideo interface. The constructor creates
 * the SDK ad and attaches one listener that turns its playback events into calls on the wrapper
 * listener given to setListener. load() either requests the ad at once or waits for the mediation
 * config and then calls loadAd, whose callback marks the ad loaded. show() and its overloads check
 * isVaild and the held Activity before asking the SDK to display. Showing or failing to show
 * clears isVaild and isLoaded, so each load backs one display, and destroy() releases the SDK
 * object and drops the listener.
 */
package com.hz.ad.sdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.hz.ad.sdk.api.reward.HZRewardVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreRewardVideoAd extends HZBaseAd implements HZRewardVideo {

    private GMRewardAd mGMRewardAd;
    private OnHZRewardVideoWarpperListener mOnHZRewardVideoListener;
    private String TAG = "groomer"+"[rewardVideo] ===>";
    /**
     * Orientation given to the constructor, read only when loadAd builds the slot.
     */
    private int mOrientation;

    public GroMoreRewardVideoAd(Activity activity, String placeId, String hzPlaceId, int orientation) {
        super(activity, placeId, HZAdType.REWARD_VIDEO.indexOf(),hzPlaceId);
        mOrientation = orientation;
        mGMRewardAd = new GMRewardAd(activity, placeId);
        // Each callback forwards only when mOnHZRewardVideoListener is non-null, so events
        // arriving before setListener or after destroy are just logged.
        mGMRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogUtils.d(TAG,"[onRewardedAdShow]");
                LogUtils.d(TAG,
                        "getAdNetworkPlatformName==>"+ mGMRewardAd.getShowEcpm().getAdNetworkPlatformName()
                                +"\ngetAdNetworkPlatformId==>"+ mGMRewardAd.getShowEcpm().getAdNetworkPlatformId());

                // Clearing both flags on show makes a second show() with the same load report
                // AD_OBJECT_IS_INVALID.
                isVaild = false;
                isLoaded = false;
                if (mOnHZRewardVideoListener != null){
                    // The SDK pre-eCPM string is parsed, divided by 100 and stored back as a
                    // string, e.g. "250" becomes "2.5"; a non-numeric string makes
                    // Double.parseDouble throw NumberFormatException here.
                    hzAdInfo.setEcpm(Double.parseDouble(mGMRewardAd.getShowEcpm().getPreEcpm())/100+"");
                    hzAdInfo.setNetworkPlacementId(mGMRewardAd.getShowEcpm().getAdNetworkRitId());
                    // The platform name is mapped through GroMoreNetwork.transform into the
                    // network type recorded on hzAdInfo.
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMRewardAd.getShowEcpm().getAdNetworkPlatformName()));
                    mOnHZRewardVideoListener.onRewardVideoShown(hzAdInfo);
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                LogUtils.d(TAG,"[onRewardedAdShowFail] code:"+adError.code+"  msg:"+adError.message);

                isVaild = false;
                isLoaded = false;
                if (mOnHZRewardVideoListener != null){
                    // The SDK code, message, third-party code and third-party message are copied
                    // into an HZAdError, with the numeric codes turned into strings.
                    mOnHZRewardVideoListener.onRewardVideoShowFailed(new HZAdError(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.d(TAG,"[onRewardClick]");
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoClick(false);
                }
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.d(TAG,"[onRewardedAdClosed]");
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG,"[onVideoComplete]");
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoPlayComplete();
                }
            }

            @Override
            public void onVideoError() {
                LogUtils.d(TAG,"[onVideoError]");
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoPlayError();
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.d(TAG,"[onRewardVerify]");
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                // Skipping is only logged; no wrapper event is fired for it.
                LogUtils.d(TAG,"[onSkippedVideo]");
            }
        });
    }

    @Override
    public void load() {

        // Ads are requested only once the mediation config is available; otherwise the registered
        // callback runs loadAd when the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.d(TAG, "[load ad 当前config配置存在，直接加载广告]");
            loadAd();
        } else {
            LogUtils.d(TAG, "[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {

        // Fixed custom data is passed to the slot under the keys pangle, gdt and ks.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");

        // The slot starts muted at volume 0 with a fixed reward name, amount and user ID;
        // orientation 0 becomes 1 and any other value becomes 2.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true)
                .setOrientation(mOrientation == 0 ? 1 : 2)
                .build();

        mGMRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.d(TAG,"[onRewardVideoAdLoad]");
                // Only a successful load sets isLoaded; the cached callback below merely logs.
                isLoaded = true;
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d(TAG,"[onRewardVideoCached]");
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.d(TAG,"[onRewardVideoLoadFail] code:"+adError.code+"  msg:"+adError.message);

                // A failed load clears both flags, so show() refuses until isVaild is set again.
                isVaild = false;
                isLoaded = false;
                if (mOnHZRewardVideoListener != null){
                    mOnHZRewardVideoListener.onRewardVideoLoadFailed(new HZAdError(String.valueOf(adError.code),adError.message,String.valueOf(adError.thirdSdkErrorCode),adError.thirdSdkErrorMessage));
                }
            }
        });
    }

    /**
     * 在config 回调中加载广告
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() { //在config 回调中加载广告
            LogUtils.d(TAG, "[load ad 在config 回调中加载广告]");
            loadAd();
        }
    };


    @Override
    public void setListener(OnHZRewardVideoWarpperListener listener) {
        mOnHZRewardVideoListener = listener;
    }

    @Override
    public void show() {
        // Validity is checked before the Activity, so a used or failed ad reports
        // AD_OBJECT_IS_INVALID even when no Activity is held.
        if (!isVaild){
            if (mOnHZRewardVideoListener != null){
                mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // The weak reference may be null or cleared, or may point at a destroyed or finishing
        // Activity; each case fails with ACTIVITY_IS_INVALID instead of showing.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()){
            if (mOnHZRewardVideoListener != null){
                mOnHZRewardVideoListener.onRewardVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        mGMRewardAd.showRewardAd(mActivity.get());
    }

    @Override
    public void show(Activity activity) {
        // The caller's Activity replaces the held one as a weak reference, so this wrapper does
        // not keep it alive, and then the same checks run.
        mActivity = new WeakReference<>(activity);
        show();
    }

    @Override
    public boolean isLoaded() {
        // Readiness needs both isVaild and the SDK's isReady, so after a show this returns false
        // whatever the SDK reports.
        return isVaild && mGMRewardAd.isReady();
    }

    @Override
    public void show(String hzPlaceId) {
        // The HZ placement ID on hzAdInfo is updated before showing, so the shown event carries
        // it.
        hzAdInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity activity, String hzPlaceId) {
        hzAdInfo.setHzPlaceId(hzPlaceId);
        mActivity = new WeakReference<>(activity);
        show();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Once the SDK ad object has been released, destroy returns early.
        if (mGMRewardAd == null){
            return;
        }
        // Dropping the listener stops late SDK callbacks from reaching the wrapper, since each
        // callback checks it for null.
        isVaild = false;
        mGMRewardAd.destroy();
        mGMRewardAd = null;
        mOnHZRewardVideoListener = null;
    }
}
