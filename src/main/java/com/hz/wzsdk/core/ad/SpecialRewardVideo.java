/*
 * Wraps RewardVideo so that the reward follows extra rules driven by static counters. Each shown
 * video bumps two counters. When a counter reaches a frequency drawn from the dynamic config, the
 * video either switches to a mode where only a click earns the reward, or an interstitial follows
 * the close. showAd refreshes both frequencies, then installs a listener that forwards events to
 * the caller, starts reminder toasts on show and cancels them on failure or close. On close the
 * wrapper either opens ClickVideoTipsDialog, or reports onReward and onRewardVideoClosed and then
 * tries the interstitial. All counters, frequencies and the timer are static and shared by every
 * call.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.ui.dialog.ClickVideoTipsDialog;

import java.util.List;

public class SpecialRewardVideo {

    /**
     * Both frequencies stay 0, which turns their feature off, until a dynamic config supplies a
     * range.
     */
    public static int clickAdFrequency;         //点击广告出现频率
    public static int showInterstitialFrequency;   //插屏出现频率
    /**
     * Both counters rise together on each shown video; clickShownTimes returns to 0 only on a
     * click in click mode, interstitialShownTimes only when an interstitial is shown.
     */
    public static int clickShownTimes;              //点击广告记录
    public static int interstitialShownTimes;        //插屏记录

    /**
     * Holds the latest reminder countdown so the close and failure callbacks can cancel it.
     */
    private static RxTimerUtils tipsTimer;      // 计时器
    private static int tipsCount;               // 提示次数

    public static void showAd(Activity activity, String adPosition, OnHZRewardVideoListener listener) {
        showAd(activity, AdConfig.mAdConfigBean.getRewardID(), adPosition, listener);
    }

    /**
     * The frequencies are drawn again before each show, so a min..max range gives a new threshold
     * for every video.
     */
    public static void showAd(Activity activity, String rewardid, String adPosition, OnHZRewardVideoListener listener) {
        initDynamicConfig();
        RewardVideo.getInstance().showAd(activity, rewardid, adPosition, new OnHZRewardVideoListener() {
            // Per-show flag meaning the reward was earned: set by onReward in normal mode or by a
            // click in click mode.
            private boolean isEnded = false;

            @Override
            public void onRewardVideoLoadFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onRewardVideoLoadFailed(hzAdError);
                }
            }

            @Override
            public void onRewardVideoLoaded() {
                if (listener != null) {
                    listener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onRewardVideoShown(hzAdInfo);
                }
                // Counting happens on shown, not on load, so failed loads do not advance either
                // frequency.
                addRewerdVideoShownTimes();
                tipsCount = 0;
                // Trace: tipsCount 0 gives a toast at 5 s, count 1 gives another toast 6 s later,
                // and count 2 stops the chain, so at most two toasts appear per show.
                showRewardTip(5000);
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onRewardVideoShowFailed(hzAdError);
                }
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }
            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (listener != null) {
                    listener.onRewardVideoPlayComplete();
                }
            }

            @Override
            public void onRewardVideoPlayError() {
                if (listener != null) {
                    listener.onRewardVideoPlayError();
                }
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }
            }

            @Override
            public void onRewardVideoClosed() {
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }
                // In click mode without a click, the caller gets no callback here; the dialog's
                // onReward or onClose reports later, and no interstitial is tried.
                if (!isEnded && isClickRewardVideo()) {
                    showClickVideoTip(activity, listener);
                } else {
                    if (listener != null) {
                        if (isEnded) {
                            // The caller receives onReward only here, after close, and never
                            // directly from the underlying onReward callback.
                            listener.onReward();
                        }
                        listener.onRewardVideoClosed();
                    }
                    tryShowInterstitial(activity);
                }
            }

            @Override
            public void onRewardVideoClicked() {
                // A click outside click mode does not mark the reward; in click mode it does and
                // restarts the click count.
                if (isClickRewardVideo()) {
                    isEnded = true;
                    clickShownTimes = 0;
                }
                if (listener != null) {
                    listener.onRewardVideoClicked();
                }
            }

            @Override
            public void onReward() {
                // In click mode the normal reward callback is ignored so that only a click counts;
                // isEnded also stays false when no listener was given.
                if (listener != null && !isClickRewardVideo()) {
                    isEnded = true;
                }
            }
        });
    }

    private static void addRewerdVideoShownTimes() {
        clickShownTimes++;
        interstitialShownTimes++;
    }

    private static void showClickVideoTip(Activity activity, OnHZRewardVideoListener listener) {
        ClickVideoTipsDialog clickVideoTipsDialog = new ClickVideoTipsDialog(activity, new ClickVideoTipsDialog.OnClickVideoTipDialogCallback() {
            @Override
            public void onReward() {
                if (listener != null) {
                    listener.onReward();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onRewardVideoClosed();
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        clickVideoTipsDialog.show();
    }

    /**
     * Reads both ranges from the dynamic config; a null config or a missing range keeps the
     * previous frequency.
     */
    public static void initDynamicConfig() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig == null || dynamicConfig.getAppIn() == null)
            return;
        //点击广告出现频率
        if (dynamicConfig.getAppIn().getClickRewardVideoIntervalNum() != null) {
            int min = dynamicConfig.getAppIn().getClickRewardVideoIntervalNum().getClickMin();
            int max = dynamicConfig.getAppIn().getClickRewardVideoIntervalNum().getClickMax();
            if (min == max) {
                clickAdFrequency = min;
            } else {
                // Picks an integer in min..max inclusive; e.g. min 3 and max 5 give floor(r*3+3),
                // so 3, 4 or 5.
                clickAdFrequency = (int) Math.floor(Math.random() * (max + 1 - min) + min);
            }
        }
        //插屏出现频率
        if (dynamicConfig.getAppIn().getRewerdVideoAfterInterstitialIntervalNum() != null) {
            int min = dynamicConfig.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMin();
            int max = dynamicConfig.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMax();
            if (min == max) {
                showInterstitialFrequency = min;
            } else {
                showInterstitialFrequency = (int) Math.floor(Math.random() * (max + 1 - min) + min);
            }
        }

    }


    /**
     * 展示提示
     */
    private static void showRewardTip(long time) {
        // Stops after two toasts; onRewardVideoShown resets tipsCount to restart the chain for the
        // next video.
        if (tipsCount > 1)
            return;
        tipsTimer = RxTimerUtils.get();
        tipsTimer.countdown(time, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long time) {
            }

            @Override
            public void onComplete() {
                // The toast text is chosen when the timer fires, so it follows the click state at
                // that moment.
                if (isClickRewardVideo()) {
                    ToastUtils.toastBig("下载安装该软件才可获得奖励哦~", 1);
                } else {
                    ToastUtils.toastBig("看完视频才能获得奖励哦~", 1);
                }
                tipsCount += 1;
                showRewardTip(6000);
            }
        });
    }

    /**
     * 下载类广告配置是否出现
     */
    private static boolean isClickRewardVideo() {
        //判断是否在隐藏列表中
        LevelHideBean levelHideBean = QuickManager.INSTANCE.getLevelHideBean();
        boolean needNotShow = false;
        if (levelHideBean != null && levelHideBean.getHideOtherList() != null) {
            List<String> list = levelHideBean.getHideOtherList();
            for (int idx = 0; idx < list.size(); idx++) {
                if ("2".equals(list.get(idx))) {
                    needNotShow = true;
                    break;
                }
            }
        }
        //隐藏列表包含 "2" 时不出现下载
        if (needNotShow)
            return false;
        // A zero frequency or a zero count means click mode is off, including right after a click
        // has reset the count.
        if (clickAdFrequency == 0)
            return false;
        if (clickShownTimes == 0)
            return false;
        if (RiskManager.getInstance().noAdGuideClick())
            return false;
        // E.g. with frequency 3, the third shown video makes clickShownTimes 3 and turns click
        // mode on; it stays on for later videos until a click resets the count.
        return clickShownTimes >= clickAdFrequency;
    }

    public static void tryShowInterstitial(Activity activity) {
        if (!canShowInterstitial()) {
            return;
        }
        // Resetting before showing means the next interstitial needs a full new run of shown
        // videos.
        interstitialShownTimes = 0;
        Interstitial.getInstance().showAd(activity, AdConfig.mAdConfigBean.getInterstitialID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getReward_video_after(), null); //显示插屏
    }

    private static boolean canShowInterstitial() {
        if (showInterstitialFrequency == 0)
            return false;
        if (interstitialShownTimes == 0)
            return false;
        // E.g. with frequency 2, the first close sees count 1 and skips, and the second sees 2 and
        // shows.
        return interstitialShownTimes >= showInterstitialFrequency;
    }

}
