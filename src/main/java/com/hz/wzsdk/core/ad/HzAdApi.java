/*
 * Gives one entry point for every ad type. Most calls go to a per-type manager singleton, while
 * splash and feed ads get a fresh object on each call. The slot ID comes from
 * AdConfig.mAdConfigBean and the caller supplies only the placement ID. preloadAds builds reward
 * video, full video and native feed slot requests and hands them to GMMediationAdSdk.preload in
 * one batch. showSplash wraps the caller's listener so the splash goes into the container as soon
 * as it loads. AdConfig.mAdConfigBean is read with no null check, so it must be set before any
 * preload or show call that uses it.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.hz.ad.ads.HZSplashAd;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.novel.OnHzNovelAdListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.api.voice.OnHzVoiceAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.sdk.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：平台广告API
 */
public class HzAdApi {
    /**
     * volatile is what makes the double-checked locking below work: without it another thread
     * could see a non-null reference to an object whose construction has not yet become visible.
     */
    private static volatile HzAdApi instance = null;

    public static HzAdApi getInstance() {

        // The outer check skips the lock once the instance exists. The inner check stops a second
        // instance when two threads both pass the outer check before either enters the block.
        if (instance == null) {
            synchronized (HzAdApi.class) {
                if (instance == null) {
                    instance = new HzAdApi();
                }
            }
        }
        return instance;
    }

    private HzAdApi() {

    }

    /**
     * Builds three preload requests, each pairing a slot configuration with a one-element list of
     * unit IDs, and submits them together so the SDK can fetch them ahead of the matching show
     * calls.
     */
    public void preloadAds(Activity activity){
        //各平台自定义的信息
        Map<String, String> customData = new HashMap<>();
        // One entry per network key, passed to the reward slot through setCustomData. Only the
        // reward video request uses this map.
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");

        //激励视频加载
        GMAdSlotRewardVideo rewardVideoAdSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)//聚合维度个性化配置透传
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(HZParameter.getDeviceId())//用户id
                .setUseSurfaceView(false)
                .setOrientation(1) //竖屏
                .setBidNotify(true)
                .build();
        // The reward unit ID is read from the loaded config, so this line fails if mAdConfigBean
        // is still null.
        List<String> unitIdRewardList = new ArrayList<String>();
        unitIdRewardList.add(AdConfig.mAdConfigBean.getRewardID());
        GMPreloadRequestInfo preloadRequestInfoRewardVideo = new GMPreloadRequestInfo(rewardVideoAdSlot, unitIdRewardList);

        //全屏视频1加载
        HashMap<String, String> customDataFullVideo = new HashMap<>();
        customDataFullVideo.put("gdt", "gdt custom data");
        GMAdSlotFullVideo fullVideoAdSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")
                .setOrientation(1)//竖屏
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setCustomData(customDataFullVideo)//聚合维度个性化配置透传
                .setBidNotify(true)
                .build();
        // This request uses the fixed unit ID string written below, not a value from AdConfig.
        List<String> unitIdFullVideoList = new ArrayList<String>();
        unitIdFullVideoList.add("YOUR_FULL_VIDEO_UNIT_ID");
        GMPreloadRequestInfo preloadRequestInfoFullVideo = new GMPreloadRequestInfo(fullVideoAdSlot, unitIdFullVideoList);

        //信息流加载
        FrameLayout.LayoutParams mBlockNativeLogoParams = new FrameLayout.LayoutParams(ConvertUtils.dip2px(XUtil.getContext(),40),ConvertUtils.dip2px(XUtil.getContext(),13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdtOptionsBuild = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(mBlockNativeLogoParams);
        // The image size is the full screen width by 340 dp in pixels. For example, on a 3x
        // density screen the height comes to about 1020 px. Up to three ads are requested per
        // load.
        GMAdSlotNative nativeAdSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOptionsBuild.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(ScreenUtils.getScreenWidth(XUtil.getContext()), ConvertUtils.dip2px(XUtil.getContext(),340))
                .setAdCount(3) //请求广告数量
                .setBidNotify(true)
                .build();
        // Like the full video request, the feed request uses a fixed unit ID string.
        List<String> unitIdNativeList = new ArrayList<String>();
        unitIdNativeList.add("YOUR_NATIVE_UNIT_ID");
        GMPreloadRequestInfo preloadRequestInfoFeeds = new GMPreloadRequestInfo(nativeAdSlot, unitIdNativeList);

        // The list order is reward video, then full video, then feed.
        List<GMPreloadRequestInfo> preloadRequestInfoList = new ArrayList<>();
        preloadRequestInfoList.add(preloadRequestInfoRewardVideo);
        preloadRequestInfoList.add(preloadRequestInfoFullVideo);
        preloadRequestInfoList.add(preloadRequestInfoFeeds);

        // All three requests go in one call. The two integer arguments are passed as literals.
        GMMediationAdSdk.preload(activity, preloadRequestInfoList, 2, 2);

    }

    /**
     * 显示开屏广告，加载完成后自动展示到容器中
     *
     * @param placeId      广告位ID
     */
    public void showSplash(Activity activity, String placeId, final ViewGroup container, final OnHZSplashListener onHZSplashListener) {
        // The splash combines the configured splash slot ID with the caller's placement ID. A new
        // HZSplashAd is made on every call, so nothing carries over between splashes.
        final HZSplashAd splashAd = new HZSplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), placeId);
        // The wrapper forwards each event to the caller's listener only when one was given, so a
        // null listener is allowed.
        splashAd.setListener(new OnHZSplashListener() {

            @Override
            public void onSplashLoadFailed(HZAdError error) {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashLoadFailed(error);
                }
            }

            @Override
            public void onSplashLoaded(boolean isCache) {

                // The caller hears about the load before show is called. The splash is shown into
                // the container even when no listener was passed.
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashLoaded(isCache);
                }
                splashAd.show(container);
            }

            @Override
            public void onSplashShown(HZAdInfo info) {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashShown(info);
                }
            }

            @Override
            public void onSplashSkip() {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashSkip();
                }
            }

            @Override
            public void onSplashClosed() {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashClosed();
                }
            }

            @Override
            public void onSplashClicked() {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashClicked();
                }
            }

            @Override
            public void onSplashShowFailed(HZAdError adError) {
                if (onHZSplashListener != null) {
                    onHZSplashListener.onSplashShowFailed(adError);
                }
            }
        });
        // setListener comes before load so the wrapper is in place when load results arrive, which
        // is what makes the auto-show work.
        splashAd.load();
    }


    /**
     * 显示信息流
     */
    public void showFlowAd(Activity activity, String placeId, ViewGroup container) {
        // Each call makes its own task with the configured feed slot ID and a limit of one ad, so
        // separate feed calls share no state.
        NativeExpressTask task = new NativeExpressTask();
        task.placeId = AdConfig.mAdConfigBean.getFeedID();
        task.maxNum = 1;
        task.showNativeExpress(activity, placeId, container);
    }

    /**
     * 显示信息流
     */
    public void showFlowAd(Activity activity, String placeId, Size size, ViewGroup container) {
        // Same as the other overload, except the requested Size is passed on to the task.
        NativeExpressTask task = new NativeExpressTask();
        task.placeId = AdConfig.mAdConfigBean.getFeedID();
        task.maxNum = 1;
        task.showNativeExpress(activity, placeId, size, container);
    }

    /**
     * 显示激励视频
     */
    public void showRewardVideo(final Activity activity, String placeId, OnHZRewardVideoListener onHZRewardVideoListener) {
        // The reward video manager is a shared singleton, so calls made one after another all go
        // through the same object.
        RewardVideo rewardVideo = RewardVideo.getInstance();
        rewardVideo.showAd(activity, placeId, onHZRewardVideoListener);
    }


    /**
     * 显示全屏广告
     */
    public void showFullVideo(final Activity activity, String placeId, OnHZFullVideoListener onHZFullVideoListener) {
        FullVideo fullVideo = FullVideo.getInstance();
        fullVideo.showAd(activity, placeId, onHZFullVideoListener);
    }

    /**
     * 插屏广告
     */
    public void showInterstitial(final Activity activity, String placeId, OnHZInterstitialListener onHZInterstitialListener) {
        Interstitial interstitial = Interstitial.getInstance();
        interstitial.showAd(activity, placeId, onHZInterstitialListener);
    }


    /**
     * 语音广告
     */
    public void showVoiceAd(final Activity activity, String placeId, OnHzVoiceAdListener onHzVoiceAdListener) {
        // Voice, banner and novel ads follow the same pattern: fetch the shared manager and
        // forward the arguments unchanged.
        VoiceAd voiceAd = VoiceAd.getInstance();
        voiceAd.showAd(activity, placeId, onHzVoiceAdListener);
    }


    /**
     * 显示banner
     *
     * @param container           加载Banner的容器
     */
    public void showBannerAd(final Activity activity, final ViewGroup container, final String placeId, final OnHZBannerListener onHZBannerListener) {
        BannerAd bannerAd = BannerAd.getInstance();
        bannerAd.showAd(activity, container, placeId, onHZBannerListener);
    }

    /**
     * 显示有声小说
     */
    public void showNovelAd(final Activity activity, String placeId, OnHzNovelAdListener onHzNovelAdListener) {
        NovelAd novelAd = NovelAd.getInstance();
        novelAd.showAd(activity, placeId, onHzNovelAdListener);
    }


}
