/*
 * Wraps HZFullVideoAd behind one shared instance that either preloads an ad silently or, through
 * showAd, checks a chain of risk, blacklist, count and eCPM limits before loading and showing.
 * Shared fields link the calls. isPreLoad decides whether onFullVideoLoaded shows the ad.
 * mHzPlaceId decides whether a load failure shows a toast. isEnded, set at video end or on reward
 * verification, decides whether onFullVideoClosed reports a reward to the caller. Each shown ad
 * also records its eCPM and show counts in RiskManager.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.util.Log;

import com.hz.ad.ads.HZFullVideoAd;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * @fileName: FullVideo
 * @Desc: 全屏视频广告
 */
public class FullVideo implements OnHZFullVideoListener {
    private static FullVideo instance = new FullVideo();
    private HZFullVideoAd mHZFullVideoAd;
    private OnHZFullVideoListener mListener;
    /**
     * Reset when a video is shown and set by onFullVideoEnd or onFullVideoRewardVerify; it is read
     * on close to decide whether the caller gets onFullVideoRewardVerify.
     */
    private boolean isEnded = false;


    private FullVideo() {
    }

    public static FullVideo getInstance() {
        return instance;
    }

    private String mHzPlaceId;
    /**
     * True from preLoad until the first load result; while it is true, a loaded ad is not shown
     * and a failed load shows no toast.
     */
    private boolean isPreLoad = false;

    /**
     * 预加载
     */
    public void preLoad(Activity activity, String hzPlaceId) {
        // preLoad runs none of showAd's checks and sets no listener, so a preload's callbacks go
        // to whatever mListener the last showAd stored; the previous ad reference is simply
        // replaced.
        mHzPlaceId = hzPlaceId;
        isPreLoad = true;
        mHZFullVideoAd = new HZFullVideoAd(activity, this.mHzPlaceId);
        mHZFullVideoAd.setListener(this);
        mHZFullVideoAd.load();
    }


    public void showAd(Activity activity, String hzPlaceId, OnHZFullVideoListener listener) {
        // Uses the configured full-screen ID; this throws NullPointerException if AdConfig.init
        // has not produced a config.
        showAd(activity, AdConfig.mAdConfigBean.getFullID(), hzPlaceId, listener);
    }

    /**
     * @param activity  上下文
     * @param adId      广告ID
     * @param hzPlaceId 自定义广告ID
     * @param listener  监听
     */
    public synchronized void showAd(Activity activity, String adId, String hzPlaceId, OnHZFullVideoListener listener) {
        // Checks run in order and stop at the first failure: empty ID, risk disable, blacklist,
        // app daily count, app lifetime count, platform daily count, platform lifetime count,
        // daily eCPM, lifetime eCPM. Each failure reports code "0000" straight to the given
        // listener, not through mListener, and every check after the first also shows a toast.
        if (adId == null || adId.isEmpty()) {
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频广告点ID为空", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "风控不允许展示", "", ""));
            }
            return;
        }

        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isReachFullDayLimit()) {
            LogUtils.d("FullVideo", "全屏视频已达日限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频已达日限", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isReachFullLifeLimit()) {
            LogUtils.d("FullVideo", "全屏视频已达终身上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频已达终身上限", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isPlatReachFullDayLimit()) {
            LogUtils.d("FullVideo", "全屏视频已达全平台单日上限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频已达全平台单日上限", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isPlatReachFullLifeLimit()) {
            LogUtils.d("FullVideo", "全屏视频已达全平台终身上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频已达全平台终身上限", "", ""));
            }

            return;
        }


        if (RiskManager.getInstance().isReachDayECPMLimit()) {
            LogUtils.d("FullVideo", "单日ecpm达到上限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "单日ecpm达到上限", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isReachLifeECPMLimit()) {
            LogUtils.d("FullVideo", "终身ecpm达到上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onFullVideoLoadFailed(new HZAdError("0000", "终身ecpm达到上限", "", ""));
            }

            return;
        }

        // Reached only after all checks pass, so a rejected call leaves a preloaded ad in place;
        // an accepted call always discards it and loads a fresh ad.
        if (mHZFullVideoAd != null) {
            mHZFullVideoAd.destroy();
        }

        // Cleared so that onFullVideoLoaded shows this ad as soon as it loads.
        isPreLoad = false;
        mHzPlaceId = hzPlaceId;

        mListener = listener;

        // 初始化广告
        mHZFullVideoAd = new HZFullVideoAd(activity, adId, this.mHzPlaceId, 0);
        // 监听需在load之前设置
        mHZFullVideoAd.setListener(this);
        // 加载广告
        mHZFullVideoAd.load();
    }

    @Override
    public void onFullVideoLoadFailed(HZAdError error) {

        // The toast appears only when the placement is neither the app_inner_timer nor the
        // page_switch location and the load was not a preload. For example, a failed preload or a
        // timer-triggered placement fails without a toast.
        if (!ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer().equals(mHzPlaceId)) {
            if (!ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch().equals(mHzPlaceId)) {
                if (!isPreLoad) {
                    ToastUtils.toast("暂无可使用广告，请稍候再试");
                }
            }
        }

        // Reset so that the next load result is treated as a normal show.
        isPreLoad = false;

        if (mListener != null) {
            mListener.onFullVideoLoadFailed(error);
        }
    }

    @Override
    public void onFullVideoLoaded() {

        // The listener hears about the load before show() is called.
        if (mListener != null) {
            mListener.onFullVideoLoaded();
        }

        // 预加载时只加载不展示
        if (!isPreLoad) {
            // 可以展示了
            mHZFullVideoAd.show();
        } else {
            // The preloaded ad stays loaded but unshown; a later showAd destroys it and loads a
            // new one.
            isPreLoad = false;
        }
    }

    @Override
    public void onFullVideoShown(HZAdInfo adInfo) {
        // Reset here so an earlier video's end flag cannot grant a reward for this one.
        isEnded = false;

        // A missing or non-numeric eCPM is not added; the counters and listener are still updated.
        try {
            // For example, an eCPM string "12.5" passes 12.5 to addAdEcpm, while a null getEcpm()
            // makes parseDouble throw the NullPointerException caught below.
            RiskManager.getInstance().addAdEcpm(Double.parseDouble(adInfo.getEcpm()));
        } catch (NumberFormatException | NullPointerException e) {
            LogUtils.d("FullVideo", "ecpm invalid: " + adInfo.getEcpm());
        }
        RiskManager.getInstance().addAdShowNum();
        RiskManager.getInstance().addFullDayShowNum();

        Log.d("[全民SDK]", "全屏广告上报ecpm--" + adInfo.getEcpm());

        if (mListener != null) {
            mListener.onFullVideoShown(adInfo);
        }
    }

    @Override
    public void onFullVideoShowFailed(HZAdError error) {
        // The listener is notified before the failure is logged.
        if (mListener != null) {
            mListener.onFullVideoShowFailed(error);
        }
        LogUtils.d("全屏视频", "全屏视频展示失败[onFullVideoShowFailed] error:" + error.getErrorMsg());
    }

    @Override
    public void onFullVideoClosed() {

        if (mListener != null) {
            // A reward is reported only if the video reached its end or the SDK verified the
            // reward; otherwise only onFullVideoClosed is sent, and with no listener neither is
            // sent.
            if (isEnded) {
                mListener.onFullVideoRewardVerify();
            }

            mListener.onFullVideoClosed();
        }

        // RiskManager is queried after every close, whether or not a listener is set.
        RiskManager.getInstance().getVideoNum();
    }

    @Override
    public void onFullVideoClicked() {

        if (mListener != null) {
            mListener.onFullVideoClicked();
        }
    }

    @Override
    public void onFullVideoStart() {

        if (mListener != null) {
            mListener.onFullVideoStart();
        }
    }

    @Override
    public void onFullVideoEnd() {
        isEnded = true;

        if (mListener != null) {
            mListener.onFullVideoEnd();
        }
    }

    @Override
    public void onFullVideoError() {

        if (mListener != null) {
            mListener.onFullVideoError();
        }
    }

    @Override
    public void onFullVideoSkip() {
        if (mListener != null) {
            mListener.onFullVideoSkip();
        }
    }

    @Override
    public void onFullVideoRewardVerify() {
        // The SDK's reward verification is not forwarded directly; it only sets isEnded, so the
        // caller gets onFullVideoRewardVerify once, when the video closes.
        isEnded = true;
    }
}
