/*
 * Decides which app features and ad placements to switch off, based on the risk-control SDK's
 * verdict, and checks video-view and eCPM caps. init registers the SDK and starts getVideoNum,
 * which saves the server's watch counts as JSON under SP_VIDEO_WATCH_NUM. Each flag method reports
 * whether a code string appears in RiskSDK.getRiskItemList(). The limit methods compare counts
 * parsed from that saved JSON with the caps in RiskSDK.getRiskItemBean(). All state shared between
 * calls lives in SPUtils keys or inside the SDK. Until getVideoNum first succeeds, the limit
 * checks see no JSON and count zero, or use the local daily counter.
 */
package com.hz.wzsdk.core.bll;

import android.app.Application;
import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.VideoWatchNumBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.allalio.risk.api.RiskSDK;
import com.allalio.risk.sdk.entity.RiskItemBean;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class RiskManager {
    /**
     * Prefix of the local per-day reward-video counter key. The methods append the current date
     * formatted with DateUtils.yyyyMMdd, so each calendar day has its own key and counting starts
     * again at 0 the next day. Keys from earlier days are not removed in this class.
     */
    public static final String SP_DAY_REWARD_COUNT = "sp_day_reward_count";
    /**
     * Prefix of the per-day full-screen video counter key, built with the same date-suffix scheme
     * as SP_DAY_REWARD_COUNT.
     */
    public static final String SP_DAY_FULL_COUNT = "sp_day_full_count";
    //服务端返回的视频展示数据(JSON)
    public static final String SP_VIDEO_WATCH_NUM = "sp_video_watch_num";

    private RiskManager() {
    }

    /**
     * Holder-class singleton: the JVM creates instance the first time getInstance touches this
     * class, and class initialization makes that thread-safe without explicit locking.
     */
    private static class RiskManagerClassHolder {
        private static final RiskManager instance = new RiskManager();
    }

    public static RiskManager getInstance() {
        return RiskManagerClassHolder.instance;
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init(Application application) {
        // ignoreAdbOpen is called only in debug builds, and before RiskSDK.init, so the setting is
        // in place when the SDK starts.
        if (AppUtils.isAppDebug()) {
            RiskSDK.ignoreAdbOpen();
        }

        // Reads the key from ContentConfig.mBaseFinalBean, so that bean must be loaded before init
        // runs; if the field is null, a NullPointerException is thrown here.
        RiskSDK.init(application, ContentConfig.mBaseFinalBean.szlm_api_key);
        // Runs after RiskSDK.init, so the SDK is already initialized when it receives the upload
        // parameter and the tracking request.
        initAliYunParam();

        requestTrackingStatus();

        // Asynchronous; the saved counts appear only after the request succeeds, so limit checks
        // made right after init may still see no JSON.
        getVideoNum();
    }

    /**
     * 初始化风控阿里云上传参数
     */
    public void initAliYunParam() {
        RiskSDK.initAliYunParam(ContentConfig.mBaseFinalBean.getAliyun_appkey());
    }

    /**
     * 插屏广告
     */
    public boolean appInTimerAdDisable() {
        // The disable checks all follow one rule: true means the code is present in the SDK's
        // current item list, so the feature should be switched off. The list is fetched again on
        // every call, so results follow the latest SDK state.
        return RiskSDK.getRiskItemList().contains("appInTimerAd");
    }

    /**
     * 翻页/退出激励
     */
    public boolean appInPageAdDisable() {
        return RiskSDK.getRiskItemList().contains("appInPageChangeAd");
    }

    /**
     * 其它位置开屏
     */
    public boolean appInOtherAdDisable() {
        // Returns false without consulting the SDK, so callers always treat this placement as
        // allowed.
        return false;
    }

    /**
     * 停留开屏
     */
    public boolean appOutTimerAdDisable() {
        return RiskSDK.getRiskItemList().contains("appOutTimerAd");
    }

    /**
     * 停留弹窗
     */
    public boolean appOutTimerDialogDisable() {
        return RiskSDK.getRiskItemList().contains("appOutTimer");
    }

    /**
     * 提现
     */
    public boolean withdrawDisable() {
        return RiskSDK.getRiskItemList().contains("noWithdraw");
    }

    /**
     * 签到
     */
    public boolean signDisable() {
        return RiskSDK.getRiskItemList().contains("noSign");
    }

    /**
     * 日常任务
     */
    public boolean dailyTaskDisable() {
        return RiskSDK.getRiskItemList().contains("noDailyTask");
    }

    /**
     * 成就任务
     */
    public boolean achieveTaskDisable() {
        return RiskSDK.getRiskItemList().contains("noAchieveTask");
    }

    /**
     * 新手任务
     */
    public boolean newerTaskDisable() {
        return RiskSDK.getRiskItemList().contains("noNewerTask");
    }

    /**
     * 打卡
     */
    public boolean punchDisable() {
        return RiskSDK.getRiskItemList().contains("noPunch");
    }

    /**
     * 启动禁止展示双屏
     */
    public boolean doubleSplashDisable() {
        // Checks its own code, separate from splashDisable; the two can be true independently.
        return RiskSDK.getRiskItemList().contains("disableDoubleScreenAd");
    }

    /**
     * 启动禁止展示开屏
     */
    public boolean splashDisable() {
        return RiskSDK.getRiskItemList().contains("disableScreenAd");
    }

    /**
     * 禁止误点
     */
    public boolean noNativeMistake() {
        return RiskSDK.getRiskItemList().contains("nativeMistake");
    }

    /**
     * 禁止引导广告点击
     */
    public boolean noAdGuideClick() {
        return RiskSDK.getRiskItemList().contains("adGuideClick");
    }

    /**
     * 是否强制接入广告
     */
    public boolean forceAccess() {
        // forceAccess and noForceAccess test different codes, so both can be true at once; each
        // method answers only for its own code.
        return RiskSDK.getRiskItemList().contains("forceAccess");
    }

    /**
     * 是否强制不接入广告
     */
    public boolean noForceAccess() {
        return RiskSDK.getRiskItemList().contains("noForceAccess");
    }

    /**
     * 广告eCPM累加
     *
     * @param ecpm
     */
    public void addAdEcpm(double ecpm) {
        // Passes each ad's eCPM to the SDK's running total; callers call it once per ad.
        RiskSDK.addAdECPM(ecpm);
    }

    /**
     * 累加广告展示数
     */
    public void addAdShowNum() {
        // Adds one to the SDK's own show count, separate from the SP counters kept below.
        RiskSDK.addAdShowNum();
    }

    /**
     * 请求跟踪状态
     */
    public void requestTrackingStatus() {
        RiskSDK.requestTrackingStatus();
    }

    /**
     * 判断风控项是否被禁用
     */
    public boolean isItemDisabled(String item) {
        // General form of the named checks: any code string can be tested. It returns true only
        // when the list contains that exact string.
        return RiskSDK.getRiskItemList().contains(item);
    }

    /**
     * Reads today's value, defaulting to 0, and writes it back plus one. The first call of a day
     * stores 1 under the prefix plus today's date.
     */
    public void addRewardDayShowNum() {
        String date = DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get());
        int value = SPUtils.getInt(SP_DAY_REWARD_COUNT + date, 0);
        SPUtils.putInt(SP_DAY_REWARD_COUNT + date, value + 1);
    }

    /**
     * Same read-increment-write as addRewardDayShowNum, but on the full-screen key.
     */
    public void addFullDayShowNum() {
        String date = DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get());
        int value = SPUtils.getInt(SP_DAY_FULL_COUNT + date, 0);
        SPUtils.putInt(SP_DAY_FULL_COUNT + date, value + 1);
    }

    /**
     * 今日激励视频展示数是否达到上限
     *
     * @return
     */
    public boolean isReachRewardDayLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        // If the SDK has no bean, no ad section or no per-product daily cap, the answer is "not
        // reached". So the caps apply only after the SDK has delivered its configuration.
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getOneProductDayLimit() == null) {
            return false;
        }
        RiskItemBean.OneProductDayLimit oneProductDayLimit = RiskSDK.getRiskItemBean().getAd().getOneProductDayLimit();
        String date = DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get());
        // Starts from the local daily counter, which is used as the count only when no server JSON
        // has been saved.
        int rewardCount = SPUtils.getInt(SP_DAY_REWARD_COUNT + date, 0);
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Once server JSON exists, its count replaces the local one and is copied into today's
            // local key. That overwrites any increments made since the last copy.
            rewardCount = videoWatchNumBean.getOneProductDayVideo();
            SPUtils.putInt(SP_DAY_REWARD_COUNT + date, rewardCount);
        }
        LogUtils.d("risk_sdk", "今日激励视频展示数：" + rewardCount);
        // A cap of 0 or less means no limit, so the result is false. Example: cap 20 and count 20
        // gives true; cap 20 and count 19 gives false; cap 0 and count 50 gives false.
        return rewardCount >= oneProductDayLimit.getOneProductDayVideo() && oneProductDayLimit.getOneProductDayVideo() > 0;
    }

    /**
     * 今日全屏视频展示数是否达到上限
     *
     * @return
     */
    public boolean isReachFullDayLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getOneProductDayLimit() == null) {
            return false;
        }
        RiskItemBean.OneProductDayLimit oneProductDayLimit = RiskSDK.getRiskItemBean().getAd().getOneProductDayLimit();
        String date = DateUtils.date2String(new Date(), DateUtils.yyyyMMdd.get());
        // Mirrors isReachRewardDayLimit for full-screen video: local day counter first, replaced
        // by the server's full-video count and copied back when JSON is present. The local
        // variable is named rewardCount but holds the full-screen count.
        int rewardCount = SPUtils.getInt(SP_DAY_FULL_COUNT + date, 0);
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            rewardCount = videoWatchNumBean.getOneProductDayFullVideo();
            SPUtils.putInt(SP_DAY_FULL_COUNT + date, rewardCount);
        }
        LogUtils.d("risk_sdk", "今日全屏视频展示数：" + rewardCount);
        // Same guard as the reward check: a cap of 5 with a count of 5 gives true, while a cap of
        // 0 never triggers.
        return rewardCount >= oneProductDayLimit.getOneProductDayFullVideo() && oneProductDayLimit.getOneProductDayFullVideo() > 0;
    }

    /**
     * 本产品终身，奖励视频展示是否达到终身上限
     *
     * @return
     */
    public boolean isReachRewardLifeLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        // Lifetime checks have no local counter. Without saved JSON the count stays 0, so the
        // result is false for any positive cap.
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getOneProductLifeLimit() == null) {
            return false;
        }
        RiskItemBean.OneProductLifeLimit oneProductLifeLimit = RiskSDK.getRiskItemBean().getAd().getOneProductLifeLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            rewardCount = videoWatchNumBean.getOneProductLifeVideo();
        }
        LogUtils.d("risk_sdk", "当前产品终身激励视频展示数：" + rewardCount);
        // Example: lifetime cap 300 and server count 300 gives true; if the bean's lifetime cap is
        // 0, the check is off.
        return rewardCount >= oneProductLifeLimit.getOneProductLifeVideo() && oneProductLifeLimit.getOneProductLifeVideo() > 0;
    }

    /**
     * 本产品终身，全屏视频展示是否达到终身上限
     *
     * @return
     */
    public boolean isReachFullLifeLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getOneProductLifeLimit() == null) {
            return false;
        }
        RiskItemBean.OneProductLifeLimit oneProductLifeLimit = RiskSDK.getRiskItemBean().getAd().getOneProductLifeLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Uses the lifetime full-screen count from the same saved JSON. It is read only and
            // never written back.
            rewardCount = videoWatchNumBean.getOneProductLifeFullVideo();
        }
        LogUtils.d("risk_sdk", "当前产品终身全屏视频展示数：" + rewardCount);
        return rewardCount >= oneProductLifeLimit.getOneProductLifeFullVideo() && oneProductLifeLimit.getOneProductLifeFullVideo() > 0;
    }

    /**
     * 全平台单日，激励视频展示是否达到上限
     *
     * @return
     */
    public boolean isPlatReachRewardDayLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        // Platform-wide caps come from getPlatformDayLimit; the counts still come from the single
        // JSON saved by getVideoNum.
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getPlatformDayLimit() == null) {
            return false;
        }
        RiskItemBean.PlatformDayLimit platLifeLimit = RiskSDK.getRiskItemBean().getAd().getPlatformDayLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            rewardCount = videoWatchNumBean.getPlatformDayVideo();
        }
        LogUtils.d("risk_sdk", "全平台激励视频单日展示数：" + rewardCount);
        // Same rule as the per-product checks: count at or above a positive cap gives true.
        return rewardCount >= platLifeLimit.getPlatformDayVideo() && platLifeLimit.getPlatformDayVideo() > 0;
    }

    /**
     * 全平台单日，全屏视频展示是否达到上限
     *
     * @return
     */
    public boolean isPlatReachFullDayLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getPlatformDayLimit() == null) {
            return false;
        }
        RiskItemBean.PlatformDayLimit platLifeLimit = RiskSDK.getRiskItemBean().getAd().getPlatformDayLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Reads the platform-wide daily full-screen count. Without saved JSON it is 0 and
            // never reaches a positive cap.
            rewardCount = videoWatchNumBean.getPlatformDayFullVideo();
        }
        LogUtils.d("risk_sdk", "全平台全屏视频单日展示数：" + rewardCount);
        return rewardCount >= platLifeLimit.getPlatformDayFullVideo() && platLifeLimit.getPlatformDayFullVideo() > 0;
    }

    /**
     * 全平台终身，激励视频展示是否达到上限
     *
     * @return
     */
    public boolean isPlatReachRewardLifeLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        // Guarded on getPlatformLifeLimit; a missing section means "not reached".
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getPlatformLifeLimit() == null) {
            return false;
        }
        RiskItemBean.PlatformLifeLimit platLifeLimit = RiskSDK.getRiskItemBean().getAd().getPlatformLifeLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            rewardCount = videoWatchNumBean.getPlatformLifeVideo();
        }
        LogUtils.d("risk_sdk", "全平台激励视频终身展示数：" + rewardCount);
        return rewardCount >= platLifeLimit.getPlatformLifeVideo() && platLifeLimit.getPlatformLifeVideo() > 0;
    }

    /**
     * 全平台终身，全屏视频展示是否达到上限
     *
     * @return
     */
    public boolean isPlatReachFullLifeLimit() {
        RiskItemBean bean = RiskSDK.getRiskItemBean();
        // Same guard and the same JSON source as the reward variant; only the field read differs.
        if (bean == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getPlatformLifeLimit() == null) {
            return false;
        }
        RiskItemBean.PlatformLifeLimit platLifeLimit = RiskSDK.getRiskItemBean().getAd().getPlatformLifeLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        int rewardCount = 0;
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            rewardCount = videoWatchNumBean.getPlatformLifeFullVideo();
        }
        LogUtils.d("risk_sdk", "全平台全屏视频终身展示数：" + rewardCount);
        return rewardCount >= platLifeLimit.getPlatformLifeFullVideo() && platLifeLimit.getPlatformLifeFullVideo() > 0;
    }

    /**
     * 单日ecpm（单产品或全平台）是否达到上限
     *
     * @return
     */
    public boolean isReachDayECPMLimit() {
        // Returns false when the eCPM cap section is missing, or when no JSON has been saved yet.
        if (RiskSDK.getRiskItemBean() == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getEcpmLimit() == null) {
            return false;
        }
        RiskItemBean.EcpmLimit ecpm = RiskSDK.getRiskItemBean().getAd().getEcpmLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Per-product daily eCPM is checked before platform-wide daily eCPM. A cap of 0 turns
            // that check off. Example: cap 100 and a saved value of 120 gives true and logs the
            // per-product message.
            if (ecpm.getOneProductDayEcpm() != 0 && videoWatchNumBean.getOneProductDayEcpm() >= ecpm.getOneProductDayEcpm()) {
                LogUtils.d("risk_sdk", "单产品单日ecpm达到上限：" + videoWatchNumBean.getOneProductDayEcpm());
                return true;
            }
            // Reached only when the per-product check did not trigger; the same zero-means-off
            // rule applies.
            if (ecpm.getPlatformDayEcpm() != 0 && videoWatchNumBean.getPlatformDayEcpm() >= ecpm.getPlatformDayEcpm()) {
                LogUtils.d("risk_sdk", "全平台单日ecpm达到上限：" + videoWatchNumBean.getPlatformDayEcpm());
                return true;
            }
        }
        return false;
    }

    /**
     * 终身ecpm（单产品或全平台）是否达到上限
     *
     * @return
     */
    public boolean isReachLifeECPMLimit() {
        if (RiskSDK.getRiskItemBean() == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getEcpmLimit() == null) {
            return false;
        }
        RiskItemBean.EcpmLimit ecpm = RiskSDK.getRiskItemBean().getAd().getEcpmLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Lifetime counterpart of isReachDayECPMLimit: per-product first, then platform-wide,
            // each skipped when its cap is 0.
            if (ecpm.getOneProductLifeEcpm() != 0 && videoWatchNumBean.getOneProductLifeEcpm() >= ecpm.getOneProductLifeEcpm()) {
                LogUtils.d("risk_sdk", "单产品终身ecpm达到上限：" + videoWatchNumBean.getOneProductLifeEcpm());
                return true;
            }
            if (ecpm.getPlatformLifeEcpm() != 0 && videoWatchNumBean.getPlatformLifeEcpm() >= ecpm.getPlatformLifeEcpm()) {
                LogUtils.d("risk_sdk", "全平台终身ecpm达到上限：" + videoWatchNumBean.getPlatformLifeEcpm());
                return true;
            }
        }
        return false;
    }

    /**
     * 判断广告ecpm是否达到上限
     *
     * @return
     */
    public boolean isReachECPMLimit() {
        if (RiskSDK.getRiskItemBean() == null || RiskSDK.getRiskItemBean().getAd() == null || RiskSDK.getRiskItemBean().getAd().getEcpmLimit() == null) {
            return false;
        }
        RiskItemBean.EcpmLimit ecpm = RiskSDK.getRiskItemBean().getAd().getEcpmLimit();
        String videoWatchNum = SPUtils.getString(SP_VIDEO_WATCH_NUM, "");
        if (!TextUtils.isEmpty(videoWatchNum)) {
            VideoWatchNumBean videoWatchNumBean = GsonUtils.fromJson(videoWatchNum, VideoWatchNumBean.class);
            // Tests all four eCPM caps in this fixed order: product day, product life, platform
            // day, platform life. It returns at the first one reached, so only that one is logged.
            // The result equals isReachDayECPMLimit() || isReachLifeECPMLimit().
            if (ecpm.getOneProductDayEcpm() != 0 && videoWatchNumBean.getOneProductDayEcpm() >= ecpm.getOneProductDayEcpm()) {
                LogUtils.d("risk_sdk", "单产品单日ecpm达到上限：" + videoWatchNumBean.getOneProductDayEcpm());
                return true;
            } else if (ecpm.getOneProductLifeEcpm() != 0 && videoWatchNumBean.getOneProductLifeEcpm() >= ecpm.getOneProductLifeEcpm()) {
                LogUtils.d("risk_sdk", "单产品终身ecpm达到上限：" + videoWatchNumBean.getOneProductLifeEcpm());
                return true;
            } else if (ecpm.getPlatformDayEcpm() != 0 && videoWatchNumBean.getPlatformDayEcpm() >= ecpm.getPlatformDayEcpm()) {
                LogUtils.d("risk_sdk", "全平台单日ecpm达到上限：" + videoWatchNumBean.getPlatformDayEcpm());
                return true;
            } else if (ecpm.getPlatformLifeEcpm() != 0 && videoWatchNumBean.getPlatformLifeEcpm() >= ecpm.getPlatformLifeEcpm()) {
                LogUtils.d("risk_sdk", "全平台终身ecpm达到上限：" + videoWatchNumBean.getPlatformLifeEcpm());
                return true;
            }
        }
        return false;
    }

    /**
     * 获取激励视频等展示数
     */
    public void getVideoNum() {
        // Callback for the watch-count request. onSubscribe and onFail only defer to
        // CommonObserver, so a failed request leaves the previously saved JSON unchanged.
        CommonObserver<ResultBean> subscriber = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // Saves data only when the response reports no error and the payload parses into a
                // VideoWatchNumBean. A null parse also leaves the old JSON in place.
                if (!result.getError()) {
                    VideoWatchNumBean videoWatchNumBean = result.getJavaBean(VideoWatchNumBean.class);
                    if (videoWatchNumBean != null) {
                        // Stores the bean re-serialized by GsonUtils, which is the JSON that every
                        // limit method parses back with VideoWatchNumBean.class.
                        SPUtils.put(SP_VIDEO_WATCH_NUM, GsonUtils.toJson(videoWatchNumBean));
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        };

        CoreService taskService = HttpClient.INSTANCE.getService(CoreService.class);
        // Builds the request with the shared HttpParamsUtil parameters and hands it to HttpClient
        // together with the observer. The method returns before the response arrives.
        HttpClient.INSTANCE.execute(taskService.getVideoNum(HttpParamsUtil.getHttpParams()), subscriber);
    }
}
