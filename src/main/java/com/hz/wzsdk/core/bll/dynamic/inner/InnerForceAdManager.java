/*
 * Shows two rotations of ads from the dynamic configuration that DynamicManager holds. The first
 * is a countdown that shows a timed ad and then starts itself again. The second is a page-change
 * counter that makes a page ad due every intervalNum calls. When an ad falls due and
 * AppEventManager is idle, the status is set to that ad kind and the ad shows at once; otherwise
 * the event waits in AppEventManager. showAd takes the type from an AdTurn, asks HzAdApi to show
 * it, and sets the status back to IDLE when the ad closes or fails.
 */
package com.hz.wzsdk.core.bll.dynamic.inner;

import android.app.Activity;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.HzAdApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;

import java.lang.ref.WeakReference;

/**
 * Ads the app shows by itself, as the dynamic configuration asks: a timed ad every timer interval,
 * and a page ad every so many page changes. Each kind shows its interstitials, then its reward
 * videos, then its full videos, each as many times as configured, and starts over. An ad that
 * falls due while the app is busy waits in AppEventManager's queue.
 */
public class InnerForceAdManager {

    private static final String TAG = "InnerForceAdManager";

    /**
     * Indices into AdTurn.max and also the order of the rotation: interstitial, then reward video,
     * then full video.
     */
    private static final int AD_INTERSTITIAL = 0;
    private static final int AD_REWARD_VIDEO = 1;
    private static final int AD_FULL_VIDEO = 2;

    private static final InnerForceAdManager INSTANCE = new InnerForceAdManager();

    /**
     * The activity passed in last, held weakly so this singleton does not keep it alive; ads are
     * skipped when it is gone or finishing.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private final RxTimerUtils mTimer = RxTimerUtils.get();
    /**
     * Each ad kind keeps its own place in the rotation.
     */
    private final AdTurn mTimerTurn = new AdTurn();
    private final AdTurn mPageTurn = new AdTurn();
    /**
     * Page changes counted since the last page ad fell due.
     */
    private int mPageChanges;

    private InnerForceAdManager() {
    }

    public static InnerForceAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null while DynamicManager has no configuration yet; callers treat that as nothing
     * configured.
     */
    private static NewDynamicConfig.AppIn appIn() {
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        return config == null ? null : config.getAppIn();
    }

    /**
     * Starts the timer of the timed ad for the activity; without a timer interval in the
     * configuration nothing is timed.
     */
    public void startTimerAd(Activity activity) {
        mActivity = new WeakReference<>(activity);
        NewDynamicConfig.AppIn appIn = appIn();
        NewDynamicConfig.AppInTimer timer = appIn == null ? null : appIn.getTimerAd();
        if (timer == null || timer.getIntervalTime() <= 0) {
            LogUtils.d(TAG, "no timed ad configured");
            return;
        }
        // Runs on every start, but setMax keeps the rotation's place unless the configured counts
        // changed.
        mTimerTurn.setMax(timer.getShowInterstitialAdNum(), timer.getShowRewardVideoAdNum(), timer.getShowFullVideoAdNum());
        // The earlier countdown is cancelled first, because startTimerAd runs again after each
        // timed ad.
        mTimer.cancel();
        mTimer.countdown(timer.getIntervalTime(), new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
            }

            @Override
            public void onComplete() {
                // The TIMER_AD status marks the screen as taken until showAd sets IDLE; when the
                // app is busy, the TIMER_AD event is queued in AppEventManager instead.
                if (AppEventManager.INSTANCE.isIdle()) {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.TIMER_AD);
                    showTimerAd();
                } else {
                    AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.TIMER_AD);
                }
            }
        });
    }

    /**
     * Shows the timed ad whose turn it is, unless risk control disables timed ads, then starts the
     * timer again.
     */
    public void showTimerAd() {
        // The follow-up starts the countdown again, even when the ad was disabled or skipped, so
        // timed ads keep coming. If the activity is gone or finishing, no new countdown starts
        // until startTimerAd is called again.
        showAd(RiskManager.getInstance().appInTimerAdDisable(), mTimerTurn, ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer(), new Runnable() {
            @Override
            public void run() {
                Activity activity = mActivity.get();
                if (activity != null && !activity.isFinishing()) {
                    startTimerAd(activity);
                }
            }
        });
    }

    /**
     * Counts a page change of the activity; every page interval number of changes a page ad falls
     * due.
     */
    public void checkPageChangedAd(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivity = new WeakReference<>(activity);
        NewDynamicConfig.AppIn appIn = appIn();
        NewDynamicConfig.AppInPage page = appIn == null ? null : appIn.getPage();
        if (page == null || page.getIntervalNum() <= 0) {
            return;
        }
        mPageTurn.setMax(page.getShowInterstitialAdNum(), page.getShowRewardVideoAdNum(), page.getShowFullVideoAdNum());
        // With intervalNum 3, the first two calls return here with the count at 1 and then 2. The
        // third call makes it 3, which is not below 3, so the count resets and an ad falls due.
        if (++mPageChanges < page.getIntervalNum()) {
            return;
        }
        mPageChanges = 0;
        if (AppEventManager.INSTANCE.isIdle()) {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.PAGE_AD);
            showPageAd();
        } else {
            AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.PAGE_AD);
        }
    }

    /**
     * Shows the page ad whose turn it is, unless risk control disables page ads.
     */
    public void showPageAd() {
        showAd(RiskManager.getInstance().appInPageAdDisable(), mPageTurn, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch(), null);
    }

    /**
     * Shows the ad of the turn at the place, none when disabled; when it is over (closed or failed)
     * the app is idle again and the follow-up runs.
     */
    private void showAd(boolean disabled, AdTurn turn, String place, final Runnable then) {
        // Every path ends in done, which sets the status back to IDLE and then runs the follow-up,
        // if there is one.
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (then != null) {
                    then.run();
                }
            }
        };
        Activity activity = mActivity.get();
        // next is called before the checks, so a rotation with no counts (-1) ends here the same
        // way a disabled ad does.
        int type = turn.next();
        if (disabled || activity == null || activity.isFinishing() || type < 0) {
            done.run();
            return;
        }
        // The showing is counted before the ad loads, so an ad that fails to load or show still
        // uses up one showing of its type.
        turn.shown(type);
        switch (type) {
            case AD_INTERSTITIAL:
                HzAdApi.getInstance().showInterstitial(activity, place, new OnHZInterstitialListener() {
                    @Override
                    public void onInterstitialLoaded() {
                    }

                    // A load failure, a show failure or a close each ends the ad through done.
                    @Override
                    public void onInterstitialLoadFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onInterstitialShown(HZAdInfo info) {
                    }

                    @Override
                    public void onInterstitialShowFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onInterstitialClicked() {
                    }

                    @Override
                    public void onInterstitialEnd() {
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        done.run();
                    }
                });
                break;
            case AD_REWARD_VIDEO:
                HzAdApi.getInstance().showRewardVideo(activity, place, new OnHZRewardVideoListener() {
                    @Override
                    public void onRewardVideoLoaded() {
                    }

                    @Override
                    public void onRewardVideoLoadFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo info) {
                    }

                    @Override
                    public void onRewardVideoShowFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onRewardVideoPlayComplete() {
                    }

                    @Override
                    public void onRewardVideoPlayError() {
                    }

                    @Override
                    public void onRewardVideoClicked() {
                    }

                    @Override
                    public void onReward() {
                    }

                    @Override
                    public void onRewardVideoClosed() {
                        done.run();
                    }
                });
                break;
            // Only AD_FULL_VIDEO gets here, because next returns 0 to 2 and -1 was handled above.
            default:
                HzAdApi.getInstance().showFullVideo(activity, place, new OnHZFullVideoListener() {
                    @Override
                    public void onFullVideoLoaded() {
                    }

                    @Override
                    public void onFullVideoLoadFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onFullVideoShown(HZAdInfo info) {
                    }

                    @Override
                    public void onFullVideoShowFailed(HZAdError error) {
                        done.run();
                    }

                    @Override
                    public void onFullVideoClicked() {
                    }

                    @Override
                    public void onFullVideoStart() {
                    }

                    @Override
                    public void onFullVideoEnd() {
                    }

                    @Override
                    public void onFullVideoError() {
                    }

                    @Override
                    public void onFullVideoSkip() {
                    }

                    @Override
                    public void onFullVideoRewardVerify() {
                    }

                    @Override
                    public void onFullVideoClosed() {
                        done.run();
                    }
                });
                break;
        }
    }

    /**
     * Whose turn it is among interstitial, reward video and full video.
     */
    private static class AdTurn {
        /**
         * Showings wanted for each type, indexed by the AD_ constants; a count of zero or less
         * makes next pass over that type.
         */
        private final int[] max = new int[3];
        /**
         * The current type, and how many ads of it were shown in this round.
         */
        private int type;
        private int shown;

        synchronized void setMax(int interstitial, int reward, int full) {
            // Unchanged counts return early, so the rotation keeps its place. New counts start
            // again at interstitial with none shown.
            if (max[AD_INTERSTITIAL] == interstitial && max[AD_REWARD_VIDEO] == reward && max[AD_FULL_VIDEO] == full) {
                return;
            }
            max[AD_INTERSTITIAL] = interstitial;
            max[AD_REWARD_VIDEO] = reward;
            max[AD_FULL_VIDEO] = full;
            type = AD_INTERSTITIAL;
            shown = 0;
        }

        /**
         * The type whose turn it is, or -1 when no ad is configured; after the last type the turn
         * starts over at the first.
         */
        synchronized int next() {
            // Four checks, not three: when the starting type is used up, the loop passes the other
            // two and comes back to it with its count reset. With max {2, 1, 0}, the calls give
            // interstitial, interstitial, reward, then interstitial again once full video (0) is
            // passed over.
            for (int i = 0; i <= 3; i++) {
                if (shown < max[type]) {
                    return type;
                }
                type = (type + 1) % 3;
                shown = 0;
            }
            // Every type has a count of zero or less.
            return -1;
        }

        synchronized void shown(int t) {
            // Counts only while t is still the current type, so a stale type does not use up
            // another type's showings.
            if (t == type) {
                shown++;
            }
        }
    }
}
