/*
 * Brings up the SDK in two phases from static code. preInit stores the app and channel ids and
 * sets up utilities, ad SDKs, config, fragment navigation, the database and SDKInitProcessor
 * plugins named in manifest metadata, pushing much of the work onto a thread pool. In the main
 * process it also loads dynamic config and registers an activity lifecycle hook. init then
 * prepares the web view and crash reporting and starts the statistics SDK. Only when that succeeds
 * does initWzSdk run the remaining setup and settle the caller's listener, possibly after a
 * blacklist check. Static fields carry state between these calls, so preInit must run before init.
 */
package com.hz.wzsdk.core.api;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.allalio.risk.sdk.bll.DeviceRiskMgr;
import com.anythink.core.api.ATSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.hz.ad.ads.HZAdSdk;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.app.ProcessUtils;
import com.hz.lib.xutil.common.ReflectionUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.RomUtils;
import com.hz.stat.HZStatistic;
import com.hz.stat.HZStatisticInitListener;
import com.hz.wzsdk.common.fragmentation.Fragmentation;
import com.hz.wzsdk.common.fragmentation.helper.ExceptionHandler;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.UmengInit;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppStatusManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.WzRoom;
import com.hz.wzsdk.core.download.FileDownloadHelper;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.web.X5WebViewHelper;
import com.hz.wzsdk.ui.processor.WzQuickProcessor;
import com.hzappwz.wzsdkzip.R;
import com.hztz.kankanzhuan.manager.sdk.KanNewsSDK;
import com.qmwan.merge.NaturalCallback;
import com.qmwan.merge.RiskUserCallback;
import com.qmwan.merge.SdkManager;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WZSDK {

    /**
     * Marker annotation with no elements; it only tags the sdkType parameter of setSdkType and
     * checks nothing by itself.
     */
    public @interface SdkType {}

    //初始化SDK成功
    public static boolean isInitSuccess = false;

    //apkiInfo信息 由CP方在初始化方法中传入:适时获取到.
    public static int mAppId;
    /**
     * Passed to the statistics SDK in initBaseSDK, and used by isRiskChannel when HZParameter has
     * no channel id.
     */
    public static String mChannelId;

    /***********************************launch用来进行初始化处理等*********************************/
    public static DialogApi dialog = DialogApi.getInstance();
    public static LaunchApi launch = LaunchApi.getInstance();
    public static DataApi data = DataApi.getInstance();
    public static UiApi ui = UiApi.getInstance();
    public static LoginApi login = LoginApi.getInstance();

    public static boolean isInnerApp = false;

    /**
     * Guard that makes initFragmentation install the builder at most once per process.
     */
    private static boolean hasInitFragmention = false;

    /**
     * Stays null until preInit calls initSDKInitProcessor. Both the thread-pool loop in preInit
     * and initWzSdk iterate it, so it must be filled before init runs.
     */
    private static List<SDKInitProcessor> processors = null;

    /**
     * Timer used only by retryUrl. Once its single retry fires, it is set to null, and from then
     * on retryUrl does nothing.
     */
    private static RxTimerUtils timerUtils = RxTimerUtils.get();
    /**
     * Cached channel type from the server; null means it has not been fetched yet. Only the value
     * 1 makes initQmSdkReal start the SDK.
     */
    private static Integer channelType;

    /**
     * 判断当前渠道是否属于风控渠道
     *
     * @return true:风控渠道
     */
    public static boolean isRiskChannel() {
        // Prefers the id held by HZParameter and falls back to the one passed to preInit.
        String channelId = HZParameter.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            channelId = mChannelId;
        }
        // Uses a plain prefix match, so trailing digits do not matter: "102031" counts as a risk
        // channel, while "10209" does not because no listed prefix starts it.
        return channelId.startsWith("10150")
                || channelId.startsWith("10183")
                || channelId.startsWith("10186")
                || channelId.startsWith("10188")
                || channelId.startsWith("10191")
                || channelId.startsWith("10193")
                || channelId.startsWith("10194")
                || channelId.startsWith("10196")
                || channelId.startsWith("10197")
                || channelId.startsWith("10199")
                || channelId.startsWith("10200")
                || channelId.startsWith("10201")
                || channelId.startsWith("10202")
                || channelId.startsWith("10203")
                || channelId.startsWith("10204")
                || channelId.startsWith("10205")
                || channelId.startsWith("10206")
                || channelId.startsWith("10207")
                || channelId.startsWith("10208")
                || channelId.startsWith("10185");
    }

    /********************************接口相关**********************************/

    public static final int FULL = 1;
    public static final int FLOAT = 2;
    /**
     * One-shot flag, so only the first setSdkType call takes effect.
     */
    private static boolean setSdkType = false;

    /**
     * 设置SDK对外接口版本，只生效一次
     * @param sdkType SDK接口版本
     */
    public static void setSdkType(@WZSDK.SdkType int sdkType){
        // preInit writes 0 straight into ContentConfig without touching this flag. A value set
        // here before preInit is therefore overwritten, and a later call is then ignored. Call it
        // after preInit and before init, because initBaseSDK reads the type at init.
        if(setSdkType){
            return;
        }
        setSdkType = true;
        ContentConfig.setWz_sdk_type(sdkType);
    }

    /**
     * 获取SDK接口版本
     *
     * @return 当前的SDK接口版本
     */
    public static int getSdkType(){
        // Reads ContentConfig, so it returns the 0 written by preInit until setSdkType runs.
        return ContentConfig.getWz_sdk_type();
    }


    /**
     * @deprecated 不再做任何处理
     */
    @Deprecated
    public static void attachBaseContext(Context app) {
    }

    /**
     * @param application 生命周期见效后，调用初始化
     */
    public static void init(Application application) {
        // With a null listener the outcome is not reported. Also, as initWzSdk shows,
        // isInitSuccess is not set to true on this path.
        init(application, null);
    }


    /**
     * @param isDebug 是否debug模式
     */
    public static void setDebug(boolean isDebug) {
        Logger.setDebug(isDebug);
        LogUtils.setDebug(isDebug);
        if (isDebug) {
            Logger.setPriority(0);
        } else {
            Logger.setPriority(10);
        }
    }

    /**
     * @param application 生命周期见效后，调用初始化
     */
    public static void preInit(Application application, int appId, String cid) {
        //客户端会传递appId ： cid
        mAppId = appId;
        mChannelId = cid;
        XUtil.init(application);
        SDKCore.context = application;

        // AdConfig must be loaded first, because initAdSDK reads its mAdConfigBean fields.
        AdConfig.init(application);
        initAdSDK(application);
        AppStatusManager.getInstance().setAppStatus(1);
        // ContentConfig is loaded here, before the background SDKCore task and initBaseSDK read
        // mBaseFinalBean from it.
        ContentConfig.init(application);
        ContentConfig.setWz_sdk_type(0);
        initFragmentation();
        // Processors are built synchronously so the list is complete before the pool task below
        // iterates it.
        initSDKInitProcessor(application);
        QuickManager.INSTANCE.init(new WzQuickProcessor());
        QuickManager.INSTANCE.setSingleActivity(QuickActivity.class);
        // Each processor's init runs on a pool thread, in metadata key order. This method does not
        // wait for it, nor for the other pool tasks started here.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                for (SDKInitProcessor processor : processors) {
                    processor.init(application);
                }
            }
        });
        initRangerAppLog(application, "221150", cid);
        //本地数据库初始化
        initDatabase(application);
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The SDKCore setup is started on the pool, and its ordering against the rest of
                // preInit is not fixed.
                SDKCore.getInstance().init(application, String.valueOf(appId), cid,
                        ContentConfig.mBaseFinalBean.getSzlm_api_key(), true);
            }
        });
        // Channel and app id reach HZParameter synchronously, so code after preInit can read them.
        SDKCore.setChannelId(cid);
        HZParameter.initParameterInfo();
        HZParameter.setAppId(String.valueOf(appId));
        // A fixed token is stored only when none exists yet; an existing token is kept.
        if (TextUtils.isEmpty(HZParameter.getToken())) {
            HZParameter.setToken("111");
        }
        UmengInit.init(application);
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().init();
                FileDownloadHelper.getInstance().init(application);
                //初始化看资讯赚钱SDK
                KanNewsSDK.init(application);
            }
        });

        //不是主进程，不需要初始化
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        DynamicManager.getInstance().preInit();
        DynamicManager.getInstance().init();

        addActivityLifeTask();

    }

    /**
     * DomainManager is set up in every process, but the rest of init runs only in the main
     * process.
     */
    public static void init(Application application, final IWZSDKInitListener listener) {
        DomainManager.getInstance().init();
        //不是主进程，不需要初始化
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        // Web view setup and the data-directory lock handling run off the calling thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                X5WebViewHelper.init(application);
                handleWebviewDir(application);
            }
        });
        // Crash reporting gets a different app id for a debug build than for a release build, and
        // the same flag is passed as its debug switch.
        if (AppUtils.isAppDebug()) {
            CrashReport.initCrashReport(application, "3bfb163873", AppUtils.isAppDebug());
        } else {
            CrashReport.initCrashReport(application, "72f4ce456a", AppUtils.isAppDebug());
        }
        // 获取设备唯一标识等设备信息，根据返回结果在进行统计和分析
        initDevice(application, listener);
    }

    /**
     * 初始化统计SDK，成功后继续初始化其余部分
     */
    public static void initDevice(Application application, final IWZSDKInitListener listener) {
        // Resets the flag so a repeated init reports false until the new chain completes.
        isInitSuccess = false;
        // On success the chain continues in initWzSdk. On failure the listener gets the message
        // and none of the later setup runs.
        initBaseSDK(application, mAppId, mChannelId, new HZStatisticInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("HZStatistic init success ");
                //通过初始化返回值进行处理，未初始化成功不进行处理。
                initWzSdk(application, listener);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.d("HZStatistic init fail : " + msg);
                isInitSuccess = false;
                if (listener != null) {
                    listener.onFail(msg);
                }
            }
        });
    }

    /**
     * 全民sdk
     */
    public static void initQmSDK(final Activity activity) {
        // The channel type is fetched from the server once; later calls reuse the cached value and
        // skip the request.
        if (channelType == null) {
            CommonObserver<ResultBean> requestCallback = new CommonObserver<ResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onSuccess(ResultBean result) {
                    super.onSuccess(result);
                    // Only a result without an error stores the type and starts the SDK. After a
                    // failed or error result channelType stays null, so the next call repeats the
                    // request.
                    if (!result.getError()) {
                        ChannelTypeBean channelTypeBean = result.getJavaBean(ChannelTypeBean.class);
                        channelType = channelTypeBean.getChRemark();//渠道类型  1=全民
                        initQmSdkReal(activity);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                }
            };
            TaskManager.getInstance().executeSingleTask(new Worker() {
                @Override
                public void work(Object... objects) {
                    HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                            .getAppChannel(HttpParamsUtil.getHttpParams(null)), requestCallback);
                }
            });
        } else {
            initQmSdkReal(activity);
        }

    }

    private static void initQmSdkReal(Activity activity) {
        // Any type other than 1 does nothing.
        if (channelType == 1) { //渠道是全民渠道初始化全民SDK
            Log.d("[全民SDK]", "当前为全民渠道，初始化全民SDK");
            // The SDK calls run on the UI thread of the given activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //自然量用户回调：当前用户为自然量用户
                    SdkManager.setNaturalCallback(new NaturalCallback() {
                        @Override
                        public void onSuccess(int sdk) {
                            Log.d("[全民SDK]", "全民SDK回调当前用户为自然量用户");
                            // A natural-user callback sets a flag on DeviceRiskMgr. The risk-user
                            // callback only logs.
                            DeviceRiskMgr.getInstance().setQmNative(true);
                        }
                    });
                    //风险用户回调：当前用户为风险用户
                    SdkManager.setRiskUserCallback(new RiskUserCallback() {
                        @Override
                        public void onSuccess(boolean sdk) {
                            Log.d("[全民SDK]", "全民SDK回调当前用户为风险用户");
                        }
                    });
                    // App id, channel and key come from the qmconfig section of
                    // ContentConfig.mTTConfigBean.
                    SdkManager.init(activity, ContentConfig.mTTConfigBean.getQmconfig().getAppId(),
                            ContentConfig.mTTConfigBean.getQmconfig().getChannel(),
                            false);
                    Tracking.setDebugMode(AppUtils.isAppDebug());
                    InitParameters initParameters = new InitParameters();
                    initParameters.appKey = ContentConfig.mTTConfigBean.getQmconfig().getReyunKey();
                    initParameters.channelId = ContentConfig.mTTConfigBean.getQmconfig().getChannel();
                    // The same OAID value fills both oid and oaid.
                    initParameters.oid = HZParameter.getOaid();
                    initParameters.oaid = HZParameter.getOaid();
                    // 证书文件名
                    initParameters.assetFileName = "com.reyun.chicken.cert.pem";
                    initParameters.oaidLibraryString = "msaoaidsec";
                    // Tracking is set up with the parameters first; SdkManager then gets the same
                    // key and channel.
                    Tracking.initWithKeyAndChannelId(activity.getApplication(), initParameters);
                    SdkManager.initReyun(activity, ContentConfig.mTTConfigBean.getQmconfig().getReyunKey(), ContentConfig.mTTConfigBean.getQmconfig().getChannel());
                }
            });
        }
    }


    /**
     * 初始化rangerAppSdk
     */
    @SuppressLint("WrongConstant")
    public static void initRangerAppLog(final Application application, final String appId, final String cid) {
        // All AppLog setup runs on the pool, so the method returns before AppLog is ready.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                InitConfig config = new InitConfig(appId, cid);
                config.setUriConfig(0);
                config.setLogger((msg, throwable) -> Log.d("RangerAppLog", msg, throwable));
                config.setEnablePlay(true);
                config.setAbEnable(true);//开启ab测试
                config.setAutoStart(true);//开启自动采集
                AppLog.init(application, config);
                //插入用户特有属性，例如自定义level，性别等
                Map<String, Object> map = new HashMap();
                map.put("level", 8);
                map.put("gender", "female");
                AppLog.setHeaderInfo((HashMap<String, Object>) map);
            }
        });
    }

    /***************************工具栏初始化*****************************/

    /**
     * 初始化基本sdk
     */
    private static void initBaseSDK(Application application, int appId, final String cid, HZStatisticInitListener listener) {
        // The sdk type is copied from ContentConfig at this moment, so setSdkType must already
        // have been called for its value to reach HZParameter.
        HZParameter.setWzSdkType(ContentConfig.getWz_sdk_type());
        HZParameter.setWzSdkCooperateType(ContentConfig.mBaseFinalBean.getWz_sdk_cooperate_type());
        HZParameter.setWzSdkVersion(ContentConfig.mBaseFinalBean.getWz_sdk_version());
        LogUtils.d("HZStatistic init start ");
        // The caller's listener is handed straight to the statistics SDK, and its callbacks drive
        // the rest of initDevice.
        HZStatistic.initWzPlat(application, appId, cid, ContentConfig.mBaseFinalBean.getSzlm_api_key(), listener);
    }

    /**
     * GroMore 广告联盟SDK初始化
     *
     * @param application
     */
    private static void initAdSDK(Application application) {
        //GroMore广告联盟SDK初始化
        LogUtils.d("HZAdSdk init start   " + AdConfig.mAdConfigBean.getAppid());
        ATSDK.setNetworkLogDebug(AppUtils.isAppDebug());
        // Ad app id and key are read from AdConfig, which preInit loads just before this call.
        HZAdSdk.init(application, "MEDIA_GRO_MORE", AdConfig.mAdConfigBean.getAppid(), AdConfig.mAdConfigBean.getAppkey());
        //初始化语音SDK
        HZAdSdk.initVoiceAd(application, AdConfig.mAdConfigBean.getVoiceAppId(),
                AdConfig.mAdConfigBean.getVoiceAppKey());
        //初始化小说SDK
        HZAdSdk.initNovel(application, AdConfig.mAdConfigBean.getNovelAppId());
        ATSDK.setChannel(HZParameter.getChannelId());
    }


    /**
     * Fragmentation
     */
    private static void initFragmentation() {
        if (hasInitFragmention) {
            return;
        }
        hasInitFragmention = true;
        Fragmentation.FragmentationBuilder builder = Fragmentation.builder();
        // A custom builder is needed because the SDK's fragment stack uses stack view mode 2 and
        // the debug flag.
        builder.stackViewMode(2);
        builder.debug(AppUtils.isAppDebug());
        // The handler body is empty, so exceptions reported by Fragmentation are dropped.
        builder.handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {

            }
        });
        builder.install();

    }

    /**
     * Creates the persistent notification, then starts the asynchronous user-info request.
     */
    public static void initLiveNotification(Application surround) {
        /**
         * 创建常驻通知
         */
        LiveNotification.create(surround);
        getUserInfo();
    }

    /**
     * 个人资料
     */
    private static void getUserInfo() {
        // A successful result hands MineInfo to MineInfoDispatcher for its listeners. A failed
        // request schedules one delayed retry through retryUrl.
        CommonObserver<ResultBean> requestCallback = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error result is not retried; only onFail leads to retryUrl.
                if (!result.getError()) {
                    MineInfo mineInfo = result.getJavaBean(MineInfo.class);
                    MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                retryUrl();
            }
        };
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getUserInfo(HttpParamsUtil.getHttpParams(null)), requestCallback);

            }
        });
    }

    private static void retryUrl() {
        // Trace: the first request fails, so the retry fires after 2000 ms. If that request also
        // fails, timerUtils is already null and no further attempt is made.
        if (timerUtils != null) {
            timerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // getUserInfo only queues the request, so the field is nulled before that
                    // request can fail and call retryUrl again.
                    getUserInfo();
                    timerUtils.cancel();
                    timerUtils = null;
                }
            });
        }
    }

    /**
     * 初始化数据库
     *
     * @param context
     */
    private static void initDatabase(Context context) {
        // Room setup runs on the single-task executor, and the method returns before it finishes.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                WzRoom.init(context);
            }
        });
    }

    /**
     * 初始化极光推送,用于接收cp方发送的消息
     *
     * @param application
     */
    private static void initJpush(Application application) {
        // The push alias is the device id. The registration id read right away is only logged, and
        // the real value is read again after 500 ms.
        JPushInterface.init(application);
        JPushInterface.setAlias(application, 0, HZParameter.getDeviceId());
        String id = JPushInterface.getRegistrationID(application);
        LogUtils.e("jpush", "registrationID:" + id);
        RxTimerUtils.get().timer(500, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                String id = JPushInterface.getRegistrationID(application);
                // An empty id falls back to the last saved one, using the empty id as the default.
                // A non-empty id is saved. The result is posted in both cases.
                if (TextUtils.isEmpty(id)) {
                    id = SPUtils.getString("registrationID", id);
                } else {
                    SPUtils.put("registrationID", id);
                }
                postJpushId(id);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上报极光id
     */
    public static void postJpushId(String id) {
        // Saves the id again and sends it as pushRegisterId. The server response is not used.
        LogUtils.e("jpush", "registrationID:" + id);
        SPUtils.put("registrationID", id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pushRegisterId", id);
        CommonObserver<ResultBean> requestCallback = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        };
        //网络请求
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .pushRegId(HttpParamsUtil.getHttpParams(map)), requestCallback);
            }
        });
    }

    /**
     * 添加生命周期检测
     */
    private static void addActivityLifeTask() {
        // Registered under the key "WZSDK" and called for every activity in the process.
        XUtil.getActivityLifecycleHelper().addTask("WZSDK", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // The token is refreshed each time any activity resumes.
                HZParameter.refreshToken();
            }

            @Override
            public void onPaused(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                // The class is matched by its fully qualified name string, so renaming that class
                // stops the notification from being cleared.
                if ("com.hz.sdk.core.provider.TransActivity".equals(activity.getClass().getName())) {
                    LiveNotification.clearNotification();
                }
            }
        });
    }

    /**
     * 统计SDK初始化成功后的其余初始化工作
     */
    private static void initWzSdk(final Application application, final IWZSDKInitListener listener) {
        // The application and listener are passed as worker arguments and unpacked by index below,
        // so their order must match this constructor call.
        TaskManager.getInstance().runOnThreadPool(new Worker(application, listener) {
            @Override
            public void work(Object... objects) {
                Application application = (Application) objects[0];
                IWZSDKInitListener listener = (IWZSDKInitListener) objects[1];
                try {
                    // Needs processors from preInit; if it is still null, the loop throws and the
                    // catch below reports failure.
                    for (SDKInitProcessor processor : processors) {
                        processor.initWz(application);
                    }
                    //初始化通知栏工具
                    initLiveNotification(application);
                    //初始化推送接收SDK
                    initJpush(application);
                    //初始化Login，他会读取缓存并改变接口返回值
                    LoginApi.getInstance().initLogin(application);
                    //风控初始化
                    RiskManager.getInstance().init(application);
                    //客服管理类初始化
                    CustomServiceManager.getInstance().init();
                    //YwSDK初始化
                    String uuid = "";
                    // The uuid stays empty unless MineInfo was already dispatched, which may not
                    // have happened yet since the request is asynchronous.
                    if (MineInfoDispatcher.getInstance().getMinInfo() != null) {
                        uuid = MineInfoDispatcher.getInstance().getMinInfo().getChUuid();
                    }

                    YwSDK.init(application,
                            ContentConfig.mTTConfigBean.getYwconfig().getAppKey(),
                            ContentConfig.mTTConfigBean.getYwconfig().getAppId(), uuid, HZParameter.getOaid());
                    // Without a listener the blacklist check is skipped, and isInitSuccess keeps
                    // the false set in initDevice.
                    if (listener != null) {
                        /**
                         * 获取黑名单，不在黑名单中才算初始化成功
                         */
                        DataApi.getInstance().getBlackInfo(new DataApi.OnBlackInfoCallback() {
                            @Override
                            public void onBlackInfo(int state) {
                                // State 0 counts as success. Any other state fails with a
                                // login-forbidden message, and a failed lookup counts as success.
                                if (state == 0) {
                                    isInitSuccess = true;
                                    listener.onSuccess();
                                } else {
                                    isInitSuccess = false;
                                    listener.onFail("禁止登录");
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                isInitSuccess = true;
                                listener.onSuccess();
                            }
                        });

                    }
                    /**
                     * 更新黑名单数据
                     */
                    BlackManager.getInstance().updateBlackInfo();
                } catch (Throwable e) {
                    // Any throwable from the steps above, including a null processors list, ends
                    // as a failure with a localized prefix plus the exception message.
                    isInitSuccess = false;
                    if (listener != null) {
                        listener.onFail(ResUtils.getString(R.string.hzwz_text_init_failed) + ":" + e.getMessage());
                    }
                }


            }
        });
    }

    /**
     * Callback for init. onFail gets a reason string, and neither method is called when no
     * listener is passed.
     */
    public interface IWZSDKInitListener {

        void onSuccess();

        void onFail(String errorMsg);
    }


    /**
     * Runs once. It reads metadata keys SDK_INIT_PROCESSOR, SDK_INIT_PROCESSOR_1 up to
     * SDK_INIT_PROCESSOR_12, and instantiates each class name by reflection in that order. Empty
     * keys, null instances and failures are skipped.
     */
    private static void initSDKInitProcessor(Application application) {
        if (processors != null) {
            return;
        }
        processors = new ArrayList<>();
        // 13 slots give index 0, the unsuffixed key, plus suffixes 1 through 12.
        int maxQty = 13;
        for (int i = 0; i < maxQty; i++) {
            String value;
            if (i == 0) {
                value = AppUtils.getStringValueInMetaData("SDK_INIT_PROCESSOR");
            } else {
                value = AppUtils.getStringValueInMetaData("SDK_INIT_PROCESSOR" + "_" + i);
            }
            if (!TextUtils.isEmpty(value)) {
                try {
                    SDKInitProcessor processor = (SDKInitProcessor) ReflectionUtils.newInstance(value);
                    if (processor != null) {
                        processors.add(processor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * android P 多进程使用webview崩溃在这里处理
     *
     * @param application
     */
    private static void handleWebviewDir(Application application) {
        // Application.getProcessName and WebView.setDataDirectorySuffix need API 28, so older
        // versions return early.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Set<String> lockList = new HashSet<>();
            String dataPath = application.getDataDir().getAbsolutePath();
            String processName = Application.getProcessName();
            // A secondary process gets its own web view data directory, suffixed by process name.
            // Example: process "com.app:web" with data dir "/data/user/0/com.app" gives lock path
            // "/data/user/0/com.app/app_webview_com.app:web/webview_data.lock".
            if (!TextUtils.equals(application.getPackageName(), processName)) {
                // A null or empty process name falls back to the package name.
                if (TextUtils.isEmpty(processName)) {
                    processName = application.getPackageName();
                }
                WebView.setDataDirectorySuffix(processName);
                String processPkg = "_" + processName;
                lockList.add(dataPath + "/app_webview" + processPkg + "/webview_data.lock");

                if (RomUtils.isHuawei()) {
                    lockList.add(dataPath + "/app_hws_webview" + processPkg + "/webview_data.lock");
                }
            } else {
                // The main process checks both the unsuffixed and the suffixed directory, with
                // matching extra paths on Huawei ROMs.
                String processPkg = "_" + processName;
                //主进程
                lockList.add(dataPath + "/app_webview" + "/webview_data.lock");
                lockList.add(dataPath + "/app_webview" + processPkg + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    lockList.add(dataPath + "/app_hws_webview" + "/webview_data.lock");
                    lockList.add(dataPath + "/app_hws_webview" + processPkg + "/webview_data.lock");
                }
            }

            //只处理第一个存在的锁文件
            Iterator<String> it = lockList.iterator();
            while (it.hasNext()) {
                File file = new File(it.next());
                if (file.exists()) {
                    tryLockOrRecreateFile(file);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(28)
    private static void tryLockOrRecreateFile(File lockFile) {
        // Probes the lock without blocking. If the lock is obtained it is released at once. A null
        // lock means another process holds it, so the file is deleted and recreated.
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
            FileLock lock = randomAccessFile.getChannel().tryLock();
            if (lock != null) {
                lock.close();
            } else {
                createFile(lockFile, lockFile.delete());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any error the file is deleted if present, and createFile gets the result of that
            // delete.
            createFile(lockFile, lockFile.exists() ? lockFile.delete() : false);
        }
    }

    /**
     * Creates the file only when the delete flag is true and the file no longer exists. If
     * deletion failed, nothing is created, and I/O errors are only printed.
     */
    private static void createFile(File file, boolean delete) {
        try {
            if (delete) {
                if (!file.exists())
                    file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
