/*
 * Gates, loads and shows rewarded video ads through one shared instance, and relays each ad
 * callback to the caller's listener after its own bookkeeping. showAd first runs a chain of
 * checks; each one that matches shows a toast (except the empty-id check), reports a "0000" load
 * error and stops. If all checks pass, showAd stores the listener and location id and marks the
 * app as in a reward video. It then either shows an already loaded, valid ad or builds and loads a
 * new one. preLoad loads without showing, and the isPreLoad flag tells the load callbacks whether
 * to show; shown ads feed ecpm and count data to RiskManager and to a check request.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hz.ad.ads.HZRewardVideoAd;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.looklook.CheckBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.qmwan.merge.SdkManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RewardVideo implements OnHZRewardVideoListener {

    /**
     * Written only by preLoad; both showAd overloads use their own placeId argument instead of
     * this field.
     */
    private String placeId;
    private HZRewardVideoAd mHZRewardVideoAd;
    /**
     * Replaced on each showAd that passes the checks; preLoad leaves it as is, so a preload's
     * callbacks reach the listener from the last showAd, or none.
     */
    private OnHZRewardVideoListener mListener;
    private static RewardVideo instance = new RewardVideo();
    private String hzPlaceId;
    /**
     * True between preLoad and its load result; showAd clears it so that its own load ends in a
     * show.
     */
    private boolean isPreLoad;

    public static RewardVideo getInstance() {
        return instance;
    }

    private RewardVideo() {
    }

    /**
     * Checks run in a fixed order and the first match wins, so only its toast and error message
     * appear. An empty placeId gives the listener an error but shows no toast. A null listener is
     * allowed, and then refusals surface only as toasts.
     */
    public void showAd(Activity act, String placeId, String hzPlaceId, OnHZRewardVideoListener listener) {

        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频广告点ID为空", "", ""));
            }
            return;
        }

        //黑名单禁止展示广告
        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }

        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (RiskManager.getInstance().isReachRewardDayLimit()) {
            LogUtils.d("RewardVideo", "激励视频已达日限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频已达日限", "", ""));
            }
            return;
        }

        if (RiskManager.getInstance().isReachRewardLifeLimit()) {
            LogUtils.d("RewardVideo", "激励视频已达终身上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频已达终身上限", "", ""));
            }
            return;
        }

        if (RiskManager.getInstance().isPlatReachRewardDayLimit()) {
            LogUtils.d("RewardVideo", "激励视频已达全平台单日上限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频已达全平台单日上限", "", ""));
            }
            return;
        }

        if (RiskManager.getInstance().isPlatReachRewardLifeLimit()) {
            LogUtils.d("RewardVideo", "激励视频已达全平台终身上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频已达全平台终身上限", "", ""));
            }
            return;
        }
        if (RiskManager.getInstance().isReachDayECPMLimit()) {
            LogUtils.d("RewardVideo", "单日ecpm达到上限");
            ToastUtils.toast("该设备今日播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "单日ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskManager.getInstance().isReachLifeECPMLimit()) {
            LogUtils.d("RewardVideo", "终身ecpm达到上限");
            ToastUtils.toast("该设备播放视频已达上限");
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "终身ecpm达到上限", "", ""));
            }
            return;
        }
        // Stored before loading because the load callbacks read hzPlaceId to pick the show
        // location and to decide whether a failure is toasted.
        this.hzPlaceId = hzPlaceId;
        this.mListener = listener;
        if (ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer().equals(hzPlaceId)) {
            //跳转页面内部定时
        } else if (ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch().equals(hzPlaceId)) {
            //主动换页
        }
        // Set before any load or show; the load-failure, show-failure, play-error and close
        // callbacks put the status back to IDLE.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);

        isPreLoad = false;

        // An ad is rebuilt when there is none yet, or when the current one is not both loaded and
        // valid, for example one still loading from preLoad. A rebuilt ad is shown later from
        // onRewardVideoLoaded. A loaded, valid ad, such as one a finished preLoad left behind, is
        // shown at once with no load step.
        if (mHZRewardVideoAd == null) {
            mHZRewardVideoAd = new HZRewardVideoAd(act, placeId, hzPlaceId, 0);
            mHZRewardVideoAd.setListener(this);
            mHZRewardVideoAd.load();
        } else if (!(mHZRewardVideoAd.isLoaded() && mHZRewardVideoAd.isVaild())) {
            mHZRewardVideoAd = new HZRewardVideoAd(act, placeId, hzPlaceId, 0);
            mHZRewardVideoAd.setListener(this);
            mHZRewardVideoAd.load();
        } else {
            mHZRewardVideoAd.show(act, hzPlaceId);
        }

    }


    /**
     * 预加载激励视频
     *
     * @param act
     * @param placeId
     */
    public void preLoad(Activity act, String placeId) {

        this.placeId = placeId;

        isPreLoad = true;

        // Uses the two-argument constructor, unlike showAd, and discards any existing ad object.
        mHZRewardVideoAd = new HZRewardVideoAd(act, this.placeId);
        mHZRewardVideoAd.setListener(this);
        mHZRewardVideoAd.load();
    }

    /**
     * Takes the reward ad id from AdConfig and otherwise behaves as the four-argument showAd.
     */
    public void showAd(Activity act, String hzPlaceId, OnHZRewardVideoListener listener) {
        String placeId = AdConfig.mAdConfigBean.getRewardID();
        showAd(act, placeId, hzPlaceId, listener);
    }

    @Override
    public void onRewardVideoLoadFailed(HZAdError hzAdError) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        // The toast is skipped for the two configured background locations and for any preload
        // failure. A load started by showAd for any other location does toast.
        if (!ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer().equals(hzPlaceId)
                && !ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch().equals(hzPlaceId)
                && !isPreLoad) {
            ToastUtils.toast("暂无可使用广告，请稍候再试");
        }

        // Cleared so a later failure from a showAd load is not mistaken for a preload.
        isPreLoad = false;
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.key, "");
        LogUtils.d("激励视频", "加载失败[onRewardVideoLoadFailed]:" + hzAdError.getErrorMsg());
        if (mListener != null) {
            mListener.onRewardVideoLoadFailed(hzAdError);
        }
    }

    @Override
    public void onRewardVideoLoaded() {
        LogUtils.d("激励视频", "加载成功[onRewardVideoLoaded]");

        if (mListener != null) {
            mListener.onRewardVideoLoaded();
        }

        // A load that showAd started shows right away at the stored location; a load that preLoad
        // started only clears the flag and leaves the ad loaded for the next showAd.
        if (!isPreLoad) {
            mHZRewardVideoAd.show(hzPlaceId);
        } else {
            isPreLoad = false;
        }


    }

    @Override
    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
        LogUtils.d("激励视频", "视频开始播放[onRewardVideoShown]");

        // getEcpm is parsed as a double here; a null or non-numeric value skips the ecpm counter
        // and the check request, while the other counters and the listener still run, and the
        // SdkManager call sits inside its own try.
        Double ecpm = null;
        try {
            ecpm = Double.parseDouble(hzAdInfo.getEcpm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ecpm != null) {
            RiskManager.getInstance().addAdEcpm(ecpm);
        }
        RiskManager.getInstance().addAdShowNum();
        RiskManager.getInstance().addRewardDayShowNum();

        if (ecpm != null) {
            lookLookCheck(ecpm);
        }
        try {
            Log.d("[全民SDK]", "激励广告上报ecpm--"+hzAdInfo.getEcpm());
            SdkManager.showAdRewardVideo(Double.parseDouble(hzAdInfo.getEcpm()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mListener != null) {
            mListener.onRewardVideoShown(hzAdInfo);
        }

    }

    @Override
    public void onRewardVideoShowFailed(HZAdError hzAdError) {
        // Only resets status and relays; the risk counters are untouched because they are updated
        // in onRewardVideoShown, which a failed show never reaches.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        LogUtils.d("激励视频", "激励视频展示失败" + "[onRewardVideoShowFailed]   msg:" + hzAdError.getErrorMsg());
        if (mListener != null) {
            mListener.onRewardVideoShowFailed(hzAdError);
        }

    }

    @Override
    public void onRewardVideoPlayComplete() {
        // Completion does not change the app status, so it stays REWARD_VIDEO until the close or
        // an error callback.
        LogUtils.d("激励视频", "视频结束播放[onRewardVideoPlayComplete]");

        if (mListener != null) {
            mListener.onRewardVideoPlayComplete();
        }
    }

    @Override
    public void onRewardVideoPlayError() {
        LogUtils.d("激励视频", "视频播放错误[onRewardVideoPlayError]");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            mListener.onRewardVideoPlayError();
        }
    }

    @Override
    public void onRewardVideoClosed() {
        LogUtils.d("激励视频", "广告被关闭[onRewardVideoClosed]");
        // Returning to IDLE here ends the REWARD_VIDEO status set in showAd for the normal
        // watched-to-close path.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            mListener.onRewardVideoClosed();
        }
        // Called after the listener has handled the close, so the caller's close handling runs
        // first.
        RiskManager.getInstance().getVideoNum();
    }

    @Override
    public void onRewardVideoClicked() {
        LogUtils.d("激励视频", "广告被点击[onRewardVideoClicked]");
        if (mListener != null) {
            mListener.onRewardVideoClicked();
        }
    }

    @Override
    public void onReward() {
        // The reward is only relayed; no counter or status changes here.
        LogUtils.d("激励视频", "广告奖励发放[onReward]");
        if (mListener != null) {
            mListener.onReward();
        }
    }

    /**
     * Sends the shown ad's ecpm, with isEcpm fixed at 2, to the look-look check endpoint. Only a
     * response whose error flag is false has an effect: today's date is stored under "lookDate" as
     * year-month-day text. A failure is passed to the base observer only.
     */
    private void lookLookCheck(double ecpm){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ecpm", ecpm);
        params.put("isEcpm", 2);
        CommonObserver<ResultBean> checkObsr = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    // The parsed CheckBean is only logged; the stored date is the lasting result
                    // of a successful check.
                    CheckBean checkBean = (CheckBean) bean.getJavaBean(CheckBean.class);
                    Log.d("lookLookCheck", "checkBean: " + GsonUtils.toJson(checkBean));
                    SPUtils.put("lookDate", DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
                }
            }
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        };

        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getLookLookCheck(HttpParamsUtil.getHttpParams(params)), checkObsr);
    }


}
