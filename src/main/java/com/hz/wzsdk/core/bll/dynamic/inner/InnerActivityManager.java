/*
 * Schedules rotating top-of-screen notices for tasks, the novice red packet, sign-in and marketing
 * activities, and reacts to what the user does with them. A singleton keeps one RxTimerUtils
 * countdown. When the countdown ends, showNotice runs if AppEventManager is idle; otherwise a
 * TOP_NOTICE event is queued. showNotice picks the next configured scheme that is not muted for
 * today, fetches its data through TaskNoticeWindowPresenter and shows a window. Closing or acting
 * on that window calls startNextTimer, which arms the next countdown. The day's shown count and
 * the rotation index are stored under keys prefixed with the current date, so both start from zero
 * each day.
 */
package com.hz.wzsdk.core.bll.dynamic.inner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.presenter.TaskNoticeWindowPresenter;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.ui.window.ActivityNoticeWindow;
import com.hz.wzsdk.core.ui.window.TaskNoticeWindow;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 活动通知事件管理类
 */
public class InnerActivityManager implements LifecycleObserver {
    private static final String TAG = "puppy";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile InnerActivityManager mInstance;

    //活动通知弹窗
    private ActivityNoticeWindow mNoticeWindow;

    //任务弹窗
    private TaskNoticeWindow mTaskNoticeWindow;

    //开启计时器的activity上下文
    private WeakReference<Activity> mActivity;

    /**
     * Countdown length in milliseconds between notices, copied from the remote config. Zero makes
     * startTimer refuse to arm, which turns notices off.
     */
    private long intervalTime; //间隔时间
    /**
     * Zero means no daily cap. Otherwise startTimer stops once point reaches it, e.g. with a limit
     * of 5, the sixth round is never armed.
     */
    private int dailyLimit; //日限额
    /**
     * Scheme number of the notice chosen last by showNotice. saveTodayNotShow and
     * NoticeIndex.getOpt read this field, not a parameter, so window callbacks act on whichever
     * scheme was selected most recently.
     */
    private int schemeNum; //通知序号
    /**
     * Display duration in milliseconds passed to the windows. showActivityNotice replaces a value
     * of zero or less with 5000; the task windows receive it unchanged.
     */
    private int showTime; //弹窗显示时间（毫秒）

    /**
     * The single shared countdown. onPause pauses it and onResume reads getCtTime to continue with
     * the remaining time.
     */
    private final RxTimerUtils rxTimer;

    /**
     * SharedPreferences keys for the per-day count of videos watched from task notices and the
     * time that count was last reset.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";

    /**
     * True whenever no countdown of this class is armed. startTimer arms only from this state,
     * which keeps at most one countdown pending.
     */
    private boolean isStopTimer = true; //计时器是否停止
    /**
     * Set when the user opens an activity from a notice. While true, startTimer, onResume and
     * onDynamicChange do not arm a countdown. startNextTimer clears it.
     */
    private boolean isInActivity = false; //是否处于活动中

    /**
     * Notices shown today. It is loaded from and saved to a date-prefixed key, and it is only
     * incremented when a window is actually built.
     */
    private int point = 0; //记录当前已弹窗展示次数
    /**
     * Position in topicSchemes of the next scheme to try. Each shown notice and each skipped or
     * failed scheme moves it forward modulo totalNum.
     */
    private int index = 0; //通知弹窗顺序标记
    /**
     * Replaced with topicSchemes.size() whenever a valid config is applied. It is the modulus for
     * every index step.
     */
    private int totalNum = 8; //通知总个数
    /**
     * Ordered scheme list from the config. showNotice walks it starting at index.
     */
    private List<NewDynamicConfig.TopicScheme> topicSchemes = new ArrayList<>();
    /**
     * Set by showNotice and cleared by startTimer. startNextTimer uses it to tell a finished
     * notice round apart from a countdown that is still running.
     */
    private boolean showFlag = false;
    /**
     * Number of showNotice calls since the last startTimer. Failed fetches call showNotice again,
     * so this bounds the chain. With 3 schemes, the fourth call in one round gives up.
     */
    private int triedNum = 0; //本轮已尝试的通知个数

    /**
     * Registers with EventBus right away, so config updates and string events reach this instance
     * from its first use. It also loads today's stored count and index.
     */
    private InnerActivityManager() {
        rxTimer = RxTimerUtils.get();
        EventBus.getDefault().register(this);
        getNewLimitAndIndexData();
    }

    /**
     * Lazily creates the one instance. The second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static InnerActivityManager getInstance() {
        if (mInstance == null) {
            synchronized (InnerActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new InnerActivityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds keys from today's date text followed by a hyphen and a constant suffix. On a new day
     * those keys are absent, so point and index fall back to 0.
     */
    private void getNewLimitAndIndexData() {
        String today = DateUtils.millis2String(System.currentTimeMillis(), DateUtils.yyyyMMdd.get()) + "-";
        point = SPUtils.getInt(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_total_num(), 0);
        index = SPUtils.getInt(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_index(), 0);
    }

    /**
     * Must build keys exactly as getNewLimitAndIndexData does, or the values written here would
     * never be read back.
     */
    private void saveNewLimitAndIndexData() {
        String today = DateUtils.millis2String(System.currentTimeMillis(), DateUtils.yyyyMMdd.get()) + "-";
        SPUtils.putInt(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_total_num(), point);
        SPUtils.putInt(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_index(), index);
    }

    //判断是否今日不展示了
    private boolean todayNotShow(int index) {
        // The key combines the date, a prefix and the scheme number. It reads true only after
        // saveTodayNotShow ran for that scheme on the same day.
        String today = DateUtils.millis2String(System.currentTimeMillis(), DateUtils.yyyyMMdd.get()) + "-";
        return SPUtils.getBoolean(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_prefix() + index, false);
    }

    /**
     * Mutes the current schemeNum for the rest of today. The key's date prefix makes the mute
     * lapse at midnight without any cleanup.
     */
    public void saveTodayNotShow() {
        String today = DateUtils.millis2String(System.currentTimeMillis(), DateUtils.yyyyMMdd.get()) + "-";
        SPUtils.putBoolean(today + ContentConfig.mBaseFinalBean.getSpConstants().getSp_activity_prefix() + schemeNum, true);
    }

    /**
     * Rejects a null anywhere along the config chain, an empty scheme list or a remind time of
     * zero or less. Callers rely on this check so that totalNum is never 0 when used as a modulus.
     */
    private boolean checkNoticeConfig(NewDynamicConfig config) {
        if (config == null || config.getAppIn() == null || config.getAppIn().getActivitynotificationbar() == null
                || config.getAppIn().getActivitynotificationbar().getTopicScheme() == null
                || config.getAppIn().getActivitynotificationbar().getTopicScheme().isEmpty()
                || config.getAppIn().getActivitynotificationbar().getActivityNotificationBarRemindTime() <= 0) {
            return false;
        }
        return true;
    }

    //定时计时开启
    public synchronized void startTimer(Activity activity, long time) {
        // Cleared at the start of every call, so a later startNextTimer sees no pending shown
        // notice.
        showFlag = false;
        // A countdown is already armed. Leaving here keeps exactly one countdown pending.
        if (!isStopTimer) {
            return;
        }
        // The user is inside an activity opened from a notice. Scheduling resumes through
        // startNextTimer when that activity reports closing or failing.
        if (isInActivity) {
            return;
        }
        // Replaces the held activity only when the old one is gone or finishing. If there is also
        // no new activity, everything stops and the call returns.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            if (activity == null) {
                LogUtils.e(TAG, "顶部通知===>startTimer()->mActivity为null");
                isStopTimer = true;
                if (rxTimer != null) {
                    rxTimer.cancel();
                }
                return;
            }
            mActivity = new WeakReference<>(activity);
        }

        // Reloads point and index, so a date change since the last round resets the daily count to
        // 0.
        getNewLimitAndIndexData();

        //没有开启时间和次数超过日限额，则不进入
        if (intervalTime == 0 || (dailyLimit != 0 && point >= dailyLimit)) {
            // Reached when the interval is 0, or when a non-zero limit is met, e.g. limit 5 with
            // point 5. The countdown is cancelled and the stopped state is kept.
            LogUtils.e(TAG, "顶部通知===>达到日限");
            isStopTimer = true;
            if (rxTimer != null) {
                rxTimer.cancel();
            }
            return;
        }

        // The countdown is now pending. triedNum restarts at 0 so that this round may try every
        // scheme.
        isStopTimer = false;
        triedNum = 0;
        LogUtils.e(TAG, "顶部通知===>startTimer()->本轮通知时间" + time);

        // Counts down the given milliseconds. Only onComplete matters here; the ticks are ignored.
        rxTimer.countdown(time, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                // While another app event is active, the notice is queued as TOP_NOTICE in
                // AppEventManager instead of being shown on top of it.
                if (AppEventManager.INSTANCE.isIdle()) {
                    LogUtils.e(TAG, "顶部通知===>当前空闲状态，展示通知");
                    showNotice();
                } else {
                    LogUtils.e(TAG, "顶部通知===>当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                    AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.TOP_NOTICE);
                }
            }

            @Override
            public void doNext(long number) {

            }
        });
    }

    //第一次定时计时开启
    public synchronized void startFirstTimer(Activity activity) {
        // Observing the activity lifecycle makes onPause and onResume pause and resume the
        // countdown. Activities that are not AppCompatActivity get no such hooks.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(this);
        }
        // If the held activity is gone, any running countdown belongs to it, so the countdown is
        // cancelled and the state is reset to stopped before starting again.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            isStopTimer = true;
            if (rxTimer != null) {
                rxTimer.cancel();
            }
        }
        if (!isStopTimer) {
            return;
        }

        // Applies the current remote config before the first countdown. An invalid config stops
        // everything without arming.
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (! checkNoticeConfig(config)) {
            isStopTimer = true;
            if (rxTimer != null) {
                rxTimer.cancel();
            }
            return;
        }
        topicSchemes = config.getAppIn().getActivitynotificationbar().getTopicScheme();
        totalNum = topicSchemes.size();
        // The stored index may come from a longer list, e.g. a saved index of 5 with 3 schemes
        // now. It is reset to 0 and saved.
        if (index >= totalNum) {
            index = 0;
            saveNewLimitAndIndexData();
        }

        // Copies the interval, daily limit and display time that later calls to startTimer and the
        // window builders rely on.
        intervalTime = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarRemindTime(); //间隔时间
        dailyLimit = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarMaxNum();
        showTime = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarTime();

        LogUtils.e(TAG, "顶部通知===>初始化启动: 间隔时间" + intervalTime + " 弹窗日限:" + dailyLimit);

        //没有开启时间和次数超过日限额，则不进入
        if (intervalTime == 0 || (dailyLimit != 0 && point >= dailyLimit)) {
            // Same guard as in startTimer, checked here before the first delay is armed.
            LogUtils.e(TAG, "顶部通知===>达到日限");
            isStopTimer = true;
            if (rxTimer != null) {
                rxTimer.cancel();
            }
            return;
        }
        // The first notice waits 2 * 60 * 1000 = 120000 ms rather than intervalTime. Later rounds
        // use intervalTime through startNextTimer.
        startTimer(activity, 2 * 60 * 1000);//首次延后2分钟才开启弹窗
    }

    /**
     * Runs when a countdown ends while idle, and again from each fetch callback that skips a
     * scheme. Each of those callbacks moves index forward before calling back in.
     */
    public void showNotice() {
        showFlag = true;
        // Marks the app as busy with a top notice. The failure path below and the window close
        // paths set it back to IDLE.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.TOP_NOTICE);
        LogUtils.e(TAG, "顶部通知===>显示通知");
        LogUtils.e(TAG, "顶部通知===>当前弹窗总次数：" + point + "，当前顺序：" + index);
        boolean hasNotice = false;//通知序号的可展示标记
        // The scan starts at the saved index and walks once round the whole list, wrapping to the start.
        // Schemes muted for today are skipped, and index moves past each one (modulo totalNum). If
        // nothing is showable, the timer stays stopped and the status goes back to IDLE, so no
        // further notice is scheduled until something calls startTimer again.
        for (int i = 0; i < totalNum; i++) {
            NewDynamicConfig.TopicScheme scheme = topicSchemes.get(index);
            if (todayNotShow(scheme.getSchemeNum())) {
                index = (index + 1) % totalNum;
                continue;
            } else {
                schemeNum = scheme.getSchemeNum();
                hasNotice = true;
                break;
            }
        }
        // Counts every attempt, including recursive ones after a failed fetch. It is reset only by
        // startTimer.
        triedNum++;
        // Gives up when nothing is showable or the round has already tried every scheme, e.g. the
        // fourth call with totalNum 3. The countdown has already ended, so nothing is re-armed
        // here.
        if (! hasNotice || triedNum > totalNum) {
            LogUtils.e(TAG, "顶部通知===>没有可展示的通知");
            isStopTimer = true;
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        LogUtils.e(TAG, "顶部通知===>index: " + index + ", 最终通知序号: " + schemeNum);
        //每日任务
        if (schemeNum == NoticeIndex.Daily_Task.index) {
            showDailyTaskNotice();
        }
        // 成就任务
        else if (schemeNum == NoticeIndex.Achieve_Task.index) {
            showAchieveTaskNotice();
        }
        // 新人红包
        else if (schemeNum == NoticeIndex.Newer_Task.index) {
            showNewerTaskNotice();
        }
        //签到任务通知
        else if (schemeNum == NoticeIndex.Sign_Task.index) {
            showSignTaskNotice();
        }
        // 活动通知
        else {
            showActivityNotice();
        }
    }

    //每日任务通知
    private void showDailyTaskNotice() {
        // Type 1 asks the presenter for a daily task. A null result means the request failed or
        // there is nothing to show.
        TaskNoticeWindowPresenter.getInstance().getDailyOrAchieveTaskList(1, new Function1<DailyOrAchieveBean, Unit>() {
            @Override
            public Unit invoke(DailyOrAchieveBean dailyOrAchieveBean) {
                if (dailyOrAchieveBean == null) {
                    LogUtils.e(TAG, "顶部通知===>每日任务请求失败或没有可通知的任务");
                    // A failed fetch moves to the next scheme without counting toward the daily
                    // limit and without muting this scheme.
                    index = (index + 1) % totalNum;
                    saveNewLimitAndIndexData();
                    showNotice();
                } else {
                    // The notice counts toward the daily limit as soon as the window is built. The
                    // index is also saved before showing, so a crash cannot replay the same
                    // scheme.
                    point++;
                    index = (index + 1) % totalNum;
                    saveNewLimitAndIndexData();
                    mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                    // The last argument is true when status is 2, the same status for which
                    // onBtnClick claims a reward instead of running the task.
                    mTaskNoticeWindow.setData(R.drawable.ic_daily_corner, dailyOrAchieveBean.getIconUrl(), dailyOrAchieveBean.getTitle(),
                            dailyOrAchieveBean.getDesc(), dailyOrAchieveBean.getFinishNumNew(), dailyOrAchieveBean.getTotalNumNew(), dailyOrAchieveBean.getStatus() == 2);
                    mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                        @Override
                        public void onNotNoticeClick() {
                            LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                            // Mutes this scheme for today, then re-arms the normal interval.
                            saveTodayNotShow();
                            startNextTimer();
                        }

                        @Override
                        public void onBgClick() {
                            LogUtils.e(TAG, "顶部通知===>onBgClick");
                            // Opens the page tied to the scheme number. The daily task maps to
                            // TO_EARN; a null or empty opt only re-arms.
                            String opt = NoticeIndex.getOpt(schemeNum);
                            if (!TextUtils.isEmpty(opt)) {
                                QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                            }
                            startNextTimer();
                        }

                        @Override
                        public void onBtnClick() {
                            // Status 1 means the task still has to be done, and status 2 means a
                            // reward can be claimed. Other statuses do nothing and keep the window
                            // open.
                            switch (dailyOrAchieveBean.getStatus()) {
                                case 1:
                                    // For a product whose package is installed, the app is
                                    // launched directly. The window closes and the timer re-arms,
                                    // skipping handleTaskListAction.
                                    if (TextUtils.equals(dailyOrAchieveBean.getFuncOpt(), "PRODUCT_DETAIL")) {
                                        if (!TextUtils.isEmpty(dailyOrAchieveBean.getTargetAppPackageName())) {
                                            if (AppUtils.isInstallApp(dailyOrAchieveBean.getTargetAppPackageName())) {
                                                AppUtils.launchApp(dailyOrAchieveBean.getTargetAppPackageName());
                                                mTaskNoticeWindow.remove();
                                                startNextTimer();
                                                return;
                                            }
                                        }
                                    }
                                    // Records a detail-page entry for the target app id before
                                    // handing the task to handleTaskListAction.
                                    if ("PRODUCT_DETAIL".equals(dailyOrAchieveBean.getFuncOpt())){
                                        PutStatHelper.get().enterToDetail(dailyOrAchieveBean.getTargetAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_TOP_NOTICE_WINDOW.index);

                                    }
                                    // from 3 marks a daily task for handleTaskListAction, which
                                    // applies its video-limit and refresh handling. increase is 0.
                                    handleTaskListAction(dailyOrAchieveBean.getFuncType(), dailyOrAchieveBean.getFuncOpt(),
                                            dailyOrAchieveBean.getFuncParam(), dailyOrAchieveBean.getTaskKey(), 3, 0);
                                    break;
                                case 2:
                                    // When risk control disables daily tasks, a toast is shown and
                                    // the window stays open without a claim.
                                    if (RiskManager.getInstance().dailyTaskDisable()) {
                                        ToastUtils.toast("此设备异常，无法领取奖励");
                                        return;
                                    }
                                    // The claim parameter is the configured TASK reward key, a
                                    // '#', then the task id.
                                    showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + dailyOrAchieveBean.getTaskId());
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {
                            LogUtils.e(TAG, "顶部通知===>onDismiss");
                            // Any dismissal re-arms. startNextTimer ignores the call if a
                            // countdown is already running and no notice was shown since.
                            startNextTimer();
                        }
                    });
                    mTaskNoticeWindow.show();
                }
                return null;
            }
        });
    }

    //成就任务通知
    private void showAchieveTaskNotice() {
        // Same flow as the daily notice, with type 2 for achievement tasks and a different corner
        // icon.
        TaskNoticeWindowPresenter.getInstance().getDailyOrAchieveTaskList(2, new Function1<DailyOrAchieveBean, Unit>() {
            @Override
            public Unit invoke(DailyOrAchieveBean dailyOrAchieveBean) {
                // A failed fetch skips ahead without counting or muting, as in the daily notice.
                if (dailyOrAchieveBean == null) {
                    LogUtils.e(TAG, "顶部通知===>成就任务请求失败或没有可通知的任务");
                    index = (index + 1) % totalNum;
                    saveNewLimitAndIndexData();
                    showNotice();
                } else {
                    point++;
                    index = (index + 1) % totalNum;
                    saveNewLimitAndIndexData();
                    mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                    mTaskNoticeWindow.setData(R.drawable.ic_achieve_corner, dailyOrAchieveBean.getIconUrl(), dailyOrAchieveBean.getTitle(),
                            dailyOrAchieveBean.getDesc(), dailyOrAchieveBean.getFinishNumNew(), dailyOrAchieveBean.getTotalNumNew(), dailyOrAchieveBean.getStatus() == 2);
                    mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                        @Override
                        public void onNotNoticeClick() {
                            LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                            saveTodayNotShow();
                            startNextTimer();
                        }

                        @Override
                        public void onBgClick() {
                            String opt = NoticeIndex.getOpt(schemeNum);
                            if (!TextUtils.isEmpty(opt)) {
                                QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                            }
                            startNextTimer();
                        }

                        @Override
                        public void onBtnClick() {
                            // Status 1 runs the task and status 2 claims its reward, as in the
                            // daily notice.
                            switch (dailyOrAchieveBean.getStatus()) {
                                case 1:
                                    if (TextUtils.equals(dailyOrAchieveBean.getFuncOpt(), "PRODUCT_DETAIL")) {
                                        if (!TextUtils.isEmpty(dailyOrAchieveBean.getTargetAppPackageName())) {
                                            if (AppUtils.isInstallApp(dailyOrAchieveBean.getTargetAppPackageName())) {
                                                AppUtils.launchApp(dailyOrAchieveBean.getTargetAppPackageName());
                                                mTaskNoticeWindow.remove();
                                                startNextTimer();
                                                return;
                                            }
                                        }
                                    }
                                    if ("PRODUCT_DETAIL".equals(dailyOrAchieveBean.getFuncOpt())){
                                        PutStatHelper.get().enterToDetail(dailyOrAchieveBean.getTargetAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_TOP_NOTICE_WINDOW.index);

                                    }
                                    // from 2 marks an achievement task; handleTaskListAction
                                    // treats 2 and 3 alike.
                                    handleTaskListAction(dailyOrAchieveBean.getFuncType(), dailyOrAchieveBean.getFuncOpt(),
                                            dailyOrAchieveBean.getFuncParam(), dailyOrAchieveBean.getTaskKey(), 2, 0);
                                    break;
                                case 2:
                                    if (RiskManager.getInstance().dailyTaskDisable()) {
                                        ToastUtils.toast("此设备异常，无法领取奖励");
                                        return;
                                    }
                                    showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + dailyOrAchieveBean.getTaskId());
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {
                            LogUtils.e(TAG, "顶部通知===>onDismiss");
                            startNextTimer();
                        }
                    });
                    mTaskNoticeWindow.show();
                }
                return null;
            }
        });
    }

    /**
     * Shows the reward dialog for a claimable task. Only its dismissal closes the task window,
     * re-arms the timer and asks the earn pages to refresh.
     */
    private void showRewardNotice(String mReceiveParam) {
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), mReceiveParam, 2, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onDialogDismiss() {
                mTaskNoticeWindow.remove();
                startNextTimer();
                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_to_earn_data());
            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean bean) {
                // Returns true for every notice result.
                return true;
            }

            @Override
            public void onReward(BonusResultBean bean) {

            }
        });
    }

    //新人红包通知
    private void showNewerTaskNotice() {
        // When risk control disables the novice red packet, the scheme is skipped without counting
        // or muting, and the next one is tried.
        if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
            LogUtils.e(TAG, "顶部通知===>新人红包被风控不展示");
            index = (index + 1) % totalNum;
            saveNewLimitAndIndexData();
            showNotice();
            return;
        }

        // The presenter answers through exactly one of four callbacks: activity ended, request
        // failed, withdrawable balance, or pending novice task.
        TaskNoticeWindowPresenter.getInstance().getNoviceCfg(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // An ended activity mutes this scheme for today, so later rounds skip it without
                // another request.
                LogUtils.e(TAG, "顶部通知===>新人红包活动已结束");
                saveTodayNotShow();
                index = (index + 1) % totalNum;
                saveNewLimitAndIndexData();
                showNotice();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // A failed request only moves on. The scheme is tried again in a later round.
                LogUtils.e(TAG, "顶部通知===>新人红包活动配置请求失败");
                index = (index + 1) % totalNum;
                saveNewLimitAndIndexData();
                showNotice();
                return null;
            }
        }, new Function2<Float, Integer, Unit>() {
            @Override
            public Unit invoke(Float balance, Integer type) {
                // type 1 offers a withdrawal and any other type offers a deposit into the balance.
                // The button and description text follow that choice.
                point++;
                index = (index + 1) % totalNum;
                saveNewLimitAndIndexData();
                String btnTxt = type == 1 ? "提现" : "存入余额";
                String desc = type == 1 ? "新人红包可提现" + balance + "元" : "新人红包可存入余额" + balance + "元";
                mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                mTaskNoticeWindow.setData(R.drawable.ic_newer_corner, R.drawable.ic_red_pocket, "领取新人红包奖励~", desc, btnTxt);
                mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                    @Override
                    public void onNotNoticeClick() {
                        LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                        saveTodayNotShow();
                        startNextTimer();
                    }

                    @Override
                    public void onBgClick() {
                        String opt = NoticeIndex.getOpt(schemeNum);
                        if (!TextUtils.isEmpty(opt)) {
                            QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                        }
                        startNextTimer();
                    }

                    @Override
                    public void onBtnClick() {
                        // The risk check runs on every tap, so a blocked device keeps the window
                        // open and only sees a toast.
                        if (RiskManager.getInstance().newerTaskDisable()) {
                            ToastUtils.toast("此设备异常，不允许操作");
                            return;
                        }
                        // A withdrawal needs login and authorization first. withdrawal(1) runs
                        // only in onAuthSuccess; onLoginSuccess only refreshes user info.
                        if (type == 1) { //提现
                            HZWzLogin.OnLoginAuthListener listener = new HZWzLogin.OnLoginAuthListener() {
                                @Override
                                public void onLoginSuccess() {
                                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                }

                                @Override
                                public void onAuthSuccess() {
                                    TaskNoticeWindowPresenter.getInstance().withdrawal(1, balance, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            mTaskNoticeWindow.remove();
                                            startNextTimer();
                                            EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_newer_red_data());
                                            return null;
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtils.toast(message);
                                }

                                @Override
                                public void onCancel() {

                                }
                            };
                            LoginApi.getInstance().loginAndWxAuth(mActivity.get(), listener);
                        } else { //存入余额
                            // After the deposit succeeds, the scheme is muted for today before the
                            // window closes and the timer re-arms.
                            TaskNoticeWindowPresenter.getInstance().withdrawal(2, balance, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    saveTodayNotShow();
                                    mTaskNoticeWindow.remove();
                                    startNextTimer();
                                    EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_newer_red_data());
                                    return null;
                                }
                            });
                        }
                    }

                    @Override
                    public void onDismiss() {
                        LogUtils.e(TAG, "顶部通知===>onDismiss");
                        startNextTimer();
                    }
                });
                mTaskNoticeWindow.show();
                return null;
            }
        }, new Function1<NoviceCfgBean.Task, Unit>() {
            @Override
            public Unit invoke(NoviceCfgBean.Task task) {
                // A pending novice task is shown with its progress; status 2 marks it as
                // claimable.
                point++;
                index = (index + 1) % totalNum;
                saveNewLimitAndIndexData();
                mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                mTaskNoticeWindow.setData(R.drawable.ic_newer_corner, task.getIcon(), task.getTitle(), task.getDesc(), task.getFinishNum(),
                        task.getTotalNum(), task.getStatus() == 2);
                mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                    @Override
                    public void onNotNoticeClick() {
                        LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                        saveTodayNotShow();
                        startNextTimer();
                    }

                    @Override
                    public void onBgClick() {
                        String opt = NoticeIndex.getOpt(schemeNum);
                        if (!TextUtils.isEmpty(opt)) {
                            QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                        }
                        startNextTimer();
                    }

                    @Override
                    public void onBtnClick() {
                        switch (task.getStatus()) {
                            case 1:
                                if (TextUtils.equals(task.getFuncOpt(), "PRODUCT_DETAIL")) {
                                    if (!TextUtils.isEmpty(task.getTargetAppPackageName())) {
                                        if (AppUtils.isInstallApp(task.getTargetAppPackageName())) {
                                            AppUtils.launchApp(task.getTargetAppPackageName());
                                            mTaskNoticeWindow.remove();
                                            startNextTimer();
                                            return;
                                        }
                                    }
                                }
                                // funcParam is parsed as a product id for the stat. A non-numeric
                                // value is logged and skipped, and the task action still runs.
                                if (TextUtils.equals(task.getFuncOpt(), "PRODUCT_DETAIL")){
                                    try {
                                        int productId = Integer.parseInt(task.getFuncParam());
                                        PutStatHelper.get().enterToDetail(productId, PutStatHelper.PutStatLocationEnumNew.LOC_TOP_NOTICE_WINDOW.index);
                                    } catch (Exception e) {
                                        Log.e("JChan", "新人红包，参数异常：funcParam--" + task.getFuncParam());
                                        e.printStackTrace();
                                    }

                                }

                                // from 4 makes handleTaskListAction post the novice red packet
                                // refresh instead of the earn refresh. increase is 1.
                                handleTaskListAction(task.getFuncType(), task.getFuncOpt(),
                                        task.getFuncParam(), task.getTaskKey(), 4, 1);
                                break;
                            case 2:
                                if (RiskManager.getInstance().newerTaskDisable()) {
                                    ToastUtils.toast("此设备异常，不允许操作");
                                    return;
                                }
                                // Claims the novice reward. Only its success callback closes the
                                // window and re-arms.
                                TaskNoticeWindowPresenter.getInstance().getNoviceReward(task.getTaskKey(), task.getTaskId(), task.getType(),
                                        new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                mTaskNoticeWindow.remove();
                                                startNextTimer();
                                                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_newer_red_data());
                                                return null;
                                            }
                                        });
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {
                        LogUtils.e(TAG, "顶部通知===>onDismiss");
                        startNextTimer();
                    }
                });
                mTaskNoticeWindow.show();
                return null;
            }
        });
    }

    //签到任务通知
    private void showSignTaskNotice() {
        // The presenter answers with either a sign-in reward or a sign-in condition still to be
        // met.
        TaskNoticeWindowPresenter.getInstance().getSignConfig(new Function1<SignListBean.SignReward, Unit>() {

            @Override
            public Unit invoke(SignListBean.SignReward signReward) {
                if (signReward != null) {
                    // Only status 2 gets a claim window. Any other status mutes the sign-in scheme
                    // for today and moves on.
                    if (signReward.getStatus() == 2) { //可领取
                        point++;
                        index = (index + 1) % totalNum;
                        saveNewLimitAndIndexData();
                        // receiveType 2 goes through the withdrawal path, which needs login plus
                        // authorization; any other value stores the reward in the balance after a
                        // plain login.
                        String btnTxt = signReward.getReceiveType() == 2 ? "提现" : "领取";

                        mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                        mTaskNoticeWindow.setData(R.drawable.ic_sign_corner, R.drawable.ic_red_pocket, "领取签到奖励~",
                                "签到任务已完成！", btnTxt);
                        mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                            @Override
                            public void onNotNoticeClick() {
                                LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                                saveTodayNotShow();
                                startNextTimer();
                            }

                            @Override
                            public void onBgClick() {
                                String opt = NoticeIndex.getOpt(schemeNum);
                                if (!TextUtils.isEmpty(opt)) {
                                    QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                                }
                                startNextTimer();
                            }

                            @Override
                            public void onBtnClick() {
                                // When risk control disables sign-in, a toast is shown and the
                                // window stays open.
                                if (RiskManager.getInstance().signDisable()) {
                                    ToastUtils.toast("此设备异常，不允许签到");
                                    return;
                                }
                                if (signReward.getReceiveType() == 2) { //提现
                                    HZWzLogin.OnLoginAuthListener listener = new HZWzLogin.OnLoginAuthListener() {
                                        @Override
                                        public void onLoginSuccess() {
                                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                        }

                                        @Override
                                        public void onAuthSuccess() {
                                            // User info is requested before the reward is
                                            // received.
                                            TaskNoticeWindowPresenter.getInstance().getMineInfo();
                                            TaskNoticeWindowPresenter.getInstance().receiveSignReward(signReward.getId(), new Function1<String, Unit>() {
                                                @Override
                                                public Unit invoke(String result) {
                                                    // The received result is shown in a success dialog
                                                    // placed in the shared dialog queue, not shown
                                                    // directly.
                                                    EarnWithdrawalSuccessDialog withdrawalSuccessDialog = new EarnWithdrawalSuccessDialog(mActivity.get(), result);
                                                    DialogQueueManager.INSTANCE.addTask(mActivity.get(), withdrawalSuccessDialog, true);
                                                    mTaskNoticeWindow.remove();
                                                    startNextTimer();
                                                    return null;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            ToastUtils.toast(message);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    };
                                    LoginApi.getInstance().loginAndWxAuth(mActivity.get(), listener);
                                } else { //存入余额
                                    // The balance path needs only a plain login. onVisitor and
                                    // onCancel take no action, so the window stays open.
                                    HZWzLogin.OnUserLoginListener wzListener = new HZWzLogin.OnUserLoginListener() {
                                        @Override
                                        public void onSuccess() {
                                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

                                            TaskNoticeWindowPresenter.getInstance().getMineInfo();
                                            TaskNoticeWindowPresenter.getInstance().receiveSignReward(signReward.getId(), new Function1<String, Unit>() {
                                                @Override
                                                public Unit invoke(String s) {
                                                    // The returned amount is shown in a toast, then the
                                                    // window closes and the timer re-arms.
                                                    ToastUtils.toast(s + "元已存入余额，请查收!~");
                                                    mTaskNoticeWindow.remove();
                                                    startNextTimer();
                                                    return null;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            ToastUtils.toast(message);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onVisitor() {

                                        }
                                    };
                                    LoginApi.getInstance().login(mActivity.get(), wzListener);
                                }
                            }

                            @Override
                            public void onDismiss() {
                                LogUtils.e(TAG, "顶部通知===>onDismiss");
                                startNextTimer();
                            }
                        });
                        mTaskNoticeWindow.show();
                    } else {
                        // A reward that cannot be claimed yet mutes the scheme for today, so it is
                        // not fetched again until tomorrow.
                        saveTodayNotShow();
                        index = (index + 1) % totalNum;
                        saveNewLimitAndIndexData();
                        showNotice();
                    }
                } else {
                    LogUtils.e(TAG, "顶部通知===>签到数据请求失败或没有可通知的任务");
                    // A null result counts as a failed request: the scheme is skipped but not
                    // muted.
                    index = (index + 1) % totalNum;
                    saveNewLimitAndIndexData();
                    showNotice();
                }
                return null;
            }
        }, new Function1<SignListBean.SignCond, Unit>() {

            @Override
            public Unit invoke(SignListBean.SignCond signCond) {
                // A condition still to be met is shown with its progress and a claimable flag of
                // false.
                point++;
                index = (index + 1) % totalNum;
                saveNewLimitAndIndexData();
                mTaskNoticeWindow = UiApi.getInstance().buildTaskNoticeWindow(mActivity.get(), showTime);
                mTaskNoticeWindow.setData(R.drawable.ic_sign_corner, signCond.getIconPath(), signCond.getTitle(),
                        signCond.getDesc(), signCond.getFinishNumNew(), signCond.getTotalNumNew(), false);
                mTaskNoticeWindow.setOnNoticeClickListener(new TaskNoticeWindow.OnNoticeClickListener() {
                    @Override
                    public void onNotNoticeClick() {
                        LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                        saveTodayNotShow();
                        startNextTimer();
                    }

                    @Override
                    public void onBgClick() {
                        String opt = NoticeIndex.getOpt(schemeNum);
                        if (!TextUtils.isEmpty(opt)) {
                            QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, "", null);
                        }
                        startNextTimer();
                    }

                    @Override
                    public void onBtnClick() {
                        if (TextUtils.equals(signCond.getFuncOpt(), "PRODUCT_DETAIL")) {
                            if (!TextUtils.isEmpty(signCond.getTargetAppPackageName())) {
                                if (AppUtils.isInstallApp(signCond.getTargetAppPackageName())) {
                                    AppUtils.launchApp(signCond.getTargetAppPackageName());
                                    mTaskNoticeWindow.remove();
                                    startNextTimer();
                                    return;
                                }
                            }
                        }
                        // Same product-id parsing and stat logic as the novice task branch.
                        if ("PRODUCT_DETAIL".equals(signCond.getFuncOpt())){
                            try {
                                int productId = Integer.parseInt(signCond.getFuncParam());
                                PutStatHelper.get().enterToDetail(productId, PutStatHelper.PutStatLocationEnumNew.LOC_TOP_NOTICE_WINDOW.index);
                            } catch (Exception e) {
                                Log.e("JChan", "签到任务，参数异常：funcParam--" + signCond.getFuncParam());
                                e.printStackTrace();
                            }

                        }
                        // from 1 marks sign-in, so onSuccess posts the earn refresh and the
                        // two-or-three video branch is skipped.
                        handleTaskListAction(signCond.getFuncType(), signCond.getFuncOpt(),
                                signCond.getFuncParam(), signCond.getTaskKey(), 1, 0);
                    }

                    @Override
                    public void onDismiss() {
                        LogUtils.e(TAG, "顶部通知===>onDismiss");
                        startNextTimer();
                    }
                });
                mTaskNoticeWindow.show();
                return null;
            }
        });
    }

    /**
     * 点击条目任务
     */
    public void handleTaskListAction(int funcType, final String opt, final String funcParam,
                                     final String taskKey, final int from, int increase) {
        // from tells the caller apart, judging by the calls in this class: 1 sign-in, 2
        // achievement, 3 daily, 4 novice. increase is passed through to QuickManager.start.
        LogUtils.d("huwei", "点击任务  funcOpt：" + opt + "   funcParam:" + funcParam + "   taskKey:" + taskKey);
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", opt)) {
            // On the first video task of a new day, the stored time is set to now and the count to
            // 0 before the limit check.
            if (!DateUtils.isToday((long) SPUtils.get(watchVideoMaxNumTime, 0L))) { //不是同一天
                SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                SPUtils.put(watchVideoMaxNum, 0);
            }
            // If the count has reached the configured daily limit, e.g. 10 of 10, the limit dialog
            // is queued, the window closes and the task does not start.
            int watchVideoMaxNumCache = (int) SPUtils.get(watchVideoMaxNum, 0);
            int watchVideoMaxLimit = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();
            if (watchVideoMaxNumCache >= watchVideoMaxLimit) {
                WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                mTaskNoticeWindow.remove();
                startNextTimer();
                return;
            }
        }

        // funcParam is the default target. The three video-like operations use the video-task ad
        // location instead and keep the window open until onSuccess; other operations close it and
        // re-arm now.
        String mOpt = funcParam; //默认
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", opt) || TextUtils.equals("OPERATE_WATCH_VIDEO", opt)
                || TextUtils.equals("OPERATE_NOVEL_VIDEO", opt)) {
            mOpt = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
        } else {
            mTaskNoticeWindow.remove();
            startNextTimer();
        }

        QuickManager.INSTANCE.start(mActivity.get(), funcType, opt, mOpt, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String modOpt) {
                // Closes and re-arms on success. For non-video operations both already happened
                // before start, and startNextTimer then returns early because a countdown is
                // running.
                mTaskNoticeWindow.remove();
                startNextTimer();
                // The count is read before the increment below. The limit check for watched videos
                // therefore uses the value from before this video.
                int watchVideoMaxNumCache = (int) SPUtils.get(watchVideoMaxNum, 0);
                int watchVideoMaxLimit = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();
                // At or over the limit, the dialog is queued and the method returns before
                // reporting, counting or posting a refresh.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    if (watchVideoMaxNumCache >= watchVideoMaxLimit) {
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                        return;
                    }
                    TaskNoticeWindowPresenter.getInstance().reportReward(taskKey);
                }
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
                    TaskNoticeWindowPresenter.getInstance().reportReward(taskKey);
                }
                // The stored count goes up only after a watched video.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    watchVideoMaxNumCache++;
                    SPUtils.put(watchVideoMaxNum, watchVideoMaxNumCache);
                }
                // For daily and achievement tasks only, a stored time from another day is reset to
                // now and the stored count to 1.
                if (from == 2 || from == 3) {
                    long watchVideoMaxNumTimeCache = (long) SPUtils.get(watchVideoMaxNumTime, 0L);
                    if (!DateUtils.isToday(watchVideoMaxNumTimeCache)) { //不是同一天
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(watchVideoMaxNum, 1);
                    }
                    if (watchVideoMaxNumCache >= watchVideoMaxLimit) {
                        // With a limit of 0, the method returns here, before the refresh event
                        // below is posted.
                        if (watchVideoMaxLimit == 0) {
                            return;
                        }
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                    }
                }
                // Sign-in, achievement and daily tasks refresh the earn data; from 4 refreshes the
                // novice red packet data.
                if (from == 1 || from == 2 || from == 3) {
                    EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_to_earn_data());
                } else {
                    EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getRefresh_newer_red_data());
                }
            }

            @Override
            public void onFail(String modOpt, String errMsg) {
                // A failed start is only logged.
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + errMsg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onVideoClose() {
                LogUtils.d("huwei", "签到任务视频关闭");
            }

            @Override
            public void onVideoPlayComplete() {

            }
        }, increase);
    }

    //活动通知
    private void showActivityNotice() {
        // Maps activity scheme numbers to their banner images. Scheme numbers outside these cases
        // keep 0.
        int imgResId = 0;
        if (schemeNum == NoticeIndex.Voice_Ad.index) {
            imgResId = R.drawable.ic_voice_ad;
        } else if (schemeNum == NoticeIndex.Lucky_Wheel.index) { //大转盘
            imgResId = R.drawable.ic_lucky_wheel;
        } else if (schemeNum == NoticeIndex.Shark_Gift.index) { //摇摇乐
            imgResId = R.drawable.ic_shark_gift;
        } else if (schemeNum == NoticeIndex.Red_Pocket_Rain.index) { //红包雨
            imgResId = R.drawable.ic_red_pocket_rain;
        } else if (schemeNum == NoticeIndex.Crane_Machine.index) { //娃娃机
            imgResId = R.drawable.ic_crane_machine;
        } else if (schemeNum == NoticeIndex.Crazy_Bandit.index) { //疯狂抢劫
            imgResId = R.drawable.ic_crazy_bandit;
        } else if (schemeNum == NoticeIndex.Turn_Card.index) { //翻翻乐
            imgResId = R.drawable.ic_turn_card;
        } else if (schemeNum == NoticeIndex.Smash_Golden_Eggs.index) { //砸金蛋
            imgResId = R.drawable.ic_smash_golden_eggs;
        }

        // Falls back to 5 * 1000 = 5000 ms when the config gives no positive display time.
        if (showTime <= 0) {
            showTime = 5 * 1000;
        }

        // Counted and saved before the window appears, in the same way as the task notices.
        point++;
        index = (index + 1) % totalNum;
        saveNewLimitAndIndexData();

        // The window is kept in mNoticeWindow so that page changes and onPause can remove it.
        mNoticeWindow = DialogApi.getInstance().showActivityNoticeDialog(mActivity.get(), imgResId, showTime,
                new ActivityNoticeWindow.OnDialogClickListener() {
                    @Override
                    public void onNotNoticeClick() {
                        LogUtils.e(TAG, "顶部通知===>onNotNoticeClick");
                        saveTodayNotShow();
                        startNextTimer();
                    }

                    @Override
                    public void onBgClick() {
                        LogUtils.e(TAG, "顶部通知===>onBgClick");
                        String opt = NoticeIndex.getOpt(schemeNum);
                        // Blocks every rescheduling path until the opened activity reports failing
                        // or closing, or an H5-closed event arrives.
                        isInActivity = true;
                        // IDLE is set first, then replaced with VOICE_AD or ACTIVITY_GAME below.
                        // With an empty opt it stays IDLE.
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        if (!TextUtils.isEmpty(opt)) {
                            // The voice ad scheme runs as a native flow at the top-inform ad
                            // location. Either a failure or the video closing re-arms the timer.
                            if (schemeNum == NoticeIndex.Voice_Ad.index) { //语音广告
                                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VOICE_AD);
                                QuickManager.INSTANCE.startWithAndroid(mActivity.get(), opt, ContentConfig.mBaseFinalBean.getHzAdLocation().getTop_inform(), new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }

                                    @Override
                                    public void onSuccess(String modOpt) {

                                    }

                                    @Override
                                    public void onFail(String modOpt, String errMsg) {
                                        LogUtils.e(TAG, "顶部通知===>onFail");
                                        startNextTimer();
                                    }

                                    @Override
                                    public void onVideoClose() {
                                        LogUtils.e(TAG, "顶部通知===>onVideoClose");
                                        startNextTimer();
                                    }
                                });
                            } else { //营销活动
                                // Marketing activities open as H5 pages. Only a failure re-arms
                                // here; a normal exit comes through the H5-closed event in
                                // onEventCallback.
                                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.ACTIVITY_GAME);
                                QuickManager.INSTANCE.startWithH5(mActivity.get(), opt, "show_native_ad", new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }

                                    @Override
                                    public void onSuccess(String modOpt) {

                                    }

                                    @Override
                                    public void onFail(String modOpt, String errMsg) {
                                        LogUtils.e(TAG, "顶部通知===>onFail");
                                        startNextTimer();
                                    }

                                    @Override
                                    public void onVideoClose() {

                                    }
                                });
                                // Hides both red packet floats while the H5 activity is open. The
                                // H5-closed handler posts the events that show them again.
                                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHide_new_red_float());
                                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHide_red_float());
                            }
                        } else {
                            // getOpt returns null for an unknown scheme number, so nothing opens
                            // and the timer is simply re-armed.
                            startNextTimer();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        LogUtils.e(TAG, "顶部通知===>onDismiss");
                        startNextTimer();
                    }
                });
    }

    //是否处于活动中
    public boolean isInActivity() {
        return isInActivity;
    }

    //开始计时下一个通知
    private void startNextTimer() {
        // Returns only when a countdown is running and no notice was shown since it started. This
        // makes repeated close callbacks from one window harmless.
        if (!showFlag && !isStopTimer) {
            LogUtils.e(TAG, "顶部通知===>当前正在计时");
            return;
        }
        LogUtils.e(TAG, "顶部通知===>startNextTimer");
        // Cancels any countdown, clears the in-activity flag and resets the app status before
        // arming a full interval for the held activity.
        isStopTimer = true;
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        isInActivity = false;
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        startTimer(mActivity.get(), intervalTime);
    }

    //配置更新后，顶部通知的重新配置
    private void setNewConfig(NewDynamicConfig config) {
        // Replaces interval, limit and display time only when one of them differs. The scheme list
        // and totalNum are replaced on every call.
        LogUtils.e(TAG, "顶部通知===>之前的配置为：间隔时间" + intervalTime + " dailyLimit:" + dailyLimit);
        // 配置更新
        if (config.getAppIn().getActivitynotificationbar().getActivityNotificationBarRemindTime() != intervalTime
                || config.getAppIn().getActivitynotificationbar().getActivityNotificationBarMaxNum() != dailyLimit
                || config.getAppIn().getActivitynotificationbar().getActivityNotificationBarTime() != showTime) {
            intervalTime = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarRemindTime(); //间隔时间
            dailyLimit = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarMaxNum();
            showTime = config.getAppIn().getActivitynotificationbar().getActivityNotificationBarTime();
            LogUtils.e(TAG, "顶部通知===>配置更新为: 间隔时间" + intervalTime + " dailyLimit:" + dailyLimit + " showTime:" + showTime);

        } else {
            LogUtils.e(TAG, "顶部通知===>配置没有更新");
        }
        topicSchemes = config.getAppIn().getActivitynotificationbar().getTopicScheme();
        totalNum = topicSchemes.size();
        // Clamps a stale index when the new list is shorter, e.g. index 6 with 4 schemes becomes 0
        // and is saved.
        if (index >= totalNum) {
            index = 0;
            saveNewLimitAndIndexData();
        }
    }

    //顶部通知的动态配置更新
    @Subscribe
    public void onDynamicChange(NewDynamicConfig config) {
        // EventBus calls this with the default thread mode, on the posting thread. Updates are
        // ignored until an activity is held, so startFirstTimer applies the config itself.
        if (mActivity == null || mActivity.get() == null) {
            LogUtils.e(TAG, "顶部通知===>mActivity为null");
            return;
        }
        if (!checkNoticeConfig(config)) {
            LogUtils.e(TAG, "顶部通知===>顶部通知的动态配置有误");
            return;
        }
        setNewConfig(config);
        // A running countdown keeps its current length; the new interval applies from the next
        // arm.
        if (!isStopTimer) {
            return;
        }
        if (isInActivity) {
            return;
        }
        // Restarts with the new interval only when stopped and not in an activity, e.g. after the
        // daily limit stopped it or after a pause.
        startTimer(mActivity.get(), intervalTime);
    }

    // EventBus 字符串事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object event) {
        // Runs on the main thread and reacts only to two string tags; every other event is
        // ignored.
        if (event instanceof String) {
            if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getH5_had_closed(), (String) event)) {
                LogUtils.e(TAG, "顶部通知===>H5_HAD_CLOSED");
                if (mActivity == null || mActivity.get() == null) {
                    return;
                }
                // An H5 activity has closed: scheduling resumes and the red packet floats hidden
                // on opening are shown again.
                startNextTimer();
                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_new_red_float());
                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_red_float());
            }
            else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getPage_change(), (String) event)) {
                LogUtils.e(TAG, "顶部通知===>页面切换");
                if (mActivity == null || mActivity.get() == null) {
                    return;
                }
                // On a page change, any visible notice window is removed and the timer re-armed,
                // so a notice never stays over a different page.
                if (mNoticeWindow != null && mNoticeWindow.isShowing()) {
                    mNoticeWindow.remove();
                    startNextTimer();
                }
                if (mTaskNoticeWindow != null && mTaskNoticeWindow.isShowing()) {
                    mTaskNoticeWindow.remove();
                    startNextTimer();
                }
            }
        }
    }

    /**
     * Registered only for activities passed to startFirstTimer. It resumes with the remaining
     * countdown time when there is any, otherwise with a full interval.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        LogUtils.e(TAG, "顶部通知===>onResume----"
                + "isStopTimer: " + isStopTimer
                + ", isInActivity: " + isInActivity);
        if (!isStopTimer) {
            return;
        }
        if (isInActivity) {
            return;
        }
        // Nothing is armed until some activity has been held, and a countdown paused for a
        // destroyed activity is not resumed.
        if (mActivity != null && mActivity.get() != null) {
            if (rxTimer != null && rxTimer.getCtTime() > 0) {
                startTimer(mActivity.get(), rxTimer.getCtTime());
            } else {
                startTimer(mActivity.get(), intervalTime);
            }
        }
    }

    /**
     * Pauses the countdown so that getCtTime keeps the remaining time for onResume. It removes
     * visible windows and resets status without calling startNextTimer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
        LogUtils.e(TAG, "顶部通知===>onPause----");
        if (rxTimer != null && !isStopTimer) {
            rxTimer.pauseCountDown();
            isStopTimer = true;
        }
        if (mNoticeWindow != null && mNoticeWindow.isShowing()) {
            mNoticeWindow.remove();
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        }
        if (mTaskNoticeWindow != null && mTaskNoticeWindow.isShowing()) {
            mTaskNoticeWindow.remove();
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        }
    }

    /**
     * Maps each configured scheme number to the target opened on a background click: numbers 1 to
     * 4 are task pages, 5 is the voice ad, and 6 to 12 are web URLs from config. The constants
     * read ContentConfig when the enum is first used, so that config must be loaded by then.
     */
    private enum NoticeIndex {
        Daily_Task(1, "TO_EARN"), //每日任务
        Achieve_Task(2, "TO_EARN"), //成就任务
        Newer_Task(3, "NOVICE_RED"), //新人红包
        Sign_Task(4, "TO_EARN"), //签到任务
        Voice_Ad(5, "OPERATE_VOICE_RED_POCKET"), //语音广告
        Lucky_Wheel(6, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getLucky_wheel_url()), //大转盘
        Shark_Gift(7, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getShark_gift_url()), //摇摇乐
        Red_Pocket_Rain(8, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getRed_pocket_rain_url()), //红包雨
        Crane_Machine(9, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getCrane_machine_url()), //娃娃机
        Crazy_Bandit(10, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getCrazy_bandit_url()), //疯狂抢劫
        Turn_Card(11, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getTurn_card_url()), //翻翻乐
        Smash_Golden_Eggs(12, ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getSmash_golden_eggs_url()), //砸金蛋
        ;

        private int index;
        private String opt;

        /**
         * Linear search over the constants. An unknown number returns null, which callers treat as
         * empty through TextUtils.isEmpty.
         */
        public static String getOpt(int index) {
            NoticeIndex result = null;
            for (NoticeIndex noticeIndex : NoticeIndex.values()) {
                if (noticeIndex.index == index) {
                    result = noticeIndex;
                    break;
                }
            }
            if (result != null) {
                return result.opt;
            }
            return null;
        }

        NoticeIndex(int index, String opt) {
            this.index = index;
            this.opt = opt;
        }
    }

}
