/*
 * Routes feature requests, each named by an operation string and a module type, to native pages,
 * web pages, toast messages or built-in flows: ad playback, sharing, account binding, permission
 * settings and external earning SDKs. The enum singleton keeps a stack of base fragments and
 * copies the top one, with the host activity class, into every registered QuickProcessor, so
 * processors and toH5 can open pages on it. start() drops fast repeated taps; toAndroidPage then
 * handles the built-in operations and passes anything else to the processors. Ad playback
 * alternates rewarded and full-screen videos using counters and cooldown timestamps stored in
 * SharedPreferences. Results go back through the OnQuicklistener passed in.
 */
package com.hz.wzsdk.core.bll.quick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.aiyingli.ibxmodule.IBXSdk;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.novel.OnHzNovelAdListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.voice.OnHzVoiceAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.ad.AdMutex;
import com.hz.wzsdk.core.ad.NovelAd;
import com.hz.wzsdk.core.ad.VoiceAd;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.HZUMAuthListener;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.QuickFragment;
import com.hz.wzsdk.core.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hzappwz.wzsdkzip.R;
import com.hztz.kankanzhuan.manager.sdk.KanNewsSDK;
import com.mdad.sdk.mduisdk.AdManager;
import com.mdad.sdk.mduisdk.CommonCallBack;
import com.shortvideo.sdk.ShortVideoSdk;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yj.zbsdk.SDKManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Enum singleton: INSTANCE is the only instance, so the fragment stack, the processors, the cached
 * dynamic config and the ad fields below are shared process-wide by every caller.
 */
public enum QuickManager {

    INSTANCE;

    /**
     * Intent extra keys that startWz and startWzSingle use to hand the operation and its parameter
     * to the activity they launch.
     */
    public static final String KEY_FUNC_OPT = "key_func_opt";
    public static final String KEY_FUNC_PARAM = "key_func_param";
    public static final String KEY_PATH = "path";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_ICON_CLICK = "key_icon_click";
    /**
     * 动态配置相关缓存key
     */
    private final String LOOP_WATCH_REWARD_NUM = "loop_watch_reward_num";
    /**
     * Persisted count of full-screen videos shown in the current rotation cycle; watchVideo resets
     * it to 0 together with LOOP_WATCH_REWARD_NUM once both quotas are used up.
     */
    private final String LOOP_WATCH_FULL_NUM = "loop_watch_full_num";
    /**
     * 冷却日常任务
     */
    private final String LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME = "loop_watch_cooling_daily_tasks_reward_time";
    /**
     * 成就任务
     */
    private final String LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME = "loop_watch_achievement_tasks_reward_time";
    /**
     * 签到任务
     */
    private final String LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME = "loop_watch_sign_in_tasks_reward_time";
    /**
     * 新人任务
     */
    private final String LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME = "loop_watch_newcomer_tasks_reward_time";
    /**
     * 看一看并获助力
     */
    public final String LOOP_WATCH_LOOKLOOK_REWARD_TIME = "loop_watch_look_look_reward_time";
    /**
     * 视频红包cd时间
     */
    private final String LOOP_WATCH_VIDEO_RED_REWARD_TIME = "loop_watch_video_red_reward_time";


    /**
     * Close time of the last full-screen video; one key covers every task id, unlike the per-task
     * rewarded cooldown keys.
     */
    private final String LOOP_WATCH_FUll_TIME = "loop_watch_full_time";
    /**
     * Close time of the last voice ad; watchVoiceVideo refuses a new one until IntervalTime has
     * passed since this moment.
     */
    private final String LOOP_WATCH_VOICE_TIME = "loop_watch_voice_time";
    /**
     * Close time of the last novel ad; watchNovelVideo applies the same IntervalTime cooldown to
     * it.
     */
    private final String LOOP_WATCH_NOVEL_TIME = "loop_watch_novel_time";
    /**
     * Time of the last ad load or show failure, or of a full-screen close or end; watchVideo
     * silently ignores requests made within 1500 ms of it.
     */
    private final String LOOP_LOADING_DIALOG_TIME = "loop_loading_dialog_time";
    /**
     * Prefix for rewarded cooldown keys of task ids other than the five named ones, e.g. task id
     * "T1" is stored under "loop_watch_reward_time_T1".
     */
    public static final String LOOP_WATCH_REWARD_TIME = "loop_watch_reward_time_";
    /**
     * Cooldown in milliseconds, since it is compared with differences of
     * System.currentTimeMillis(); it is read once when the enum instance is created, so the static
     * config must be loaded before QuickManager is first used and later changes are not seen.
     */
    private final long IntervalTime = ConfigManager.getInstance().getStaticConfig().getVideoIntervalTime();


    /**
     * Host activity class used by startWz, and copied into every processor by updateProcessor and
     * setBaseActivity.
     */
    private Class<? extends Activity> mActivityCls;
    /**
     * Activity launched by startWzSingle for operations in single-activity mode.
     */
    private Class<? extends Activity> mSingleActivityCls;

    /**
     * Guard that lets only the first setBaseActivity after setDefaultBaseActivity replace
     * mActivityCls.
     */
    private boolean hasBaseActivity;

    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Dynamic config cached by resetDynamic; the ad flows load it lazily when it is still null.
     */
    private NewDynamicConfig dynamicConfig;

    private LevelHideBean levelHideBean;

    private OnQuicklistener mListener;

    /**
     * Rewarded videos per rotation cycle, copied from the dynamic config by resetDynamic.
     */
    private int rewardVideoNum;

    /**
     * Full-screen videos per rotation cycle, copied from the dynamic config by resetDynamic.
     */
    private int fullVideoNum;

    /***存储开启到某一个画面的堆栈**/
    private Stack<QuickFragment> mQuickMainStack;

    /**
     * 功能组件列表
     **/
    private List<QuickProcessor> mQuickProcessores;


    /**
     * Loading dialog of the ad currently being requested; every ad flow overwrites this one field,
     * so a new request replaces the reference to an earlier dialog.
     */
    private AdLoadingDialog adLoadingDialog;
    /**
     * Details of the last shown rewarded ad, filled in onRewardVideoShown; the full-screen, voice
     * and novel paths leave them unchanged.
     */
    public int adType;
    public String adProviderKey;
    public String adp;
    public String ecpm;
    public String uuid;


    public LevelHideBean getLevelHideBean() {
        return levelHideBean;
    }

    public void setLevelHideBean(LevelHideBean levelHideBean) {
        this.levelHideBean = levelHideBean;
    }

    public long getIntervalTime() {
        return IntervalTime;
    }

    public int banAd = 0;

    /**
     * Starts with no processors and an empty fragment stack; both lists are filled later by init
     * and addBasisFragment.
     */
    QuickManager() {
        mQuickProcessores = new ArrayList<>();
        mQuickMainStack = new Stack<>();
        hasInitCheerfulEarn = false;
    }

    /**
     * Raw user id set by the host; the launch helpers strip their display prefixes from it in
     * place.
     */
    private static String USERID;
    /**
     * User id that last completed the cheerful-earn SDK init, used to force a new init after the
     * user changes.
     */
    private static String OLDUSERID;

    public static void setUserID(String useid) {
        USERID = useid;
    }

    public static String getUSERID() {
        // Strips the visitor prefix and writes the result back into USERID, so the stored value
        // changes too; the member prefix is removed only by the SDK launch helpers.
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
            USERID = USERID.replace("游客ID：", "");
        }
        return USERID;
    }

    /**
     * Pushes the fragment and refreshes every processor, so the new top becomes each processor's
     * mMainFragment.
     */
    public void addBasisFragment(QuickFragment fragment) {
        Log.e("mMainFragment", "addBasisFragment ______> " + fragment);
        if (fragment == null) return;
        mQuickMainStack.push(fragment);
        updateProcessor();
    }

    /**
     * Stack.search returns the 1-based distance from the top, so it equals size() only for the
     * bottom element: with A at the bottom of [A,B,C], search(A) is 3 and size() is 3, giving
     * true; a missing fragment returns -1.
     */
    public boolean isBasisStackBottom(QuickMainFragment fragment) {
        int index = mQuickMainStack.search(fragment);
        return !mQuickMainStack.empty() && index == mQuickMainStack.size();
    }

    /**
     * The argument is only checked for null; the current top is popped whichever fragment is
     * passed, so calls must mirror addBasisFragment in last-in-first-out order, and popping an
     * empty stack throws EmptyStackException.
     */
    public void removeBasisFragment(QuickFragment fragment) {
        Log.e("mMainFragment", "removeBasisFragment ______> " + fragment);
        if (fragment == null) return;
        mQuickMainStack.pop();
        updateProcessor();
    }

    /**
     * 更新Processor
     */
    private void updateProcessor() {
        // Each processor receives the same top fragment, or null once the stack is empty, which
        // makes toH5 and toAndroidPage report failure.
        Log.e("mMainFragment", "updateProcessor ______> " + mQuickMainStack.size());
        for (QuickProcessor processor : mQuickProcessores) {
            processor.mMainFragment = mQuickMainStack.isEmpty() ? null :
                    mQuickMainStack.peek();
            processor.mActivityCls = mActivityCls;
        }
    }

    /***
     * 添加Processor
     */
    public void init(QuickProcessor processor) {
        // Processors are kept in registration order, which is the order toAndroidPage tries them
        // within each pass; the same processor can be added twice.
        if (processor != null) mQuickProcessores.add(processor);
    }

    public void setDefaultBaseActivity(Class<? extends Activity> activityCls) {
        // Clears the guard so that the next setBaseActivity call is allowed to replace this class.
        mActivityCls = activityCls;
        hasBaseActivity = false;
    }

    public void setSingleActivity(Class<? extends Activity> activityCls) {
        mSingleActivityCls = activityCls;
    }

    /**
     * 设置基础Activity
     */
    public synchronized void setBaseActivity(Class<? extends Activity> activityCls) {
        // Once a base activity is set, later calls are ignored until setDefaultBaseActivity clears
        // the flag.
        if (hasBaseActivity ) {
            return;
        }
        hasBaseActivity = true;
        mActivityCls = activityCls;
        // Only the activity class is pushed here; mMainFragment keeps whatever updateProcessor
        // last assigned.
        for (QuickProcessor processor : mQuickProcessores) {
            if (processor != null) {
                processor.mActivityCls = mActivityCls;
            }
        }
    }

    public void startWz(Context context, String modOpt, String modParam) {
        Log.e("JChan", modOpt + " ______> " + modParam + "_______> " + "class: " + mActivityCls);

        // Handled in-process when no host class is set, or when an instance of it exists and is
        // the current foreground activity; otherwise the host activity is launched and receives
        // the operation through the intent extras.
        if (mActivityCls == null ||
                (XUtil.getActivityLifecycleHelper().isActivityExist(mActivityCls)
                        && mActivityCls.isInstance(XUtil.getActivityLifecycleHelper().getCurrentActivity())))

        {
            Log.e("JChan", modOpt + " ______> " + "startWithAndroid");
            startWithAndroid(context, modOpt, modParam);
        } else {
            Intent intent = new Intent(context, mActivityCls);

            // NEW_TASK lets the launch work from a non-Activity context such as the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_FUNC_OPT, modOpt);
            intent.putExtra(KEY_FUNC_PARAM, modParam);

            // A failed launch is only logged; the caller gets no result.
            try {
                Log.e("JChan", modOpt + " ______> " + modParam);
                context.startActivity(intent);
            } catch (Throwable e) {
                LogUtils.e("启动玩赚模块失败", e);
            }
        }
    }

    public void startWzSingle(Context context, String modOpt, String modParam, OnQuicklistener l) {
        // WeChat binding is done directly rather than through the single activity, and the context
        // is cast to Activity, so it must be one.
        if ("OPERATE_BIND_WECHAT".equals(modOpt)) {
            Activity activity = (Activity) context;
            // Clearing the existing WeChat authorization is only requested; its callbacks are
            // empty, so bindWechat starts without waiting for it.
            HZUMShare.deleteOauth(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new HZUMAuthListener() {
                @Override
                public void onStart(int loginPlat, int operationType) {

                }

                @Override
                public void onComplete(int loginPlat, int operationType, Map<String, String> data) {

                }

                @Override
                public void onError(int loginPlat, int operationType, Throwable error) {

                }

                @Override
                public void onCancel(int loginPlat, int operationType) {

                }
            });
            bindWechat(activity, l);
        } else {
            // Every other operation opens the single activity, which receives modOpt and modParam
            // as extras; the listener is not passed on.
            Intent intent = new Intent(context, mSingleActivityCls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_FUNC_OPT, modOpt);
            intent.putExtra(KEY_FUNC_PARAM, modParam);
            try {
                Log.e("JChan", modOpt + " ______> " + modParam);
                context.startActivity(intent);
            } catch (Throwable e) {
                LogUtils.e("启动玩赚模块失败", e);
            }
        }
    }

    /**
     * These convenience overloads fix modType to the native or web type and pass isFromRed 0, so
     * rewarded videos keep their cooldown check.
     */
    public void startWithAndroid(Context context, String modOpt) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, "", null, 0);
    }

    public void startWithAndroid(Context context, String modOpt, String params, OnQuicklistener quicklistener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, params, quicklistener, 0);
    }

    public void startWithAndroid(Context context, String modOpt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android(), modOpt, params, null, 0);
    }

    public void startWithH5(Context context, String modOpt, String params) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), modOpt, params, null, 0);
    }

    public void startWithH5(Context context, String modOpt, String params, OnQuicklistener quicklistener) {
        start(context, ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url(), modOpt, params, quicklistener, 0);
    }

    public void start(Context context, int modType, String modOpt, String params) {
        start(context, modType, modOpt, params, null, 0);
    }

    public void start(Context context, int modType, String modOpt, String params, OnQuicklistener l) {
        start(context, modType, modOpt, params, l, 0);
    }

    /**
     * @param taskId 任务类型，用于区分看视频的冷却时间
     */
    public void start(Context context, int modType, String modOpt, String params, String taskId, OnQuicklistener l) {
        // Passes taskId through so the rewarded-video cooldown is tracked per task in watchVideo.
        start(context, modType, modOpt, params, l, 0, taskId);
    }


    public void start(Context context, int modType, String modOpt, String
            params, OnQuicklistener l, int isFromRed, String taskId) {

        // Both start variants share this click key with a 300 ms window, so a second start within
        // 300 ms of any other is dropped without a listener callback.
        if (ClickUtils.isFastDoubleClick("start fragment fast".hashCode(), 300L)) {
            return;
        }

        // A modType matching none of the three constants is ignored without a callback.
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            toAndroidPage(context, modOpt, params, l, isFromRed, taskId);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, l);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            // For the show type, params holds the text to toast and modOpt is unused.
            ToastUtils.toast(params);
        }
    }

    /**
     * @param isFromRed 为1时看视频不判断冷却时间
     */
    public void start(Context context, int modType, String modOpt, String
            params, OnQuicklistener l, int isFromRed) {

        // Same double-tap filter and key as the taskId variant above.
        if (ClickUtils.isFastDoubleClick("start fragment fast".hashCode(), 300L)) {
            return;
        }

        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()) {
            // An empty taskId makes getWatchVideoTime return 0, so the rewarded cooldown check
            // always passes and no close time is recorded for this request.
            toAndroidPage(context, modOpt, params, l, isFromRed, "");
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            toH5(context, modOpt, params, l);
        } else if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()) {
            ToastUtils.toast(params);
        }
    }

    private void toH5(Context context, String modOpt, String params, OnQuicklistener l) {
        // modOpt is the page address here and must pass the URL check; otherwise the listener gets
        // onFail with an empty message.
        if (!RegexUtils.isURL(modOpt)) {
            if (l != null) {
                l.onFail(modOpt, "");
            }
            return;
        }
        // Web pages are always opened on the main fragment of the first registered processor, so
        // that processor must exist and have a fragment.
        if (mQuickProcessores == null || mQuickProcessores.size() <= 0 || mQuickProcessores.get(0).mMainFragment == null) {
            if (l != null) {
                l.onFail(modOpt, "");
            }
            return;
        }
        mQuickProcessores.get(0).mMainFragment.start(WebViewFragment.newInstance(modOpt, params));
    }

    @SuppressLint("MissingPermission")
    private void toAndroidPage(Context context, String modOpt, String params, OnQuicklistener l, int isFromRed, String taskId) {
        if (TextUtils.isEmpty(modOpt)) {
            LogUtils.d("modOpt is empty");
            if (l != null) {
                l.onFail(modOpt, "");
            }
            return;
        }
        // Outside SDK type 0 a processor with a main fragment is required up front; type 0 skips
        // this because it ends in startWzSingle.
        if (ContentConfig.getWz_sdk_type() != 0) {
            if (mQuickProcessores == null || mQuickProcessores.size() <= 0 || mQuickProcessores.get(0).mMainFragment == null) {
                LogUtils.d("JChan", "mQuickProcessores is null or mMainFragment is null");
                if (l != null) {
                    l.onFail(modOpt, "");
                }
                return;
            }
        }
        // Kept so onResume can report the notification-permission result to the listener of the
        // most recent request; every call overwrites it.
        mListener = l;

        //看视频
        if (TextUtils.equals(modOpt, "OPERATE_WATCH_VIDEO")) {
            // Past the Activity check, the ad and account branches dereference the listener without
            // a null check, so callers of these options must pass one.
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【看视频】需要传入一个Activity对象。");
                }
               return;
            }
            // Without a network the listener is told and a toast is shown before any ad work
            // starts.
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                l.onFail(modOpt, "无网络链接");
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watchVideo(((Activity) context), params, l, isFromRed, taskId);
                }
            });
            return;
        }
        //语音红包
        else if (TextUtils.equals(modOpt, "OPERATE_VOICE_RED_POCKET")) {
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【语音红包】需要传入一个Activity对象。");
                }
                return;
            }
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                l.onFail(modOpt, "无网络链接");
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watchVoiceVideo(((Activity) context), params, l);
                }
            });
            return;
        }
        else if (TextUtils.equals(modOpt, "OPERATE_NOVEL_VIDEO")) {
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【视频小说广告】需要传入一个Activity对象。");
                }
                return;
            }
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                l.onFail(modOpt, "无网络链接");
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watchNovelVideo(((Activity) context), params, l);
                }
            });
            return;
        }

        //分享/转发
        else if ("OPERATE_SHARE".equals(modOpt)) {
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【分享/转发】需要传入一个Activity对象。");
                }
                return;
            }
            // Sharing result comes back asynchronously through the share listener.
            share(((Activity) context), l);
            return;
        }
        //绑定微信
        else if ("OPERATE_BIND_WECHAT".equals(modOpt)) {
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【绑定微信】需要传入一个Activity对象。");
                }
                return;
            }
            Activity activity = (Activity) context;
            HZUMShare.deleteOauth(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new HZUMAuthListener() {
                @Override
                public void onStart(int loginPlat, int operationType) {

                }

                @Override
                public void onComplete(int loginPlat, int operationType, Map<String, String> data) {

                }

                @Override
                public void onError(int loginPlat, int operationType, Throwable error) {

                }

                @Override
                public void onCancel(int loginPlat, int operationType) {

                }
            });
            bindWechat(activity, l);
            return;
        }
        //绑定手机
        else if ("OPERATE_BIND_PHONE".equals(modOpt)) {
            if (!(context instanceof Activity)) {
                if (l != null) {
                    l.onFail(modOpt, "功能操作【绑定手机】需要传入一个Activity对象。");
                }
                return;
            }
            bindPhone(((Activity) context), l);
            return;
        }
        // 开启通知权限
        else if ("OPEN_NOTIFICATION".equals(modOpt)) {
            // Opens the notification settings; whether permission was granted is checked later in
            // onResume.
            PermissionsTask.startNotificationSetting(context);
            return;
        }
        //开启悬浮窗
        else if ("OPEN_ALERT_WINDOW".equals(modOpt)) {
            // The overlay-permission request needs a FragmentActivity; any other context returns
            // silently.
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            PermissionsTask.startAlertWindow(((FragmentActivity) context));
            return;
        }
        //关闭省电优化
        else if ("CLOSE_POWER_OPTIMIZE".equals(modOpt)) {
            PermissionsTask.startPowerOptimize(context);
            return;
        }
        //加入QQ群
        else if ("JOIN_QQ_GROUP".equals(modOpt)) {
            joinQQGroup(context, params);
            return;
        }
        //QQ唤起chat页
        else if ("OPERATE_OPEN_QQ".equals(modOpt)) {
            startQQ(context, params);
            return;
        }
        // 用户协议
        else if ("USER_SERVICE_AGREEMENT".equals(modOpt)) {
            // A display statistic is recorded before the agreement page is opened.
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, "");

            // The address comes from the base config; toH5 fails through the listener if it is not
            // a valid URL.
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url(), "", l);
            return;
        }
        // 隐私政策
        else if ("PRIVACY_POLICY".equals(modOpt)) {

            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, "");

            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url(), "", l);
            return;
        }
        //常见问题
        else if ("COMMON_PROBLEM".equals(modOpt)) {
            toH5(context, ContentConfig.mBaseFinalBean.getWebUrlConstants().getProblem(), "", l);
            return;
        }
        //玩玩赚赚-赚赏金
        else if ("OPEN_IBX_SDK".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            // The context is cast to Activity without a check; the SDK starts only when every
            // requested permission is granted, and a partial grant does nothing.
            PermissionsTask.checkFileAndPhonePermission(((Activity) context), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startIbxSdk(context);
                    }
                }
            });
            return;
        }
        //玩玩赚赚-微信读书
        else if ("OPEN_WXREAD_SDK".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            StringBuffer buffer = new StringBuffer();
            // With no config, or enterScheme equal to 1, reading opens as a WeChat mini program;
            // any other scheme skips this block and falls through to the generic dispatch below.
            if (dynamic == null || dynamic.getAppIn() == null || dynamic.getAppIn().getWxRead() == null || dynamic.getAppIn().getWxRead().getEnterScheme() == 1) {

                // The dynamic config URL wins when present; otherwise the default from the base
                // config is used.
                if (dynamic == null || dynamic.getAppIn() == null || dynamic.getAppIn().getWxRead() == null || TextUtils.isEmpty(dynamic.getAppIn().getWxRead().getReadUrl())) {
                    buffer.append(ContentConfig.mBaseFinalBean.getWebUrlConstants().getWxread());
                } else {
                    buffer.append(dynamic.getAppIn().getWxRead().getReadUrl());
                }
                // The path is the base URL plus the user's chUuid and token as query parameters,
                // e.g. base "u", key "k", token "t" gives "u?readKey=k&token=t".
                startWxMiniProgram(context, "gh_000000000000", buffer.append("?readKey=").append(MineInfoDispatcher.getInstance().getMinInfo().getChUuid()).append("&token=").append(HZParameter.getToken()).toString());
                return;
            }

        }
        //玩玩赚赚-轻松赚
        else if ("OPEN_CHEERFUL_EARN".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            PermissionsTask.checkFileAndPhonePermission(((Activity) context), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startCheerfulEarn(context);
                    }
                }
            });

            return;
        }
        //玩玩赚赚-欢乐赚快讯
        else if ("OPEN_HAPPY_EARN_NEWS".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            // openType 9 selects the news-earning entry in startCheerfulEarn; no permission check
            // is made here.
            startCheerfulEarn(context, 9, "轻松赚");
            return;
        }
        //玩玩赚赚-疯狂赚
        else if ("OPEN_MOKU_STAR".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            PermissionsTask.checkFileAndPhonePermission(((Activity) context), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startMokuStar(context);
                    }
                }
            });
            return;
        }
        //玩玩赚赚-热点追踪
        else if ("OPEN_WZINFORMATION".equals(modOpt)) {
            // Only the network is checked; with a connection this operation continues to the
            // generic dispatch below.
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
        }
        //玩玩赚赚-快速赚
        else if ("OPEN_QUICK_HAND_EARN".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            PermissionsTask.checkFileAndPhonePermission(((Activity) context), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startQuickHandEarn(context, params);
                    }
                }
            });
            return;
        }
        //玩玩赚赚-帮帮赚
        else if ("OPEN_HELPOTHER_EARN".equals(modOpt)) {
            // Unlike its neighbours this branch has no network check before asking for
            // permissions.
            PermissionsTask.checkFileAndPhonePermission(((Activity) context), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startHelpOtherSdk(context);
                    }
                }
            });

            return;
        }
        //开启玩家交流群
        else if ("OPEN_WANJIA_GROUP".equals(modOpt)) {
            // Only the network is checked; with a connection this operation continues to the
            // generic dispatch below.
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
        }
        //开启天造资讯赚钱
        else if ("OPEN_TIANZAONEWS_EARN".equals(modOpt)) {
            if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                if (l != null) {
                    l.onFail(modOpt, "无网络链接");
                }
                ToastUtils.toast(R.string.hzwz_tips_no_network);
                return;
            }
            startKanNewSdk(context);
            return;
        }

        // SDK type 0 sends every remaining operation to the single activity.
        if (ContentConfig.getWz_sdk_type() == 0) {
            startWzSingle(context, modOpt, params, l);
        } else {

            if (mQuickProcessores == null) {
                Log.e("JChan", " ______> " + "mQuickProcessores = null");
                return;
            }

            //先交给主Fragment的处理器，再交给其余处理器
            for (QuickProcessor processor : mQuickProcessores) {
                if (processor.isQuickMainFragment()) {
                    // toPage returns true when the processor handled the operation, which ends the
                    // search; if no processor handles it, nothing happens and the listener is not
                    // called.
                    boolean isHandle = processor.toPage(context, modOpt, params, l);
                    if (isHandle) return;
                }
            }
            for (QuickProcessor processor : mQuickProcessores) {
                if (!processor.isQuickMainFragment()) {
                    boolean isHandle = processor.toPage(context, modOpt, params, l);
                    if (isHandle) return;
                }
            }
        }
    }

    /**
     * 天造资讯SDK
     */
    public void startKanNewSdk(Context context) {
        // An empty chUuid returns silently, an empty app key shows a toast, and any exception is
        // printed and swallowed.
        try {
            Log.e("pgaipcstartkannewsdk", "KanNewsSDK.startKanNewActivity--->" + context.getClass().getName());
            String chuuid = MineInfoDispatcher.getInstance().getMinInfo().getChUuid();
            String appkey = ContentConfig.mTTConfigBean.getKanNewsConfig().getAppKey();
            if (TextUtils.isEmpty(chuuid)) {
                return;
            }

            if (TextUtils.isEmpty(appkey)) {
                ToastUtils.toast("参数异常!!!");
                return;
            }
            Activity at;
            // A non-Activity context is replaced by the top activity, and the SDK receives the
            // original context only when there is none.
            if (context instanceof Activity) {
                at = (Activity) context;
            } else {
                at = ActivityLifecycleUtils.getInstance().getTopActivity();
            }
            KanNewsSDK.getInstance().startKanNewActivity(at == null ? context : at, chuuid, appkey, "浏览赚", false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 帮帮赚
     */
    private void startHelpOtherSdk(Context context) {
        try {
            // Both display prefixes are stripped from the stored id in place before the SDK
            // starts.
            if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
                USERID = USERID.replace("游客ID：", "");
            }
            if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("会员ID：")) {
                USERID = USERID.replace("会员ID：", "");
            }
            if (TextUtils.isEmpty(USERID)) {
                Log.e("pgaipcquick", "用户名为空:" + USERID);
            }
            // The SDK is configured and installed on every launch, then started with the user's
            // chUuid and OAID.
            SDKManager.builder(((Activity) context).getApplication())
                    .setAppId(ContentConfig.mTTConfigBean.getHelpConfig().getAppId())
                    .setAppKey(ContentConfig.mTTConfigBean.getHelpConfig().getAppKey())
                    .setAppTitle("帮帮赚").install();
            SDKManager.get().startSDk(MineInfoDispatcher.getInstance().getMinInfo().getChUuid(), HZParameter.getOaid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 快速赚金
     */
    private void startQuickHandEarn(Context context, String params) {
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
            USERID = USERID.replace("游客ID：", "");
        }
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("会员ID：")) {
            USERID = USERID.replace("会员ID：", "");
        }
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        // A missing ratio or a userExt of 0 is only logged and the SDK is not opened.
        if (dynamic == null || dynamic.getAppIn() == null || dynamic.getAppIn().getKsMoney() == null || dynamic.getAppIn().getKsMoney().getUserExt() == 0f) {
            Log.e("pgaipcks","比例异常--->");
        }else {
            // params holds the activity type as an integer; empty or non-numeric params keep the
            // default 1.
            int activtyType = 1;
            if (!TextUtils.isEmpty(params)) {
                try {
                    activtyType = Integer.parseInt(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The SDK is initialized again on every launch with the current user id, type, ratio
            // and extUuid, then opened from the given context.
            ShortVideoSdk.getInstance(((Activity) context).getApplication()).init(QuickManager.getUSERID(), activtyType, dynamic.getAppIn().getKsMoney().getUserExt(), MineInfoDispatcher.getInstance().getMinInfo().getExtUuid(), 1);
            ShortVideoSdk.getInstance(((Activity) context).getApplication()).open(context);
        }

    }

    private void startEarnSDK() {
        // Inside the task app itself an event asks the app to open its earning screen; elsewhere
        // the installed task app is launched, and if it is absent the same event is posted.
        if ("com.hzappwz.task".equals(AppUtils.getAppPackageName())) {
            EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getGo_earm_sdk_key());
        } else if (AppUtils.isInstallApp("com.hzappwz.task")) {
            AppUtils.launchApp("com.hzappwz.task");
        } else {
            Log.e("pgaipc665", "--->" + ContentConfig.mBaseFinalBean.getEventBusTag().getGo_earm_sdk_key());
            EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getGo_earm_sdk_key());
            Log.e("pgaipc665", "--->" + ContentConfig.mBaseFinalBean.getEventBusTag().getGo_earm_sdk_key() + " --->");

        }
    }

    /**
     * 轻松赚
     */
    private void startCheerfulEarn(Context context) {
        // openType 1 opens the H5 task list with the given title.
        startCheerfulEarn(context, 1, "轻松赚");
    }

    /**
     * True once a launch has gone through without an exception; reset when the user id differs
     * from the one that last completed init.
     */
    private boolean hasInitCheerfulEarn = false;

    /**
     * 轻松赚
     */
    private void startCheerfulEarn(Context context, int openType, String titleName) {
        try {
            if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
                USERID = USERID.replace("游客ID：", "");
            }
            if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("会员ID：")) {
                USERID = USERID.replace("会员ID：", "");
            }
            // A different user since the last successful init forces a new init so the SDK is tied
            // to the current id.
            if (hasInitCheerfulEarn && !USERID.equals(OLDUSERID)) {
                hasInitCheerfulEarn = false;
            }
            if (!hasInitCheerfulEarn) {
                Log.e("pgaipccheerfulearn", "startCheerfulEarn --> USERID " + USERID + " brand-->" + Build.BRAND);
                // Missing cid or key values are only logged; the init below is still attempted.
                if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getCheerfulearn().getCid())) {
                    Log.e("pgaipccheerfulearn", "轻松赚初始化失败cid：" + ContentConfig.mTTConfigBean.getCheerfulearn().getCid());
                }
                if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getCheerfulearn().getKey())) {
                    Log.e("pgaipccheerfulearn", "轻松赚初始化失败key：" + ContentConfig.mTTConfigBean.getCheerfulearn().getKey());
                }
                // Device and app details are sent to the SDK as a JSON extension parameter.
                Map<String, String> map = new HashMap<>();
                map.put("appId", WZParameterUtils.getAppid());
                map.put("appVersionCode", "" + AppUtils.getAppVersionCode());
                map.put("appVersionName", AppUtils.getAppVersionName());
                map.put("cid", HZParameter.getChannelId());
                map.put("brand", Build.BRAND);
                map.put("model", DeviceUtils.getDeviceModel());
                map.put("osVersionCode", "" + HZParameter.getSDKVersionCode());
                map.put("osVersionName", "" + HZParameter.getSDKVersionName());
                map.put("memberId", HZParameter.getMemberId());
                map.put("domainName", ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain());
                String deviceId = HZParameter.getDeviceId();
                map.put("deviceId", deviceId);
                String mExtensionParam = GsonUtils.toJson(map);
                Log.e("pgaipccheerfulearn", map.toString());
                // A fixed error JSON is sent if serialization produced an empty string.
                AdManager.getInstance(context).init(context, ContentConfig.mTTConfigBean.getCheerfulearn().getCid(), USERID, ContentConfig.mTTConfigBean.getCheerfulearn().getKey(), deviceId, TextUtils.isEmpty(mExtensionParam) ? "{\"error\":1000}" : mExtensionParam, new CommonCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        Log.e("pgaipccheerfulearn", "onSuccess:" + USERID + " -- " + Build.BRAND + " -- " + message);
                        // Remembers which user completed init, so the check above can detect a
                        // later user change.
                        OLDUSERID = USERID;
                        // openType 1 opens the H5 task list with the given title and 9 opens the
                        // news-earning page; any other value only initializes.
                        if (openType == 1) {
                            AdManager.getInstance(context).openH5Task(((Activity) context), openType);
                            AdManager.getInstance(context).setH5Title(titleName);
                        } else if (openType == 9) {
                            AdManager.getInstance(context).openNewsEarn(((Activity) context), openType);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Log.e("pgaipccheerfulearn", "onFailure:" + USERID + " -- " + errorMsg);
                    }
                });
            } else {
                Log.e("pgaipccheerfulearn", "openH5Task:" + USERID + " -- ");
                if (openType == 1) {
                    AdManager.getInstance(context).openH5Task(((Activity) context), openType);
                    AdManager.getInstance(context).setH5Title(titleName);
                } else if (openType == 9) {
                    AdManager.getInstance(context).openNewsEarn(((Activity) context), openType);
                    AdManager.getInstance(context).setH5Title(titleName);

                }
            }
            // The flag is set once init has been requested rather than in onSuccess, so a second
            // call before the callback takes the direct-open branch.
            hasInitCheerfulEarn = true;
        } catch (Exception e) {
            Log.e("pgaipccheerfulearn", "轻松赚初始化失败-->" + e);
            e.printStackTrace();
        }
    }

    /*
     * 玩玩赚赚SDK
     */
    private void startIbxSdk(Context context) {
        try {
            // Missing key or secret values are only logged; init is still attempted and errors are
            // caught below.
            if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getIbxconfig().getAppkey())) {
                Log.e("pgaipc668", "玩赚赏金初始化失败appkey：" + ContentConfig.mTTConfigBean.getIbxconfig().getAppkey());
            }
            if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getIbxconfig().getAppsecret())) {
                Log.e("pgaipc668", "玩赚赏金初始化失败Appsecret：" + ContentConfig.mTTConfigBean.getIbxconfig().getAppsecret());
            }


            // The application context is cast to Application, which the SDK init takes, before
            // starting from the activity.
            IBXSdk.getInstance().init((Application) (context.getApplicationContext()), ContentConfig.mTTConfigBean.getIbxconfig().getAppkey(), MineInfoDispatcher.getInstance().getMinInfo().getChUuid(), HZParameter.getDeviceId(), ContentConfig.mTTConfigBean.getIbxconfig().getAppsecret()).setHighCostState(true);
            IBXSdk.getInstance().start(((Activity) context));
        } catch (Exception e) {
            Log.e("pgaipc668", "" + e);
            e.printStackTrace();
        }

    }

    /*
     * 疯狂赚
     */
    private void startMokuStar(Context context) {
        if (!TextUtils.isEmpty(USERID) && -1 != USERID.indexOf("游客ID：")) {
            USERID = USERID.replace("游客ID：", "");
        }
        if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getFrenziedearn().getAppId())) {
            Log.e("pgaipc668", "疯狂赚初始化失败appkey：" + ContentConfig.mTTConfigBean.getFrenziedearn().getAppId());
        }
        if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret())) {
            Log.e("pgaipc668", "疯狂赚初始化失败Appsecret：" + ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret());
        }
        String oaid = HZParameter.getOaid();
        String imei = HZParameter.getImei1(context);

        // At least one of OAID or IMEI must be available; if both are empty the SDK is not
        // started.
        if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(imei)) {
            return;
        }

        // Options carry the user id, app credentials, device ids and the colours and title of the
        // SDK's pages.
        final MokuOptions options = new MokuOptions();
        options.putString("userId", USERID);
        options.putString("appId",ContentConfig.mTTConfigBean.getFrenziedearn().getAppId());
        options.putString("appSecret",ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret());
        options.putString("oaid",oaid);
        options.putString("imei",imei);
        options.putInteger("cutInType", 0);
        options.putString("titleText", "疯狂赚");
        options.putString("titleColor", "#FE6730");
        options.putString("statusBarColor", "#FE6730");
        options.putString("tabIndicatorColor", "#FE6730");
        options.putString("titleBackColor", "#ffffff");
        options.putString("titleTextColor", "#ffffff");
        options.putString("tabTextColor", "#484D52");
        options.putString("tabSelectedTextColor", "#000000");
        options.putString("tabBackgroundColor", "#ffffff");
        options.putString("wxAppId", "xxxxxxxxxxxxxxxxxxxxxxxx");
        try {
            MokuHelper.startSdk(context.getApplicationContext(), options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is appended to a percent-encoded group URL; returns true when an activity handled
     * the intent and false, with a toast, when none could.
     */
    public boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
            return false;
        }
    }

    private static void startQQ(Context context, String qq) {
        // Only a numeric QQ number is accepted; anything else returns silently.
        if (!RegexUtils.isNumeric(qq)) {
            return;
        }
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * The WeChat API is created with the app id from the login config; any exception shows a toast
     * asking the user to install or update WeChat.
     */
    public static void startWxMiniProgram(Context context, String originalId, String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, HZWzLogin.getUmConfig().wechat.appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originalId;
            req.path = path;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
        }
    }

    /**
     * Maps login results to the listener: success reports onSuccess, while staying a visitor and
     * cancelling both report onFail with the cancel text.
     */
    private void bindPhone(Activity activity, OnQuicklistener l) {
        HZWzLogin.login(activity, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onVisitor() {
                if (l == null) {
                    return;
                }
                l.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }

            @Override
            public void onSuccess() {
                if (l == null) {
                    return;
                }
                l.onSuccess("OPERATE_BIND_PHONE");
            }

            @Override
            public void onFail(String failMsg) {
                if (l == null) {
                    return;
                }
                l.onFail("OPERATE_BIND_PHONE", failMsg);
            }

            @Override
            public void onCancel() {
                if (l == null) {
                    return;
                }
                l.onFail("OPERATE_BIND_PHONE", ResUtils.getString(R.string.hzwz_text_cancel));
            }
        });
    }

    /**
     * onLoginSuccess only refreshes the user info; onAuthSuccess notifies the listener first and
     * then refreshes, so with a null listener it returns before refreshing.
     */
    private void bindWechat(Activity activity, OnQuicklistener l) {
        HZWzLogin.loginAuth(activity, new HZWzLogin.OnLoginAuthListener() {
            @Override
            public void onLoginSuccess() {
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }

            @Override
            public void onAuthSuccess() {
                if (l == null) {
                    return;
                }
                l.onSuccess("OPERATE_BIND_WECHAT");
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }

            @Override
            public void onCancel() {
                if (l == null) {
                    return;
                }
                l.onFail("OPERATE_BIND_WECHAT", ResUtils.getString(R.string.hzwz_text_bind_fail));
            }

            @Override
            public void onFail(String failMsg) {
                if (l == null) {
                    return;
                }
                l.onFail("OPERATE_BIND_WECHAT", failMsg);
            }
        });
    }

    /**
     * Share outcomes map to the listener; with a null listener the error and cancel toasts are not
     * shown either, because of the early return.
     */
    private void share(Activity activity, OnQuicklistener l) {
        ShareManager.INSTANCE.share(activity, ShareLoc.FUNC, new HZShareListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult() {
                if (l == null) {
                    return;
                }

                l.onSuccess("OPERATE_SHARE");
            }

            @Override
            public void onError(String errMsg) {
                if (l == null) {
                    return;
                }
                ToastUtils.toast("分享失败！", 0);
                l.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_failed));
            }

            @Override
            public void onCancel() {
                if (l == null) {
                    return;
                }
                ToastUtils.toast("取消分享！", 0);
                l.onFail("OPERATE_SHARE", ResUtils.getString(R.string.hzwz_tips_share_cancel));
            }
        });
    }


    /**
     * 重置动态配置数据
     *
     */
    public void resetDynamic() {
        // When the config is null the previous quotas are kept unchanged.
        dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            // getAppIn() is dereferenced directly, so a non-null config must carry its AppIn
            // section.
            rewardVideoNum = dynamicConfig.getAppIn().getWatchAndClickRVideoTaskNum();
            fullVideoNum = dynamicConfig.getAppIn().getWatchAndClickFVideoTaskNum();
        }
    }

    /**
     * 激励广告和全屏广告更替显示
     * 先播放 rewardVideoNum 次激励广告，再播放 fullVideoNum 次全屏广告，都播放完后重新计数
     *
     * @param check 值为1时不判断冷却时间，直接播放广告；否则距上次关闭的间隔需达到{@link #IntervalTime}
     */
    private void watchVideo(final Activity activity, String adPlace, final OnQuicklistener listener, int check, String taskId) {
        // Devices flagged by the risk check get a toast and a failure before any config or ad
        // work.
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "风控不展示广告");
            }
            return;
        }
        // The config is loaded lazily on first use and reused until resetDynamic runs again.
        if (dynamicConfig == null) {
            resetDynamic();
        }
        if (dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "动态配置为空");
            }
            return;
        }
        // 没有广告
        if (rewardVideoNum == 0 && fullVideoNum == 0) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "动态配置错误");
            }
            return;
        }
        // An ad cannot be shown on a destroyed activity, so the request fails before any dialog is
        // created.
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_WATCH_VIDEO", "activity已销毁");
            }
            return;
        }

        // Counters are persisted, so the rotation cycle survives restarts.
        int watchRVNum = (int) SPUtils.get(LOOP_WATCH_REWARD_NUM, 0);
        int watchFVNum = (int) SPUtils.get(LOOP_WATCH_FULL_NUM, 0);
        LogUtils.d("wzsdk db", "当前激励视频播放数：" + rewardVideoNum +
                "\n当前全屏视频播放数：" + fullVideoNum +
                "\n当前已播放激励视频数：" + watchRVNum +
                "\n当前已播放全屏视频数：" + watchFVNum + "\n");
        // Example with rewardVideoNum 3 and fullVideoNum 1: counters (0,0), (1,0) and (2,0) pick
        // rewarded, (3,0) picks full-screen, and (3,1) resets and retries; counters grow only when
        // an ad is shown or fails to show, so a load failure retries the same type.
        if (watchRVNum < rewardVideoNum) {    //选择激励视频
            LogUtils.d("wzsdk db 这是激励视频");
            long videoTime = getWatchVideoTime(taskId);
            LogUtils.d("wzsdk db", "冷却时间：" + IntervalTime + "====上一次任务激励视频关闭时间：" + videoTime);
            // check 1 skips the cooldown; otherwise, e.g. with IntervalTime 30000 and the task's
            // video closed 20000 ms ago, the request ends in the toast below without a listener
            // callback.
            if (check == 1 || (System.currentTimeMillis() - videoTime) >= IntervalTime) {
                // A request within 1500 ms of the last failure returns silently, without a dialog
                // or a listener callback.
                if (System.currentTimeMillis() - SPUtils.getLong(LOOP_LOADING_DIALOG_TIME, 0) < 1500) {
                    return;
                }
                adLoadingDialog = new AdLoadingDialog(activity, 1);
                adLoadingDialog.show();
                AdMutex.getInstance(true).showRewardVideo(activity, adPlace, new OnHZRewardVideoListener() {
                    @Override
                    public void onRewardVideoLoaded() {

                    }

                    @Override
                    public void onReward() {
                        if (listener != null) {
                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                        }
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo adSource) {
                        // The increment uses the count read before the ad was requested, not a
                        // fresh read.
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, watchRVNum + 1);
                        if (adLoadingDialog != null) {
                            adLoadingDialog.setProgress(100);
                        }
                        adp = adSource.getNetworkPlacementId();
                        ecpm = adSource.getEcpm();
                        adType = adSource.getAdType();
                        if (adSource.getNetworkType() != null) {
                            adProviderKey = adSource.getNetworkType().getName();
                        }
                        uuid = adSource.getUuid();
                        if (listener != null) {
                            listener.onRewardVideoShown(adSource);
                        }
                    }

                    @Override
                    public void onRewardVideoClicked() {

                    }

                    @Override
                    public void onRewardVideoLoadFailed(HZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                        if (adLoadingDialog != null) {
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onRewardVideoPlayError() {

                    }

                    @Override
                    public void onRewardVideoShowFailed(HZAdError adError) {
                        // A show failure still uses up a slot in the cycle, unlike a load failure,
                        // which leaves the counter unchanged.
                        SPUtils.put(LOOP_WATCH_REWARD_NUM, watchRVNum + 1);
                        if (adLoadingDialog != null) {
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onRewardVideoClosed() {
                        LogUtils.d("wzsdk db", "onRewardVideoClosed");
                        // The close time is stored under the same key getWatchVideoTime reads for
                        // this task id; an empty taskId records nothing.
                        if (!TextUtils.isEmpty(taskId)) {
                            if ("COOLING_DAILY_TASKS".equals(taskId)) {
                                SPUtils.put(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("ACHIEVEMENT_TASKS".equals(taskId)) {
                                SPUtils.put(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("SIGN_IN_TASKS".equals(taskId)) {
                                SPUtils.put(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("NEWCOMER_TASKS".equals(taskId)) {
                                SPUtils.put(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, System.currentTimeMillis());
                            } else if ("OPERATE_VOICE_RED_POCKET".equals(taskId)) {
                                SPUtils.put(LOOP_WATCH_VIDEO_RED_REWARD_TIME, System.currentTimeMillis());
                            } else {
                                SPUtils.putLong(LOOP_WATCH_REWARD_TIME + taskId, System.currentTimeMillis());
                            }
                        }
                        if (listener != null) {
                            listener.onVideoClose();
                        }
                    }

                    @Override
                    public void onRewardVideoPlayComplete() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                        }
                    }
                });
            } else {
                ToastUtils.toast("视频准备中，请稍后再试");
                LogUtils.d("wzsdk db", "视频准备中，请稍后再试");
            }
        } else if (watchFVNum < fullVideoNum) { //选择全屏视频
            LogUtils.d("wzsdk db 这是全屏视频");
            // The full-screen cooldown uses one shared timestamp and ignores taskId.
            long videoTime = (long) SPUtils.get(LOOP_WATCH_FUll_TIME, (long) 0);
            if (check == 1 || (System.currentTimeMillis() - videoTime) >= IntervalTime) {
                if (System.currentTimeMillis() - SPUtils.getLong(LOOP_LOADING_DIALOG_TIME, 0) < 1500) {
                    return;
                }
                adLoadingDialog = new AdLoadingDialog(activity, 1);
                adLoadingDialog.show();

                AdMutex.getInstance(true).showFullVideo(activity, adPlace, new OnHZFullVideoListener() {

                    @Override
                    public void onFullVideoShown(HZAdInfo adSource) {
                        SPUtils.put(LOOP_WATCH_FULL_NUM, watchFVNum + 1);
                        if (adLoadingDialog != null) {
                            adLoadingDialog.setProgress(100);
                        }
                    }

                    @Override
                    public void onFullVideoClicked() {

                    }

                    @Override
                    public void onFullVideoLoadFailed(HZAdError adError) {
                        if (listener != null) {
                            listener.onFail("OPERATE_WATCH_VIDEO", adError.getErrorMsg());
                        }
                        if (adLoadingDialog != null) {
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onFullVideoLoaded() {

                    }

                    @Override
                    public void onFullVideoError() {

                    }

                    @Override
                    public void onFullVideoShowFailed(HZAdError adError) {
                        SPUtils.put(LOOP_WATCH_FULL_NUM, watchFVNum + 1);
                        if (adLoadingDialog != null) {
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onFullVideoClosed() {
                        if (listener != null) {
                            listener.onVideoClose();
                        }
                        // Records the close for the full-screen cooldown and restarts the 1500 ms
                        // quiet window.
                        SPUtils.put(LOOP_WATCH_FUll_TIME, System.currentTimeMillis());
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onFullVideoStart() {

                    }

                    // Full-screen success is reported when playback ends, together with
                    // play-complete, rather than on reward verification.
                    @Override
                    public void onFullVideoEnd() {
                        if (listener != null) {
                            listener.onVideoPlayComplete();
                        }
                        if (listener != null) {
                            listener.onSuccess("OPERATE_WATCH_VIDEO");
                        }
                        SPUtils.putLong(LOOP_LOADING_DIALOG_TIME, System.currentTimeMillis());
                    }

                    @Override
                    public void onFullVideoRewardVerify() {

                    }

                    @Override
                    public void onFullVideoSkip() {

                    }
                });
            } else {
                ToastUtils.toast("视频准备中，请稍后再试");
            }
        } else {
            // Both quotas are used up: counters go back to 0, quotas are reloaded and the call
            // repeats; that call either fails on zero quotas or picks a video, so it recurses only
            // once.
            LogUtils.d("wzsdk db 重置视频");
            SPUtils.put(LOOP_WATCH_REWARD_NUM, 0);
            SPUtils.put(LOOP_WATCH_FULL_NUM, 0);
            resetDynamic();
            watchVideo(activity, adPlace, listener, check, taskId);
        }


    }

    /**
     * Maps a task id to its close-time key; an empty or null id returns 0, which makes any
     * cooldown check pass.
     */
    public long getWatchVideoTime(String TAG) {
        long videoTime = 0;
        if (!TextUtils.isEmpty(TAG)) {
            if ("COOLING_DAILY_TASKS".equals(TAG)) {
                LogUtils.d("wzsdk db", "COOLING_DAILY_TASKS");
                videoTime = (long) SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, (long) 0);
            } else if ("ACHIEVEMENT_TASKS".equals(TAG)) {
                LogUtils.d("wzsdk db", "ACHIEVEMENT_TASKS");
                videoTime = (long) SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, (long) 0);
            } else if ("SIGN_IN_TASKS".equals(TAG)) {
                LogUtils.d("wzsdk db", "SIGN_IN_TASKS");
                videoTime = (long) SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, (long) 0);
            } else if ("NEWCOMER_TASKS".equals(TAG)) {
                LogUtils.d("wzsdk db", "NEWCOMER_TASKS");
                videoTime = (long) SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, (long) 0);
            } else if ("OPERATE_VOICE_RED_POCKET".equals(TAG)) {
                videoTime = (long) SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, (long) 0);
            } else {
                videoTime = SPUtils.getLong(LOOP_WATCH_REWARD_TIME + TAG, (long) 0);
            }
        }

        // These lines only log the stored times of the named tasks and do not affect the result.
        LogUtils.d("wzsdk db", "COOLING_DAILY_TASKS:" + SPUtils.get(LOOP_WATCH_COOLING_DAILY_TASKS_REWARD_TIME, (long) 0));
        LogUtils.d("wzsdk db", "ACHIEVEMENT_TASKS:" + SPUtils.get(LOOP_WATCH_ACHIEVEMENT_TASKS_REWARD_TIME, (long) 0));
        LogUtils.d("wzsdk db", "SIGN_IN_TASKS:" + SPUtils.get(LOOP_WATCH_SIGN_IN_TASKS_REWARD_TIME, (long) 0));
        LogUtils.d("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_NEWCOMER_TASKS_REWARD_TIME, (long) 0));
        LogUtils.d("wzsdk db", "NEWCOMER_TASKS:" + SPUtils.get(LOOP_WATCH_VIDEO_RED_REWARD_TIME, (long) 0));

        return videoTime;
    }

    /**
     * 语音红包
     */
    private void watchVoiceVideo(final Activity activity, String adPlace, final OnQuicklistener listener) {

        // Unlike watchVideo there is no risk check and no bypass flag, and a cooldown refusal is
        // also reported through listener.onFail.
        if (dynamicConfig == null) {
            resetDynamic();
        }
        if (dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "动态配置为空");
            }
            return;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "activity已销毁");
            }
            return;
        }
        long videoTime = (long) SPUtils.get(LOOP_WATCH_VOICE_TIME, (long) 0);
        if ((System.currentTimeMillis() - videoTime) < IntervalTime) {
            ToastUtils.toast("视频准备中，请稍后再试");
            if (listener != null) {
                listener.onFail("OPERATE_VOICE_RED_POCKET", "视频准备中，请稍后再试");
            }
            return;
        }
        // Dialog type 2 is used for voice ads, while the video rotation uses type 1.
        adLoadingDialog = new AdLoadingDialog(activity, 2);
        adLoadingDialog.show();
        VoiceAd.getInstance().showAd(activity, adPlace, new OnHzVoiceAdListener() {
            @Override
            public void onVoiceAdLoaded(float v, int i, int i1) {

            }

            @Override
            public void onVoiceAdRewardVerify(String s, float v, int i) {
                if (listener != null) {
                    listener.onSuccess("OPERATE_VOICE_RED_POCKET");
                }
            }

            @Override
            public void onVoiceAdShown(HZAdInfo adSource) {

                if (adLoadingDialog != null) {
                    adLoadingDialog.setProgress(100);
                }
            }

            @Override
            public void onVoiceAdLoadFailed(HZAdError adError) {
                if (listener != null) {
                    // The error code is passed, not the message the other ad flows send.
                    listener.onFail("OPERATE_VOICE_RED_POCKET", adError.getErrorCode());
                }
                if (adLoadingDialog != null) {
                    adLoadingDialog.dismiss();
                    adLoadingDialog = null;
                }
            }

            @Override
            public void onVoiceAdShowFailed(HZAdError adError) {
                if (adLoadingDialog != null) {
                    adLoadingDialog.dismiss();
                    adLoadingDialog = null;
                }
            }

            @Override
            public void onVoiceAdClosed() {
                if (listener != null) {
                    listener.onVideoClose();
                }
                // The voice cooldown is measured from the close, so an ad that never closes does
                // not start it.
                SPUtils.put(LOOP_WATCH_VOICE_TIME, System.currentTimeMillis());
                if (adLoadingDialog != null) {
                    adLoadingDialog.dismiss();
                    adLoadingDialog = null;
                }
            }
        });
    }

    /**
     * 视频小说广告
     */
    private void watchNovelVideo(final Activity activity, String adPlace, final OnQuicklistener listener) {

        if (dynamicConfig == null) {
            resetDynamic();
        }
        if (dynamicConfig == null) {
            if (listener != null) {
                listener.onFail("OPERATE_NOVEL_VIDEO", "动态配置为空");
            }
            return;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                listener.onFail("OPERATE_NOVEL_VIDEO", "activity已销毁");
            }
            return;
        }
        long videoTime = (long) SPUtils.get(LOOP_WATCH_NOVEL_TIME, (long) 0);
        if ((System.currentTimeMillis() - videoTime) < IntervalTime) {
            ToastUtils.toast("视频准备中，请稍后再试");
            if (listener != null) {
                listener.onFail("OPERATE_NOVEL_VIDEO", "视频准备中，请稍后再试");
            }
            return;
        }

        // No loading dialog is shown for novel ads; failures and rewards go straight to the
        // listener.
        NovelAd.getInstance().showAd(activity, adPlace, new OnHzNovelAdListener() {
            @Override
            public void onNovelAdLoaded() {

            }

            @Override
            public void onNovelAdShown(HZAdInfo adSource) {

            }

            @Override
            public void onNovelAdShowFailed(HZAdError adError) {
                if (listener != null) {
                    listener.onFail("OPERATE_NOVEL_VIDEO", adError.getErrorMsg());
                }
            }

            @Override
            public void onNovelAdClick() {

            }

            @Override
            public void onNovelAdComplete() {

            }

            @Override
            public void onNovelAdRewardVerify() {
                if (listener != null) {
                    listener.onSuccess("OPERATE_NOVEL_VIDEO");
                }
            }

            @Override
            public void onNovelAdSkipped() {

            }

            @Override
            public void onNovelAdClosed() {
                if (listener != null) {
                    listener.onVideoClose();
                }
                SPUtils.put(LOOP_WATCH_NOVEL_TIME, System.currentTimeMillis());
            }

            @Override
            public void onNovelAdLoadFailed(HZAdError adError) {
                if (listener != null) {
                    listener.onFail("OPERATE_NOVEL_VIDEO", adError.getErrorMsg());
                }
            }
        });
    }

    /**
     * Meant to be called from the host's onResume: it acts only after the notification settings
     * were opened, clears that flag, and if notifications are now enabled sends the event to the
     * last stored listener and reports the permission.
     */
    public void onResume() {
        if (PermissionsTask.isIsOpenNotification()) {
            PermissionsTask.setIsOpenNotification(false);
            if (NotificationManagerCompat.from(XUtil.getContext()).areNotificationsEnabled()) {
                DataApi.getInstance().addEventAction(11, "PLAT_NOTICE_POWER", new IEventListener() {
                    @Override
                    public void onSuccess(String val) {
                        if (mListener == null) {
                            return;
                        }
                        mListener.onSuccess("OPEN_NOTIFICATION");
                        PermissionsTask.setIsOpenNotification(false);
                    }

                    @Override
                    public void onFail(String err) {
                        PermissionsTask.setIsOpenNotification(false);
                    }

                });

                PermissionsTask.report("PLAT_NOTICE_POWER", new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        // The flag is stored only when the server reports no error, so a failed
                        // report can be sent again later.
                        if (!bean.getError()) {
                            SPUtils.putBoolean("notification_key", true);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }

                });
            }
        }
    }


    /**
     * Callbacks identify the operation by its modOpt string; onRewardVideoShown is only called
     * from the rewarded-video path of watchVideo.
     */
    public interface OnQuicklistener {

        void onSuccess(String modeOpt);

        void onFail(String modeOpt, String err);

        void onVideoPlayComplete();

        void onVideoClose();

        /**
         * 激励广告展示监听
         */
        void onRewardVideoShown(HZAdInfo adSource);
    }

}
