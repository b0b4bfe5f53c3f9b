/*
 * Adapts the GroMore interstitial-full SDK ad to the app's interstitial interface, with the same
 * flow as the full-video wrapper. The constructor wires one SDK listener to the interstitial
 * wrapper listener, and load either requests now or defers through a config callback until the
 * mediation config exists. show requires the base-class flag isVaild and a live activity, and the
 * isVaild and isLoaded flags are cleared on show, show failure and load failure. Orientation is
 * fixed to landscape, and video errors and reward verification produce no wrapper callback.
 */
package com.hz.ad.sdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.hz.ad.sdk.api.interstitial.HZInterstitial;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreInterstitialAd extends HZBaseAd implements HZInterstitial {
    private String TAG = "gromore[interstitial] ===>";

    private GMInterstitialFullAd mGMInterstitialFullAd;
    private OnHZInterstitialWarpperListener mOnHZInterstitialListener;

    /**
     * Registered by load only while the config is missing; configLoad then calls loadAd, so an
     * early load still issues its request once the config arrives.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //config 配置拉取成功，开始加载广告
            LogUtils.d(TAG, "[load ad 在config 回调中加载广告]");
            loadAd();
        }
    };

    public GroMoreInterstitialAd(Activity activity, String placeId, String appId) {
        super(activity, placeId, HZAdType.INTERSTITIAL.indexOf(), appId);

        // One SDK object per wrapper, reused by every load and show until destroy clears it.
        mGMInterstitialFullAd = new GMInterstitialFullAd(activity, placeId);

        mGMInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                LogUtils.d(TAG, "[onInterstitialFullShow]");
                LogUtils.d(TAG, "getAdNetworkPlatformName==>" + mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName() + "\n" +
                        "getAdNetworkPlatformId==>" + mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformId());
                // Once shown, the ad is spent: a later show reports AD_OBJECT_IS_INVALID and
                // isLoaded returns false.
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZInterstitialListener) {
                    // The pre-eCPM string is divided by 100, so "800" becomes 8.0 and is stored as
                    // "8.0"; the network fields are filled only when a listener is set.
                    hzAdInfo.setEcpm("" + Double.parseDouble(mGMInterstitialFullAd.getShowEcpm().getPreEcpm()) / 100);
                    hzAdInfo.setNetworkPlacementId(mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName()));

                    mOnHZInterstitialListener.onInterstitialShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialFullShowFail] code:" + adError.code + "  msg:" + adError.message);
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZInterstitialListener) {
                    // The mediation code and the third-party code are both turned into strings for
                    // HZAdError.
                    mOnHZInterstitialListener.onInterstitialShowFailed(new HZAdError(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullClick() {
                LogUtils.d(TAG, "[onInterstitialFullClick]");

                if (mOnHZInterstitialListener != null) {
                    // The click always goes out with false as its argument.
                    mOnHZInterstitialListener.onInterstitialClick(false);
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                LogUtils.d(TAG, "[onInterstitialFullClosed]");
                if (mOnHZInterstitialListener != null) {
                    mOnHZInterstitialListener.onInterstitialClosed();
                }
            }

            // Video completion becomes onInterstitialEnd and is not logged.
            @Override
            public void onVideoComplete() {
                if (mOnHZInterstitialListener != null) {
                    mOnHZInterstitialListener.onInterstitialEnd();
                }
            }

            // Left empty, so video errors are neither logged nor forwarded.
            @Override
            public void onVideoError() {

            }

            // A skipped video maps to the listener's onSkip.
            @Override
            public void onSkippedVideo() {
                if (mOnHZInterstitialListener != null) {
                    mOnHZInterstitialListener.onSkip();
                }
            }

            @Override
            public void onAdOpened() {
                LogUtils.d(TAG, "[onAdOpened]");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.d(TAG, "[onAdLeftApplication]");
            }

            // Reward verification is ignored for interstitials.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }
        });
    }

    @Override
    public void load() {

        // A false result defers the request until the SDK calls configLoad on the registered
        // callback.
        if (GMMediationAdSdk.configLoadSuccess()) { //config 配置已经存在，加载广告
            LogUtils.d(TAG, "[load ad 当前config配置存在，直接加载广告]");
            loadAd();
        } else {  //等待SDK的 config 配置拉取完成后再加载广告
            LogUtils.d(TAG, "[load ad 当前config配置不存在，正在请求config配置....]");
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("gdt", "gdt custom data");

        // Unlike the full-video slot, orientation is always 2 and no constructor value feeds it;
        // the other slot settings are fixed and rebuilt on every load.
        GMAdSlotInterstitialFull aDSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")//用户id
                .setCustomData(customData) //用户的自定义数据
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(2) //横屏
                .build();
        // Load failure clears both flags and converts the error, and success sets isLoaded and
        // notifies the listener; the cached event is only logged.
        mGMInterstitialFullAd.loadAd(aDSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoadFailed(new HZAdError(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                LogUtils.d(TAG, "[onInterstitialFullAdLoad]");
                // Only isLoaded is set here; isVaild, which show and isLoaded check, is left
                // unchanged.
                isLoaded = true;

                if (null != mOnHZInterstitialListener) {
                    mOnHZInterstitialListener.onInterstitialLoaded();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                LogUtils.d(TAG, "[onInterstitialFullCached]");

            }
        });
    }

    @Override
    public void setListener(OnHZInterstitialWarpperListener listener) {
        // Callbacks check this field for null, so a listener may be set after load or never.
        mOnHZInterstitialListener = listener;
    }

    @Override
    public void show() {
        // The validity check comes first, so AD_OBJECT_IS_INVALID wins over an unusable activity.
        if (!isVaild) {
            if (mOnHZInterstitialListener != null) {
                mOnHZInterstitialListener.onInterstitialShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // The activity from the weak reference must be alive and neither destroyed nor finishing
        // before the SDK shows the ad.
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isDestroyed() && !mActivity.get().isFinishing()) {
            mGMInterstitialFullAd.showAd(mActivity.get());
        } else {
            if (mOnHZInterstitialListener != null) {
                mOnHZInterstitialListener.onInterstitialShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }
    }

    @Override
    public void show(String adName) {
        // The ad name is kept in hzAdInfo as the place id and is later passed to
        // onInterstitialShown.
        hzAdInfo.setHzPlaceId(adName);
        show();
    }

    @Override
    public void show(Activity activity) {
        // The new activity replaces the earlier one, held only weakly, and show validates it.
        this.mActivity = new WeakReference<Activity>(activity);
        show();
    }

    @Override
    public void show(Activity activity, String adName) {
        hzAdInfo.setHzPlaceId(adName);
        this.mActivity = new WeakReference<Activity>(activity);
        show();
    }


    @Override
    public boolean isLoaded() {
        // Needs isVaild and SDK readiness together; after destroy the false isVaild stops
        // evaluation before the null SDK object is touched.
        return isVaild && mGMInterstitialFullAd.isReady();
    }

    @Override
    public void destroy() {
        // super.destroy() always runs. SDK resources are released once, also after a show; a
        // repeated call finds them cleared and skips the SDK destroy.
        super.destroy();

        if (mGMInterstitialFullAd == null) return;
        // Clearing isVaild first means any later show stops at the validity check.
        isVaild = false;
        mGMInterstitialFullAd.destroy();
        mGMInterstitialFullAd = null;
        mOnHZInterstitialListener = null;
    }
}
