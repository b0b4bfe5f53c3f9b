/*
 * Shows reward videos, full-screen videos, interstitials, or a mixed rotation of them through the
 * ad SDK, and passes each ad event on to JavaScript. Each event checks hasCallbackName for its
 * event key and, when a callback is registered, evaluates the string name(type); through
 * JSPluginUtil. The type is an AdType code, or the mix's own currType. Reward events from reward
 * videos, and from mix entries of type 2, also call videoSuccReport, which reports to the server
 * and retries a failed report once, two seconds later. The mix ad is built lazily and takes its
 * per-type caps from setMixConfig.
 */
package com.selsanix.cocos.creator.bridge.ad;

import android.app.Activity;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.FullVideo;
import com.hz.wzsdk.core.ad.Interstitial;
import com.hz.wzsdk.core.ad.SpecialRewardVideo;
import com.hz.wzsdk.core.ad.mix.MixAd;
import com.hz.wzsdk.core.ad.mix.OnMixAdCallback;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.selsanix.cocos.creator.bridge.utils.BaseHelper;
import com.selsanix.cocos.creator.bridge.utils.JSPluginUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HZWzAdHelper extends BaseHelper {

    /**
     * The activity is taken from JSPluginUtil once, in the constructor, so every ad is shown on
     * the activity that was current at that time.
     */
    private Activity mActivity;
    /**
     * Used only by retryUrl and set to null after its first countdown completes, so a helper
     * retries a failed report at most once in its lifetime.
     */
    private RxTimerUtils timerUtils;
    private String mixInterstitialId;
    private String mixFullId;
    private String mixRewardId;
    private int mixInterstitialNum;
    private int mixFullNum;
    /**
     * These caps reach MixAd only when showMix first creates it.
     */
    private int mixRewardNum;
    /**
     * Created on the first showMix and then kept, so its state lasts across later calls.
     */
    private MixAd mixAd;

    public HZWzAdHelper() {
        timerUtils = RxTimerUtils.get();
        mActivity = JSPluginUtil.getActivity();
    }

    /**
     * These codes are the single argument passed to the JS callbacks, which is how JS tells one ad
     * kind from another.
     */
    public interface AdType {
        /**
         * 全屏视频
         */
        int FULL_VIDEO = 0;
        /**
         * 插屏
         */
        int INTERSTITIAL = 1;
        /**
         * 激励视频
         */
        int REWARD_VIDEO = 2;
        /**
         * banner
         */
        int BANNER = 3;
    }

    /**
     * 激励视频
     */
    public void showRewardVideoAd(String callName, String eCode) {
        // The reward placement ID is read from the shared AdConfig bean on every call, so that
        // bean must be loaded before the first show.
        SpecialRewardVideo.showAd(mActivity, AdConfig.mAdConfigBean.getRewardID(),eCode, new OnHZRewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {

            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError hzAdError) {
                // Load failures and show failures both report onAdFailed with type 2, so JS
                // receives the same call for either.
                if (hasCallbackName("onAdFailed")) {
                    String jsPluginName = getCallbackName("onAdFailed");
                    // For example, with a registered name f this evaluates the JS string f(2);.
                    String jsPlugin = jsPluginName + "(" + AdType.REWARD_VIDEO + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                // The name is looked up before the check, but the string is evaluated only when a
                // callback is registered.
                String jsPluginName = getCallbackName("onAdShown");
                String jsPlugin = jsPluginName + "(" + AdType.REWARD_VIDEO + ");";
                if (hasCallbackName("onAdShown")) {
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError hzAdError) {
                if (hasCallbackName("onAdFailed")) {
                    String jsPluginName = getCallbackName("onAdFailed");
                    String jsPlugin = jsPluginName + "(" + AdType.REWARD_VIDEO + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onRewardVideoClicked() {
            }

            @Override
            public void onRewardVideoClosed() {
                // Closing sends type 2 to onAdClosed whether or not a reward was earned first.
                if (hasCallbackName("onAdClosed")) {
                    String jsPluginName = getCallbackName("onAdClosed");
                    String jsPlugin = jsPluginName + "(" + AdType.REWARD_VIDEO + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onRewardVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoPlayError() {

            }

            @Override
            public void onReward() {
                // The server report runs before the JS callback and does not depend on it, even
                // when no onAdReward handler is registered.
                videoSuccReport();
                if (hasCallbackName("onAdReward")) {
                    String jsPluginName = getCallbackName("onAdReward");
                    String jsPlugin = jsPluginName + "(" + AdType.REWARD_VIDEO + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }
        });
    }

    /**
     * 全屏视频
     */
    public void showFullVideoAd(String callName, String eCode) {

        // The full-screen placement ID comes from the same shared AdConfig bean, and events report
        // type 0.
        FullVideo.getInstance().showAd(mActivity ,AdConfig.mAdConfigBean.getFullID(),
                eCode, new OnHZFullVideoListener() {

                    @Override
                    public void onFullVideoLoaded() {

                    }

                    @Override
                    public void onFullVideoLoadFailed(HZAdError hzAdError) {
                        if (hasCallbackName("onAdFailed")) {
                            String jsPluginName = getCallbackName("onAdFailed");
                            String jsPlugin = jsPluginName + "(" + AdType.FULL_VIDEO + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onFullVideoShown(HZAdInfo hzAdInfo) {
                        String jsPluginName = getCallbackName("onAdShown");
                        String jsPlugin = jsPluginName + "(" + AdType.FULL_VIDEO + ");";
                        if (hasCallbackName("onAdShown")) {
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onFullVideoShowFailed(HZAdError hzAdError) {
                        if (hasCallbackName("onAdFailed")) {
                            String jsPluginName = getCallbackName("onAdFailed");
                            String jsPlugin = jsPluginName + "(" + AdType.FULL_VIDEO + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onFullVideoClicked() {
                    }

                    @Override
                    public void onFullVideoClosed() {
                        if (hasCallbackName("onAdClosed")) {
                            String jsPluginName = getCallbackName("onAdClosed");
                            String jsPlugin = jsPluginName + "(" + AdType.FULL_VIDEO + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onFullVideoError() {
                    }

                    @Override
                    public void onFullVideoEnd() {
                        // The end of a full-screen video reaches JS as a reward with type 0, but
                        // unlike a reward video it sends no server report.
                        if (hasCallbackName("onAdReward")) {
                            String jsPluginName = getCallbackName("onAdReward");
                            String jsPlugin = jsPluginName + "(" + AdType.FULL_VIDEO + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onFullVideoSkip() {
                    }

                    @Override
                    public void onFullVideoRewardVerify() {
                    }

                    @Override
                    public void onFullVideoStart() {
                    }
                });
    }

    /**
     * 插屏
     */
    public void showInterstitialAd(String callName, String eCode) {

        // Interstitials have no reward event; JS hears only shown, failed and closed, each with
        // type 1.
        Interstitial.getInstance().showAd(mActivity ,AdConfig.mAdConfigBean.getInterstitialID(),
                eCode, new OnHZInterstitialListener() {


                    @Override
                    public void onInterstitialLoaded() {

                    }

                    @Override
                    public void onInterstitialLoadFailed(HZAdError hzAdError) {
                        if (hasCallbackName("onAdFailed")) {
                            String jsPluginName = getCallbackName("onAdFailed");
                            String jsPlugin = jsPluginName + "(" + AdType.INTERSTITIAL + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onInterstitialShown(HZAdInfo hzAdInfo) {
                        String jsPluginName = getCallbackName("onAdShown");
                        String jsPlugin = jsPluginName + "(" + AdType.INTERSTITIAL + ");";
                        if (hasCallbackName("onAdShown")) {
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onInterstitialShowFailed(HZAdError hzAdError) {
                        if (hasCallbackName("onAdFailed")) {
                            String jsPluginName = getCallbackName("onAdFailed");
                            String jsPlugin = jsPluginName + "(" + AdType.INTERSTITIAL + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        if (hasCallbackName("onAdClosed")) {
                            String jsPluginName = getCallbackName("onAdClosed");
                            String jsPlugin = jsPluginName + "(" + AdType.INTERSTITIAL + ");";
                            JSPluginUtil.evalString(jsPlugin);
                        }
                    }

                    @Override
                    public void onInterstitialEnd() {

                    }

                    @Override
                    public void onSkip() {

                    }
                });
    }

    /**
     * Only stores the values; the caps take effect only if set before the first showMix, because
     * they are applied once, when mixAd is built.
     */
    public void setMixConfig(String miniId, String fullId, String rewardId,
                             int interstitialMaxNum, int fullMaxNum, int rewardMaxNum) {
        mixInterstitialId = miniId;
        mixFullId = fullId;
        mixRewardId = rewardId;
        mixInterstitialNum = interstitialMaxNum;
        mixFullNum = fullMaxNum;
        mixRewardNum = rewardMaxNum;
    }

    public void showMix(String eCode) {
        if (mixAd == null){
            // The mix uses the same three AdConfig placement IDs as the single-ad methods above.
            mixAd = new MixAd("game_mix",AdConfig.mAdConfigBean.getFullID(),
                    AdConfig.mAdConfigBean.getInterstitialID(),
                    AdConfig.mAdConfigBean.getRewardID());
            // The caps are passed in full, interstitial, reward order, which differs from the
            // parameter order of setMixConfig.
            mixAd.updateMaxNum(mixFullNum,mixInterstitialNum,mixRewardNum);
        }

        // The mix callbacks pass the SDK's currType straight to JS instead of an AdType constant.
        mixAd.showAd(mActivity ,eCode, new OnMixAdCallback() {
            @Override
            public void onAdShown(int currType) {
                if (hasCallbackName("onAdShown")) {
                    String jsPluginName = getCallbackName("onAdShown");
                    String jsPlugin = jsPluginName + "(" + currType + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onAdFailed(int currType, String desc) {
                if (hasCallbackName("onAdFailed")) {
                    String jsPluginName = getCallbackName("onAdFailed");
                    String jsPlugin = jsPluginName + "(" + currType + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onAdClose(int currType) {
                if (hasCallbackName("onAdClosed")) {
                    String jsPluginName = getCallbackName("onAdClosed");
                    String jsPlugin = jsPluginName + "(" + currType + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }

            @Override
            public void onReward(int currType) {
                // 2 matches AdType.REWARD_VIDEO, so only a reward video in the mix triggers the
                // server report.
                if (currType == 2){
                    videoSuccReport();
                }
                if (hasCallbackName("onAdReward")) {
                    String jsPluginName = getCallbackName("onAdReward");
                    String jsPlugin = jsPluginName + "(" + currType + ");";
                    JSPluginUtil.evalString(jsPlugin);
                }
            }
        });
    }

    /**
     * 视频看完后上报服务器
     */
    public void videoSuccReport() {
        // Only failure has work to do: onFail schedules one delayed retry through retryUrl.
        CommonObserver<ResultBean> httpResultCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                retryUrl();
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The body carries num 0 and the VIDEO_WZ task key, and HttpParamsUtil wraps it before
        // CoreService.reportReward sends it.
        params.put("num", 0);
        params.put("taskKey", "VIDEO_WZ");
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).reportReward(HttpParamsUtil.getHttpParams(params)), httpResultCommonObserver);
    }


    /**
     * 重试
     */
    private void retryUrl() {
        // Once timerUtils is null after a first retry, later failures are not retried.
        if (timerUtils != null) {
            // Waits 2 seconds (2 * 1000 ms) before reporting again; doNext has no work to do.
            timerUtils.countdown(2 * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // The retry calls videoSuccReport again; if that fails too, retryUrl finds
                    // timerUtils null and stops.
                    videoSuccReport();
                    timerUtils.cancel();
                    timerUtils = null;
                }

            });
        }
    }

}
