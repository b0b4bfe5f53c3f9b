/*
 * Wraps a single novel ad behind a shared instance that relays the ad's events to the listener of
 * the latest showAd call. showAd rejects a missing position id or a banned user at once, destroys
 * any previous ad, then loads a new one and shows it as soon as it has loaded. A two-second timer
 * raises a please-wait toast unless a failure, shown or closed event cancels it first. The reward
 * event is not passed on right away; it is held and reported just before the close event.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;

import com.efs.sdk.base.core.util.Log;
import com.hz.ad.ads.HzNovelAd;
import com.hz.ad.sdk.api.novel.OnHzNovelAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 小说广告的单例封装
 */
public class NovelAd implements OnHzNovelAdListener {
    /**
     * Created eagerly; showAd replaces its ad and listener, so only the latest caller receives
     * events.
     */
    private static NovelAd instance = new NovelAd();

    public static NovelAd getInstance() {
        return instance;
    }

    private HzNovelAd mNovelAd;
    private OnHzNovelAdListener mListener;
    private RxTimerUtils loadingTimer;

    /**
     * Set by the reward event and reset when a new ad is shown, so onNovelAdClosed reports the
     * reward only for an ad that earned it.
     */
    private boolean isEnded = false;

    public synchronized void showAd(Activity activity, String novelPositionID, String location, OnHzNovelAdListener listener) {
        // An empty or missing position id fails at once.
        if (novelPositionID == null || novelPositionID.isEmpty()) {
            if (listener != null) {
                listener.onNovelAdLoadFailed(new HZAdError("0000", "小说广告代码位为空", "", ""));
            }
            return;
        }

        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            if (listener != null) {
                listener.onNovelAdLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }

        // Destroys the previous ad before a new one takes over this instance as its listener.
        if (mNovelAd != null) {
            mNovelAd.destroy();
        }

        mListener = listener;
        mNovelAd = new HzNovelAd(activity, location, novelPositionID);
        mNovelAd.setListener(this);
        mNovelAd.load();

        loadingTimer = RxTimerUtils.get();
        // Fires once after 2000 ms; onNovelAdLoaded does not cancel it, so a slow show after
        // loading can still raise the toast.
        loadingTimer.timer(2 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                Log.e("pgaipc6882", " 视频加载中，请稍后~ ----->" + location);
                ToastUtils.toast("视频加载中，请稍后~");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses the position id from AdConfig, so a null or empty configured id reaches the immediate
     * failure above.
     */
    public void showAd(Activity activity, String location, OnHzNovelAdListener listener) {
        showAd(activity, AdConfig.mAdConfigBean.getNovelPositionId(), location, listener);
    }

    @Override
    public void onNovelAdLoadFailed(HZAdError adError) {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        if (mListener != null) {
            mListener.onNovelAdLoadFailed(adError);
        }
    }

    @Override
    public void onNovelAdLoaded() {
        if (mListener != null) {
            mListener.onNovelAdLoaded();
        }
        // Shows as soon as loading finishes, after the caller has been told of the load.
        mNovelAd.show();
    }

    @Override
    public void onNovelAdShown(HZAdInfo hzAdInfo) {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }

        isEnded = false;

        if (mListener != null) {
            mListener.onNovelAdShown(hzAdInfo);
        }
    }

    @Override
    public void onNovelAdShowFailed(HZAdError adError) {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        if (mListener != null) {
            mListener.onNovelAdShowFailed(adError);
        }
    }

    @Override
    public void onNovelAdClosed() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }

        if (mListener != null) {
            // Reward verification is reported before onNovelAdClosed, and only when isEnded was
            // set while this ad was up.
            if (isEnded) {
                mListener.onNovelAdRewardVerify();
            }
            mListener.onNovelAdClosed();
        }

    }

    @Override
    public void onNovelAdComplete() {
        if (mListener != null) {
            mListener.onNovelAdComplete();
        }
    }

    @Override
    public void onNovelAdSkipped() {
        if (mListener != null) {
            mListener.onNovelAdSkipped();
        }
    }

    @Override
    public void onNovelAdClick() {
        if (mListener != null) {
            mListener.onNovelAdClick();
        }
    }

    @Override
    public void onNovelAdRewardVerify() {
        // Only records the reward; the caller learns of it from onNovelAdClosed.
        isEnded = true;
    }
}
