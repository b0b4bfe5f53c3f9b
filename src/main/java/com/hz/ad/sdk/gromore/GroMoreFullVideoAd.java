/*
 * Wraps a GroMore mediation interstitial-full ad as the app's full-screen video ad. The
 * constructor creates the SDK ad object and attaches one listener that turns SDK show, click,
 * close, completion, skip and reward events into calls on the wrapper listener. load either builds
 * the slot and requests at once or, while the mediation config is still missing, registers a
 * config callback that runs the same loadAd later. show checks the base-class flag isVaild and the
 * held activity before handing the activity to the SDK. The isVaild and isLoaded flags are cleared
 * on show, show failure and load failure, and destroy releases the SDK object and the listener.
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
import com.hz.ad.sdk.api.full.HZFullVideo;
import com.hz.ad.sdk.base.HZBaseAd;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;
import com.hz.sdk.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GroMoreFullVideoAd extends HZBaseAd implements HZFullVideo {

    private String TAG = "gromore[full] ===>";

    private GMInterstitialFullAd mGMInterstitialFullAd;
    private OnHZFullVideoWarpperListener mOnHZFullVideoListener;

    /**
     * Registered only from load when the config is missing; its configLoad runs loadAd, so a load
     * issued before the config arrives is deferred rather than dropped.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //config 配置拉取成功，开始加载广告
            LogUtils.d(TAG, "[load ad 在config 回调中加载广告]");
            loadAd();
        }
    };
    /**
     * Orientation passed in by the caller and read only when the slot is built; 0 maps to the SDK
     * value 1 and any other value maps to 2.
     */
    private int mOrientation;

    public GroMoreFullVideoAd(Activity context, String placeId, String appId, int orientation) {
        super(context, placeId, HZAdType.FULL_VIDEO.indexOf(), appId);

        this.mOrientation = orientation;
        // The SDK object is created once per wrapper from the constructor's activity and place id,
        // and every load and show reuses it until destroy sets it to null.
        mGMInterstitialFullAd = new GMInterstitialFullAd(context, placeId);

        mGMInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                LogUtils.d(TAG, "[onInterstitialFullShow]");
                LogUtils.d(TAG, "getAdNetworkPlatformName==>" + mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName() + "\n" +
                        "getAdNetworkPlatformId==>" + mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformId());
                // Clearing both flags marks the ad as spent once shown, so a second show reports
                // AD_OBJECT_IS_INVALID and isLoaded returns false.
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZFullVideoListener) {
                    // The pre-eCPM string is parsed and divided by 100 before it is stored, so
                    // "1250" becomes 12.5 and is stored as "12.5"; the ad info is filled only when
                    // a listener exists, right before onFullVideoShown receives it.
                    hzAdInfo.setEcpm("" + Double.parseDouble(mGMInterstitialFullAd.getShowEcpm().getPreEcpm()) / 100);
                    hzAdInfo.setNetworkPlacementId(mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId());
                    hzAdInfo.setNetworkType(GroMoreNetwork.transform(mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName()));

                    mOnHZFullVideoListener.onFullVideoShown(hzAdInfo);
                }
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialFullShowFail] code:" + adError.code + "  msg:" + adError.message);
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZFullVideoListener) {
                    // SDK error fields are copied into HZAdError as strings, with the third-party
                    // code converted through String.valueOf, so the listener sees the mediation
                    // error and the network error together.
                    mOnHZFullVideoListener.onFullVideoShowFailed(new HZAdError(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullClick() {
                LogUtils.d(TAG, "[onInterstitialFullClick]");

                if (mOnHZFullVideoListener != null) {
                    // Every click is reported with false as the only argument.
                    mOnHZFullVideoListener.onFullVideoClick(false);
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                LogUtils.d(TAG, "[onInterstitialFullClosed]");

                if (mOnHZFullVideoListener != null) {
                    mOnHZFullVideoListener.onFullVideoClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG, "[onVideoComplete]");

                if (mOnHZFullVideoListener != null) {
                    mOnHZFullVideoListener.onFullVideoEnd();
                }
            }

            // Video errors are only logged and reach no wrapper callback.
            @Override
            public void onVideoError() {
                LogUtils.d(TAG, "[onVideoError]");
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d(TAG, "[onSkippedVideo]");

                if (mOnHZFullVideoListener != null) {
                    mOnHZFullVideoListener.onFullVideoSkip();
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

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.d(TAG, "[onRewardVerify]");

                // Reward verification is forwarded without the RewardItem, so the wrapper listener
                // never sees its contents.
                if (mOnHZFullVideoListener != null) {
                    mOnHZFullVideoListener.onFullVideoRewardVerify();
                }
            }
        });
    }

    @Override
    public void load() {

        // When this is false no request starts now; the request starts only when the SDK calls
        // configLoad on the registered callback.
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

        // Each load builds a new slot. Volume 0.5, the 600 by 600 image size, the custom data and
        // the reward fields are fixed, and only the orientation comes from the constructor: 0
        // gives 1, while 1 or 5 give 2.
        GMAdSlotInterstitialFull aDSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")//用户id
                .setCustomData(customData) //用户的自定义数据
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(mOrientation == 0 ? 1 : 2) //0 为竖屏，其他为横屏
                .build();
        // Success sets isLoaded and calls onFullVideoLoaded. Failure clears both flags and passes
        // on the converted error. The cached event is only logged.
        mGMInterstitialFullAd.loadAd(aDSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtils.d(TAG, "[onInterstitialFullLoadFail] code:" + adError.code + "  msg:" + adError.message);
                isVaild = false;
                isLoaded = false;

                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoadFailed(new HZAdError(String.valueOf(adError.code), adError.message,
                            String.valueOf(adError.thirdSdkErrorCode), adError.thirdSdkErrorMessage));
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                LogUtils.d(TAG, "[onInterstitialFullAdLoad]");
                // isVaild is not changed here, although show and isLoaded both read it from the
                // base class.
                isLoaded = true;

                if (null != mOnHZFullVideoListener) {
                    mOnHZFullVideoListener.onFullVideoLoaded();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                LogUtils.d(TAG, "[onInterstitialFullCached]");
            }
        });
    }

    @Override
    public void setListener(OnHZFullVideoWarpperListener listener) {
        // The listener may be null or set late, because every callback checks it for null before
        // calling it.
        mOnHZFullVideoListener = listener;
    }

    @Override
    public void show() {
        // Validity is checked before the activity, so an invalid ad reports AD_OBJECT_IS_INVALID
        // even when the activity is also unusable.
        if (!isVaild) {
            if (mOnHZFullVideoListener != null) {
                mOnHZFullVideoListener.onFullVideoShowFailed(HZAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        // The weakly held activity must still exist and be neither destroyed nor finishing;
        // otherwise ACTIVITY_IS_INVALID is reported and the SDK is never called.
        if (mActivity != null && mActivity.get() != null && !mActivity.get().isDestroyed() && !mActivity.get().isFinishing()) {
            mGMInterstitialFullAd.showAd(mActivity.get());
        } else {
            if (mOnHZFullVideoListener != null) {
                mOnHZFullVideoListener.onFullVideoShowFailed(HZAdError.ACTIVITY_IS_INVALID);
            }
        }
    }

    @Override
    public void show(String adName) {
        // The name is stored as the place id in hzAdInfo before showing, so the shown callback
        // carries it.
        hzAdInfo.setHzPlaceId(adName);
        show();
    }

    @Override
    public void show(Activity activity) {
        // Replaces the activity held until now with a weak reference to this one, which show then
        // checks.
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
        // Both the wrapper flag and the SDK's readiness are required; after destroy isVaild is
        // false, so the short-circuit never reaches the cleared SDK object.
        return isVaild && mGMInterstitialFullAd.isReady();
    }

    @Override
    public void destroy() {
        // super.destroy() always runs. The SDK object and listener are released once, also after
        // a show; a second call finds them cleared and is a no-op.
        super.destroy();

        if (mGMInterstitialFullAd == null) return;
        // Clearing isVaild here makes a later show fail its validity check and makes isLoaded
        // return false.
        isVaild = false;
        mGMInterstitialFullAd.destroy();
        mGMInterstitialFullAd = null;
        mOnHZFullVideoListener = null;
    }

}
