/*
 * Keeps one shared VoiceAd that loads a HzVoiceAd voice ad, shows it as soon as it loads, and
 * relays every ad event to the caller's listener. showAd checks the resource ID and the device ban
 * flag, destroys any previous ad and replaces the stored listener, so only the latest caller
 * receives events. Load failures raise a toast chosen by error code, and the limit codes store a
 * flag for today in SPUtils. The reward verification data are held until close, then passed to the
 * caller just before onVoiceAdClosed.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hz.ad.ads.HzVoiceAd;
import com.hz.ad.sdk.api.voice.OnHzVoiceAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.qmwan.merge.SdkManager;

import java.util.Date;

public class VoiceAd implements OnHzVoiceAdListener {

    /**
     * Eagerly created singleton; all fields below belong to the single current ad.
     */
    private static VoiceAd instance = new VoiceAd();
    private HzVoiceAd mVoiceAd;
    private OnHzVoiceAdListener mListener;
    /**
     * Cleared on shown and set on reward verify, so a closed ad reports the reward only if
     * verification came after its last show.
     */
    private boolean isEnded = false;
    private String tagId;
    private float icpm;
    private int stepNum;

    //静态工厂方法 获取实例对象
    public static VoiceAd getInstance() {
        return instance;
    }

    /**
     * 获取广告
     *
     * @param activity
     * @param resourceId
     * @param adPosition
     * @param listener
     */
    public synchronized void showAd(Activity activity, String resourceId, String adPosition, OnHzVoiceAdListener listener) {
        // Null or empty IDs fail at once through the given listener, without touching the current
        // ad or mListener.
        if (resourceId == null || resourceId.isEmpty()) {
            if (listener != null) {
                listener.onVoiceAdLoadFailed(new HZAdError("0000", "语音红包资源ID为空", "", ""));
            }
            return;
        }
        //设备黑名单禁止展示广告
        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onVoiceAdLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        // Destroying the old ad before creating the new one keeps only one ad alive at a time.
        if (mVoiceAd != null) {
            mVoiceAd.destroy();
        }
        mListener = listener;
        mVoiceAd = new HzVoiceAd(activity, adPosition, resourceId);
        // Routing events through this instance lets it add toasts and hold reward data before the
        // caller sees them.
        mVoiceAd.setListener(this);
        mVoiceAd.load();
    }


    /**
     * Uses the voice resource ID from AdConfig; if it is empty, the check above fails the request.
     */
    public void showAd(Activity activity, String adPosition, OnHzVoiceAdListener listener) {
        showAd(activity, AdConfig.mAdConfigBean.getVoiceResourceId(), adPosition, listener);
    }

    @Override
    public void onVoiceAdLoadFailed(HZAdError hzAdError) {
        String errorCode = hzAdError.getErrorCode();
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "2001":
                    ToastUtils.toast("网络错误，请稍后再试～");
                    break;
                case "2019":
                case "7003":
                case "50002":
                case "10001":
                    ToastUtils.toast("请求广告失败，请联系客服～");
                    break;
                case "2017":
                case "8007":
                case "8008":
                    ToastUtils.toast("今日语音红包已达上限～");
                    // The key ends with today's date as yyyyMMdd, so the flag applies to one
                    // calendar day.
                    String key = ContentConfig.mBaseFinalBean.getSpConstants().getSp_voice_ad_limit() + DateUtils.date2String(new Date(), "yyyyMMdd");
                    SPUtils.putBoolean(key, true);
                    break;
                case "50001":
                case "8011":
                    ToastUtils.toast("网络错误请再次点击～");
                    break;
                case "1003":
                    ToastUtils.toast("设备异常请联系客服～");
                    break;
                default:
                    ToastUtils.toast("暂无可使用广告，请稍候再试");
                    break;
            }
        }
        // The caller's listener is told after the toast, and also when the error code is empty,
        // which skips the toast.
        if (mListener != null)
            mListener.onVoiceAdLoadFailed(hzAdError);
    }

    @Override
    public void onVoiceAdLoaded(float ecpm, int maxStep, int totalStep) {
        if (mListener != null)
            mListener.onVoiceAdLoaded(ecpm, maxStep, totalStep);
        // The ad is shown right after the loaded callback is forwarded, so the caller cannot delay
        // display.
        mVoiceAd.show();
    }

    @Override
    public void onVoiceAdShown(HZAdInfo hzAdInfo) {
        isEnded = false;
        if (mListener != null)
            mListener.onVoiceAdShown(hzAdInfo);
    }

    @Override
    public void onVoiceAdShowFailed(HZAdError hzAdError) {
        LogUtils.d("语音红包", "语音红包展示失败[onVoiceAdShowFailed] error:" + hzAdError.getErrorMsg());
        if (mListener != null)
            mListener.onVoiceAdShowFailed(hzAdError);
    }

    @Override
    public void onVoiceAdRewardVerify(String tagid, float ecpm, int maxstep) {
        isEnded = true;
        this.tagId = tagid;
        this.icpm = ecpm;
        this.stepNum = maxstep;
        Log.d("[全民SDK]", "语音红包广告上报icpm--" + ecpm);
        // The eCPM is reported to SdkManager at verification time, independently of the listener.
        SdkManager.showAdRewardVideo(ecpm);
    }

    @Override
    public void onVoiceAdClosed() {
        if (mListener != null) {
            // The stored tag, eCPM and step count are replayed here, so the caller receives reward
            // verification only on close.
            if (isEnded)
                mListener.onVoiceAdRewardVerify(tagId, icpm, stepNum);
            mListener.onVoiceAdClosed();
        }
    }

}
