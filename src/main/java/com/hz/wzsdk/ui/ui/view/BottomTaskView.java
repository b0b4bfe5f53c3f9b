/*
 * Bottom panel that lists quick daily tasks. The list is supplied through refreshData, and tapping
 * a row's operate button first reports a stat and then acts on the row's status. Incomplete tasks
 * go through handleTaskListAction, which applies a per-task cooldown and a daily watch-video cap
 * before starting the operation through QuickManager. Claimable tasks open a reward notice dialog.
 * Today's watch-video count and the time it was stamped are kept in SPUtils under two keys, and
 * the reward and dismissal paths ask the click callback to refresh. setActivity must be called
 * before any task action, because the weak reference is read directly.
 */
package com.hz.wzsdk.ui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.bll.OneKeyEarnManager;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hz.wzsdk.ui.ui.adapter.onekeyearn.FastDailyTaskAdapter;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomTaskView extends LinearLayout {
    private ImageView iv_close;
    private RecyclerView recyclerview;
    private FastDailyTaskAdapter mTaskAdapter;
    private TextView tv_disincline;
    /**
     * Held weakly so this view does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Receives close, disincline and refresh requests; every use is null-checked, so the view
     * still works when none is set.
     */
    private OneKeyEarnManager.ClickCallback callback;

    /**
     * Preference key for the watch-video count. The count only applies while the timestamp stored
     * under the key below falls on today.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";

    public void setActivity(Activity mActivity) {
        this.mActivity = new WeakReference<>(mActivity);
    }


    public BottomTaskView(Context context) {
        this(context, null);
    }

    public BottomTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_task, this);
        initView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        recyclerview = findViewById(R.id.recyclerview);
        tv_disincline = findViewById(R.id.tv_disincline);

        // The adapter tag matches the taskType that the status-1 branch passes to
        // handleTaskListAction.
        mTaskAdapter = new FastDailyTaskAdapter("COOLING_DAILY_TASKS");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(mTaskAdapter);

        initListener();
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickClose();
                }
            }
        });
        tv_disincline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickDisincline();
                }
            }
        });

        // Only the operate button of a row is handled. The stat is reported first, and the status
        // switch runs inside its callback whatever Boolean that callback receives.
        mTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, final DailyOrAchieveBean item, int position) {
                OneKeyEarnPresenter.getInstance().reportFastCashStat(
                        OneKeyEarnManager.PopKey.ONE_KEY_TASK.getKey(),
                        item.getTargetAppId(),
                        1,
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                switch (item.getStatus()) {
                                    // Status -1 starts the item's function option directly, so it
                                    // bypasses the cooldown and the daily cap.
                                    case -1:
                                        QuickManager.INSTANCE.startWithAndroid(BottomTaskView.this.getContext(), item.getFuncOpt());
                                        break;
                                    case 1: //  1:未完成 2:已完成未领取 3:已完成已领取
                                        // For a product-detail task whose app is already
                                        // installed, the app is opened and the branch ends.
                                        // Otherwise a detail-entry stat is reported and the normal
                                        // task flow runs.
                                        if (TextUtils.equals(item.getFuncOpt(), "PRODUCT_DETAIL")) {
                                            if (!TextUtils.isEmpty(item.getTargetAppPackageName()) && AppUtils.isInstallApp(item.getTargetAppPackageName())) {
                                                AppUtils.launchApp(item.getTargetAppPackageName());
                                                break;
                                            }
                                        }


                                        if ("PRODUCT_DETAIL".equals(item.getFuncOpt())) {
                                            /** 上报点击事件 */
                                            PutStatHelper.get().enterToDetail(item.getTargetAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_DAILY_TASK.index);
                                        }

                                        // Passes type 2, which makes the success handler maintain
                                        // the counter's timestamp and check the daily cap.
                                        BottomTaskView.this.handleTaskListAction(view, item.getFuncType(), item.getFuncOpt(), item.getFuncParam(), item.getTaskKey(), 2, "COOLING_DAILY_TASKS");
                                        break;
                                    case 2:
                                        // A device flagged by RiskManager gets a toast and no
                                        // reward dialog.
                                        if (RiskManager.getInstance().dailyTaskDisable()) {
                                            ToastUtils.toast("此设备异常，无法领取奖励");
                                            return null;
                                        }
                                        // The dialog parameter joins the TASK reward-points value
                                        // and the task id with '#'; for example, 10 and task id 7
                                        // give "10#7".
                                        showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + item.getTaskId());
                                        break;
                                    case 3:
                                        ToastUtils.toast(R.string.hzwz_text_completed);
                                        break;

                                }
                                return null;
                            }
                        }
                );
            }
        });
    }

    public void setClickCallback(OneKeyEarnManager.ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty input is ignored, so the previous rows stay on screen instead of being
     * cleared.
     */
    public void refreshData(List<DailyOrAchieveBean> fastDailyTaskList) {
        if (fastDailyTaskList == null || fastDailyTaskList.isEmpty()) {
            return;
        }
        mTaskAdapter.replaceAll(fastDailyTaskList);
    }




    /**
     * Runs one task operation in three steps: a cooldown check for voice red packet and
     * watch-video tasks, then the choice of ad location plus the daily cap for watch video, then
     * QuickManager.start with a listener that rewards, counts and refreshes. For operations other
     * than the three video kinds, modParam is passed as the location.
     */
    public void handleTaskListAction(final View view, final int modType, String modOpt, final String modParam, final String taskKey, final int type, String taskType) {
        if ("OPERATE_VOICE_RED_POCKET".equals(modOpt)
                || "OPERATE_WATCH_VIDEO".equals(modOpt)
        ) { //语音红包
            // Voice red packet tasks track their cooldown under the operation name, while watch
            // video keeps the caller's taskType.
            if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", modOpt)) {
                taskType = modOpt;
            }
            LogUtils.d("pgaipc668", "点击签到任务  funcOpt：" + modOpt + "   funcParam:" + modParam + "   taskKey:" + taskKey + "  taskType" + taskType);
            long lastExecuteTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
            // The task is still cooling down while less than the interval has passed. For example,
            // with last=1000, interval=30000 and now=20000, 20000-1000-30000 = -11000 < 0, so the
            // task is blocked.
            boolean watchVideoWithinFtv = System.currentTimeMillis() - lastExecuteTime - QuickManager.INSTANCE.getIntervalTime() < 0;
            if (watchVideoWithinFtv) {
                // Inside the cooldown the button shows a countdown instead of starting the task.
                CountdownUtils.get().addTaskKey(taskKey);
                CountdownUtils.get().setTextTimer((TextView) view.findViewById(R.id.tv_operate), taskKey, taskType);
                return;
            }
        }

        String location;
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
            location = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
            // The stored count only applies if its timestamp is today; a count of 3 saved
            // yesterday reads as 0.
            int currentNum = DateUtils.isToday((Long) SPUtils.get(watchVideoMaxNumTime, 0L)) ? ((int) SPUtils.get(watchVideoMaxNum, 0)) : 0;
            // A limit of 0 blocks every watch-video start here, because the count is never below
            // 0.
            if (currentNum >= DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit()) {
                WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                // The cap dialog is queued through DialogQueueManager and the operation does not
                // start.
                DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                return;
            }
        } else if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", modOpt) || TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
            location = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
        } else {
            // Any other operation uses the caller's parameter as its location.
            location = modParam;
        }
        QuickManager.INSTANCE.start(mActivity.get(), modType, modOpt, location, taskType, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String modOpt) {
                // Recomputed inside the callback with the same today-only rule as the pre-check.
                int currentNum = DateUtils.isToday((Long) SPUtils.get(watchVideoMaxNumTime, 0L)) ? ((int) SPUtils.get(watchVideoMaxNum, 0)) : 0;
                int shangxianNum = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();

                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // Reaching the cap here gives neither a reward nor an increment.
                    if (currentNum >= shangxianNum) {
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                        return;
                    }
                    // The reward is reported under the task key, and the list refreshes whatever
                    // result comes back.
                    OneKeyEarnPresenter.getInstance().reportReward(taskKey, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            if (callback != null) {
                                callback.onRefreshData();
                            }
                            return null;
                        }
                    });
                }

                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
                    OneKeyEarnPresenter.getInstance().reportReward(taskKey, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            if (callback != null) {
                                callback.onRefreshData();
                            }
                            return null;
                        }
                    });
                }


                // Only a successful watch video operation increases the stored counter.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // For example, with a limit of 5 and a stored 4 for today, the count becomes 5
                    // and is saved, and the check below queues the cap dialog.
                    currentNum++;
                    SPUtils.put(watchVideoMaxNum, currentNum);
                }
                if (type == 2 || type == 3) {
                    // On the first success of a new day, the timestamp is refreshed and the
                    // counter is set to today's count.
                    if (!DateUtils.isToday((Long) SPUtils.get(watchVideoMaxNumTime, 0L))) {
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(watchVideoMaxNum, currentNum);
                    }
                    // This uses the local currentNum, which counts only today's videos.
                    if (currentNum >= shangxianNum) {
                        // A zero limit never shows the dialog here. Watch video was already
                        // stopped by the pre-check, so this guard only affects other operations.
                        if (shangxianNum == 0) {
                            return;
                        }
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog, true);
                    }
                }
                // Enabling notifications changes the task state, so the list is refreshed.
                if (TextUtils.equals("OPEN_NOTIFICATION", modOpt)) {
                    if (callback != null) {
                        callback.onRefreshData();
                    }
                }
            }

            @Override
            public void onFail(String modOpt, String message) {
                LogUtils.d("pgaipc668", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + message);
            }

            @Override
            public void onVideoClose() {
                // Closing the video starts the task's countdown, which feeds the cooldown check at
                // the top of this method.
                CountdownUtils.get().addTaskKey(taskKey);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adBean) {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }

    private void showRewardNotice(String func_param) {
        // Mode 2 and a notice result of true are handed to DialogApi; dismissing the dialog is the
        // only event that acts here, by refreshing the list.
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), func_param, 2, new DialogManager.OnRewardNoticeDialogCallback() {

            @Override
            public boolean onNoticeResult(RewardNoticeBean result) {
                return true;
            }

            @Override
            public void onReward(BonusResultBean result) {
            }

            @Override
            public void onDialogDismiss() {
                if (callback != null) {
                    callback.onRefreshData();
                }
            }
        });
    }

}
