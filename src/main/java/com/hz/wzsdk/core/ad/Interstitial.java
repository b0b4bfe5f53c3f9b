/*
 * Manages interstitial ads as a single object that is also the HZInterstitialAd listener. showAd
 * runs its gate checks, destroys any previous ad, builds a new one with itself as listener and
 * loads it. onInterstitialLoaded then shows the ad if it was not a preload and the activity is
 * still alive. preLoad loads without auto-show. Callbacks are forwarded to mListener, the listener
 * from the most recent accepted showAd, and a shown ad also records its eCPM and a show count in
 * RiskManager.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.ads.HZInterstitialAd;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;

/**
 * @desc 插屏广告提供管理控制
 */
public class Interstitial implements OnHZInterstitialListener {

    /**
     * Created eagerly when the class initialises, so getInstance needs no locking.
     */
    private static Interstitial instance = new Interstitial();

    public static Interstitial getInstance() {
        return instance;
    }

    private Interstitial() {

    }

    /**
     * Held weakly so this singleton does not keep a closed activity alive. The load callback
     * checks it before showing.
     */
    private WeakReference<Activity> mActivity;
    private String placeId;
    private OnHZInterstitialListener mListener;
    private HZInterstitialAd mHZInterstitialAd;
    /**
     * True only between preLoad and the next load result or showAd. While it is true, a successful
     * load is not shown.
     */
    private boolean isPreLoad=false;

    /**
     * 预加载
     */
    public void preLoad(Activity activity, String placeId) {
        this.mActivity = new WeakReference<>(activity);
        this.placeId = placeId;
        isPreLoad = true;
        mHZInterstitialAd = new HZInterstitialAd(activity, this.placeId);
        mHZInterstitialAd.setListener(this);
        mHZInterstitialAd.load();
    }

    /**
     * Synchronized so concurrent calls cannot interleave the destroy-and-replace of
     * mHZInterstitialAd. The gates run in order: empty ID, risk block, blacklist, eCPM cap. Each
     * failure reports to the passed listener with code "0000" and returns without touching the
     * current ad.
     */
    public synchronized void showAd(Activity activity, String adId, String placeId, OnHZInterstitialListener onHZInterstitialListener) {
        this.mActivity = new WeakReference<>(activity);
        if (TextUtils.isEmpty(adId)) {
            if (onHZInterstitialListener != null) {
                onHZInterstitialListener.onInterstitialLoadFailed(new HZAdError("0000", "插屏广告点ID为空", "", ""));
            }
            return;
        }
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            if (onHZInterstitialListener != null) {
                onHZInterstitialListener.onInterstitialLoadFailed(new HZAdError("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            ToastUtils.toast("此设备异常，无法观看广告");
            if (onHZInterstitialListener != null) {
                onHZInterstitialListener.onInterstitialLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        //ECPM 是否达到当前配置上限,达到上限后回调加载失败
        if (RiskManager.getInstance().isReachECPMLimit()) {
            LogUtils.d("ecpm达到上限");
            if (onHZInterstitialListener != null) {
                onHZInterstitialListener.onInterstitialLoadFailed(new HZAdError("0000", "ecpm达到上限", "", ""));
            }
            return;
        }

        // The previous ad, whether preloaded or shown, is destroyed before the field is replaced.
        if (mHZInterstitialAd != null) {
            mHZInterstitialAd.destroy();
        }

        // Clearing the flag means the coming onInterstitialLoaded shows the ad.
        isPreLoad = false;
        this.mListener = onHZInterstitialListener;
        mHZInterstitialAd = new HZInterstitialAd(activity, adId, placeId);

        mHZInterstitialAd.setListener(this);
        mHZInterstitialAd.load();

    }

    /**
     * Uses the configured interstitial slot ID as adId.
     */
    public void showAd(Activity activity, String placeId, final OnHZInterstitialListener onHZInterstitialListener) {
        showAd(activity,AdConfig.mAdConfigBean.getInterstitialID(),placeId,onHZInterstitialListener);
    }


    @Override
    public void onInterstitialLoaded() {
        LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]");
        if (mListener != null) {
            mListener.onInterstitialLoaded();
        }

        //判断如果是 load完成自动展示才进行展示
        if(!isPreLoad && mActivity != null && mActivity.get()!=null&& !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()){
            mHZInterstitialAd.show();
        }else{
            isPreLoad = false;
        }

    }

    @Override
    public void onInterstitialLoadFailed(HZAdError error) {
        //延时打点 插屏广告加载失败
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.SCREEN_AD_FAIL.key,"");
        LogUtils.d("插屏广告", "加载失败[onInterstitialLoadFailed]:" + error.getErrorMsg());
        // The flag is cleared here too, so a failed preload does not suppress the next show.
        isPreLoad = false;
        if (mListener != null) {
            mListener.onInterstitialLoadFailed(error);
        }
    }

    @Override
    public void onInterstitialShown(HZAdInfo info) {
        LogUtils.d("插屏广告", "广告展示成功[onInterstitialShown]");
        //广告展示时，保存到当日ecpm中作为统计使用
        try {
            RiskManager.getInstance().addAdEcpm(Double.parseDouble(info.getEcpm()));
        } catch (NumberFormatException | NullPointerException e) {
            LogUtils.d("插屏广告", "ecpm invalid: " + info.getEcpm());
        }
        //广告展示成功，增加次数
        RiskManager.getInstance().addAdShowNum();
        if (mListener != null) {
            mListener.onInterstitialShown(info);
        }
    }

    @Override
    public void onInterstitialShowFailed(HZAdError error) {
        LogUtils.d("插屏广告", "插屏广告展示失败[onInterstitialShowFailed] error:" + error.getErrorMsg());
        if (mListener != null) {
            mListener.onInterstitialShowFailed(error);
        }
    }

    /**
     * This event and onSkip are not forwarded to mListener.
     */
    @Override
    public void onInterstitialEnd() {
    }

    @Override
    public void onInterstitialClosed() {
        LogUtils.d("插屏广告", "广告被关闭[onInterstitialClosed]");
        if (mListener != null) {
            mListener.onInterstitialClosed();
        }
    }

    @Override
    public void onInterstitialClicked() {
        LogUtils.d("插屏广告", "广告被点击[onInterstitialClicked]");
        if (mListener != null) {
            mListener.onInterstitialClicked();
        }
    }

    @Override
    public void onSkip() {

    }
}
