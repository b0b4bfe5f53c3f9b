/*
 * Fragment that shows the daily task list, today's and total earnings, and a new-user red packet
 * entry, and routes task button taps by task status. getData runs getMineInfo and
 * getDailyOrAchieveTaskList on a TaskManager worker, and the results come back through the
 * INodesDailyView callbacks. getUserInfoResult passes MineInfo to MineInfoDispatcher, while the
 * earnings counters change only when a MineInfo arrives in onEvent. Watch-video tasks share a
 * daily play counter in SPUtils, keyed by watchVideoMaxNum and dated by watchVideoMaxNumTime,
 * which is checked against the dynamic day limit before a start and after each success. getData
 * runs again on pull-to-refresh, lazy first load, every resume after the first, reward dialog
 * dismissal, reported rewards and the red-float event.
 */
package com.hz.wzsdk.core.ui.nodesfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.adapter.nodes.NodesDailyTaskAdapter;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.SuspendInfo;
import com.hz.wzsdk.core.iview.nodes.INodesDailyView;
import com.hz.wzsdk.core.iview.window.INewRedWindowView;
import com.hz.wzsdk.core.presenter.FloatingNewReadPresenter;
import com.hz.wzsdk.core.presenter.TaskNoticeWindowPresenter;
import com.hz.wzsdk.core.presenter.nodes.NodesDailyPresenter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

public class NodesDailyFragment extends BaseCoreFragment implements INodesDailyView, INewRedWindowView {
    /**
     * Loads user info and the task list and reports watch-video rewards; its results arrive
     * through the view callbacks below.
     */
    @InjectPresenter
    private NodesDailyPresenter mPresenter;

    @InjectPresenter
    private FloatingNewReadPresenter floatingNewReadPresenter;

    private RelativeLayout mRlNewRed;
    private SwipeRefreshLayout mSwipe;
    private RollingColourText mCtvTodayearn;
    private TextView mTvAppName;
    private RollingColourText mCtvAllearn;
    private NodesDailyTaskAdapter mAdapter;
    private RecyclerView mRvTask;
    private boolean isRefresh;

    @Override//设置布局资源id
    protected int getLayoutId() {
        return R.layout.fragment_nodes_daily;
    }

    /**
     * 视频任务广告播放次数的记录key
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * Time of the last daily reset; DateUtils.isToday on it decides whether the stored count
     * belongs to today, and the 0L default makes a fresh install count as a new day.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";
    /**
     * Lets onResume skip its first call, because initView already requests suspend info and data.
     */
    private int resumeCount = 0;

    @Override
    protected void initView() {
        // The guard avoids a second registration when the view is built again, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipe = findViewById(R.id.nodes_daily_swipe);
        mRlNewRed = findViewById(R.id.rl_nodes_daily_newred);
        mCtvTodayearn = findViewById(R.id.ctv_nodes_daily_todayearn);
        mCtvTodayearn.setUnit(2);
        mCtvAllearn = findViewById(R.id.ctv_nodes_daily_allearn);
        mCtvAllearn.setUnit(2);
        mRvTask = findViewById(R.id.rv_nodes_daily_task);
        mTvAppName = findViewById(R.id.tv_app_name);

        // The same tag is passed as taskType from the click handler, where it selects the cooldown
        // timestamp read by getWatchVideoTime.
        mAdapter = new NodesDailyTaskAdapter("COOLING_DAILY_TASKS");

        mRvTask.setLayoutManager(new LinearLayoutManager(mContext));
        mRvTask.setAdapter(mAdapter);

        mTvAppName.setText(AppUtils.getAppName());


        // The reply arrives in getSuspendInfo, which sets the red packet entry's visibility.
        floatingNewReadPresenter.getSuspendInfo();

        getData();
        // The entry is hidden here at once, and getSuspendInfo checks again because a showFlag of
        // 1 makes it visible.
        if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
            LogUtils.e("风控不允许展示新人红包悬浮球");
            mRlNewRed.setVisibility(View.GONE);
        }

        mRlNewRed.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "NOVICE_RED", ""));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });


        //签到任务 点击
        mAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, DailyOrAchieveBean bean, int position) {
                // Status 2 claims the reward, 3 is already done, 1 performs the task and -1 opens
                // the funcOpt page; any other status does nothing.
                switch (bean.getStatus()) {
                    case 2:
                        if (RiskManager.getInstance().dailyTaskDisable()) {
                            ToastUtils.toast("此设备异常，无法领取奖励");
                            return;
                        }
                        // Builds the reward parameter as the TASK reward tag, then "#", then the
                        // task id, the format showRewardNotice expects.
                        showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + bean.getTaskId());
                        break;
                    //已完成
                    case 3:
                        ToastUtils.toast(R.string.hzwz_text_completed);
                        break;
                    case 1:
                        // For a product-detail task whose target app is installed, that app is
                        // launched directly, and both the stat report and the task action are
                        // skipped.
                        if (TextUtils.equals(bean.getFuncOpt(), "PRODUCT_DETAIL") && !TextUtils.isEmpty(bean.getTargetAppPackageName()) && AppUtils.isInstallApp(bean.getTargetAppPackageName())) {
                            AppUtils.launchApp(bean.getTargetAppPackageName());
                            return;
                        }

                        if ("PRODUCT_DETAIL".equals(bean.getFuncOpt())) {
                            PutStatHelper.get().enterToDetail(bean.getTargetAppId(),PutStatHelper.PutStatLocationEnumNew.LOC_EARN_DAILY_TASK.index);
                        }
                        //执行任务列表（每日任务 成就任务）里的任务
                        handleTaskListAction(view, bean.getFuncType(), bean.getFuncOpt(), bean.getFuncParam(), bean.getTaskKey(), 2, "COOLING_DAILY_TASKS");

                        break;
                    case -1:
                        QuickManager.INSTANCE.startWithAndroid(getContext(), bean.getFuncOpt());
                        break;
                }
            }
        });
    }

    //懒加载
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    /**
     * Both requests share one worker, and each result comes back through a callback that hides
     * loading and stops the refresh.
     */
    public void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                mPresenter.getMineInfo();
                mPresenter.getDailyOrAchieveTaskList();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the refresh on a later resume are only printed, so returning to the
        // fragment never fails because of them.
        if (resumeCount > 0) {
            try {
                floatingNewReadPresenter.getSuspendInfo();
                getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resumeCount++;
    }

    /**
     * 领取任务列表里任务的奖励
     *
     * @param rewardParam 奖励参数，格式为 任务奖励标识#任务id
     */
    private void showRewardNotice(String rewardParam) {
        // Type 2 is passed to the dialog. A result or a reward only hides loading, while a
        // dismissal shows loading and reloads, so the claimed task's status changes in the list.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), rewardParam, 2, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean bean) {
                hideLoading();
                hideLoading(null);
                return true;
            }

            @Override
            public void onDialogDismiss() {
                showLoading();
                getData();
            }

            @Override
            public void onReward(BonusResultBean bean) {
                hideLoading();
                hideLoading(null);
            }
        });
    }


    /**
     * 执行任务列表里的任务
     *
     * @param view 包含倒计时文字的视图
     */
    public void handleTaskListAction(View view, int funcType, String funcOpt, String funcParam, String taskKey, int type, String taskType) {
        //冷却未结束时开启倒计时
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) || TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {

            // The voice red pocket task uses its own cooldown key instead of the list's taskType.
            if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt)) {
                taskType = "OPERATE_VOICE_RED_POCKET";
            }
            LogUtils.d("pgaipc668", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + funcParam + "   taskKey:" + taskKey + "  taskType" + taskType);

            long currentTimeMillis = System.currentTimeMillis();
            long watchVideoTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
            long intervalTime = QuickManager.INSTANCE.getIntervalTime();
            // The value stays negative while the cooldown lasts. Example: last watch at 1,000,000
            // ms, interval 60,000 and now 1,030,000 give -30,000, so a countdown starts and the
            // task is not launched.
            long time = currentTimeMillis - watchVideoTime - intervalTime;
            //开启新的倒计时，通过taskKey 保证倒计时唯一
            if (time < 0) {
                // Registering taskKey keeps one countdown per task, so repeated taps do not stack
                // timers on the same TextView.
                CountdownUtils.get().addTaskKey(taskKey);
                CountdownUtils.get().setTextTimer((TextView) view.findViewById(R.id.tv_operate), taskKey, taskType);
                return;
            }
        }
        //区分不同的广告位置id
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            // Watch-video tasks always use the video_task ad location, replacing the funcParam
            // that came from the list.
            funcParam = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
            // When the stored date is not today, the counter goes back to 0 and today is stamped
            // before the limit check.
            if (!DateUtils.isToday((Long) SPUtils.get(watchVideoMaxNumTime, 0L))) {
                SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                SPUtils.put(this.watchVideoMaxNum, 0);
            }
            int watchVideoMaxNum = (int) SPUtils.get(this.watchVideoMaxNum, 0);
            //控制视频任务广告播放次数
            if (watchVideoMaxNum >= DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit()) {
                WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(getActivity());
                DialogQueueManager.INSTANCE.addTask(getActivity(), watchVideoMaxNumDialog, true);
                return;
            }
        }
        // Voice red pocket and novel video tasks also play from the video_task ad location.
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) || TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt))
            funcParam = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
        QuickManager.INSTANCE.start(getActivity(), funcType, funcOpt, funcParam, taskType, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String modOpt) {
                // The count is read again here because the stored value can change between launch
                // and this callback.
                int watchVideoMaxNum = (int) SPUtils.get(NodesDailyFragment.this.watchVideoMaxNum, 0);
                int singleAppWatchVideoDaylimit = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();


                //观看视频成功后上报奖励
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // When the count is at or over the limit, the limit dialog is shown and the
                    // task returns before both the reward report and the increment.
                    if (watchVideoMaxNum >= singleAppWatchVideoDaylimit) {
                        WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), watchVideoMaxNumDialog, true);
                        return;
                    }
                    // A successful report ends in onReportReward, which shows loading and reloads
                    // the list.
                    mPresenter.reportReward(taskKey);
                }
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
                    // Novel video rewards go through the TaskNoticeWindowPresenter singleton
                    // instead of mPresenter.
                    TaskNoticeWindowPresenter.getInstance().reportReward(taskKey);
                }

                // Counted only for successful watch-video actions.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // Example: a stored count of 2 becomes 3 here.
                    watchVideoMaxNum++;
                    SPUtils.put(NodesDailyFragment.this.watchVideoMaxNum, watchVideoMaxNum);
                }
                //type 为 2 或 3 时按天统计播放次数，达到上限时弹窗
                if ((type == 2 || type == 3) && TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // On the first success of a new day the count is reset to 1 in storage.
                    boolean today = DateUtils.isToday((Long) SPUtils.get(watchVideoMaxNumTime, 0L));
                    if (!today) {
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(NodesDailyFragment.this.watchVideoMaxNum, 1);
                    }
                    // The comparison uses the local count after the increment, even when storage
                    // was just reset to 1. Example: a limit of 3 and a local count of 3 queue the
                    // dialog after that success; a limit of 0 returns without queuing.
                    if (watchVideoMaxNum >= singleAppWatchVideoDaylimit) {
                        if (singleAppWatchVideoDaylimit == 0) return;
                        WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), watchVideoMaxNumDialog, true);
                    }
                }
                //开启通知
                if (TextUtils.equals("OPEN_NOTIFICATION", modOpt))
                    getData();
            }

            @Override
            public void onFail(String opt, String msg) {
                LogUtils.d("pgaipc668", "签到任务失败回调  modOpt：" + opt + "   msg:" + msg);
            }

            @Override
            public void onVideoClose() {
                // Adds taskKey to CountdownUtils when the video closes, as the cooldown branch
                // does before it starts a timer.
                CountdownUtils.get().addTaskKey(taskKey);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }


    @Override//刷新每日任务列表
    public void updateDailyTask(DailyOrAchieveListBean dailyOrAchieveListBean) {
        hideLoading();
        hideLoading(null);
        // The list changes only on a non-empty daily list, so a null or empty reply leaves the
        // earlier items on screen.
        if (mAdapter != null && dailyOrAchieveListBean != null && dailyOrAchieveListBean.getDailyTask() != null && dailyOrAchieveListBean.getDailyTask().size() > 0) {
            mAdapter.replaceAll(dailyOrAchieveListBean.getDailyTask());
        }
    }

    @Override
    public void onReportReward() {
        showLoading();
        getData();
    }

    @Override
    protected void initData() {
    }

    private void updateMineInfo(MineInfo mineInfo) {
        // Appending "" turns the reward numbers into the strings that runWithAnimation takes.
        mCtvAllearn.runWithAnimation(mineInfo.getTotalReward() + "");
        mCtvTodayearn.runWithAnimation(mineInfo.getReward() + "");
    }


    @Override
    public void getUserInfoFailed() {
        hideLoading();
        hideLoading(null);
        // Failures also stop the pull-to-refresh indicator, so the spinner does not stay on after
        // an error.
        if (mSwipe != null)
        mSwipe.setRefreshing(false);
    }

    @Override
    public void getUserInfoResult(MineInfo userInfo) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        if (mSwipe!=null)
        mSwipe.setRefreshing(false);
        isRefresh = false;
        // The counters are not updated here; they change only when a MineInfo reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(userInfo);
    }

    @Override//事件总线  更新收益信息，点击红包悬浮球后刷新数据
    public void onEvent(Object obj) {
        super.onEvent(obj);

        if (obj instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) obj;
            updateMineInfo(mineInfo);
        }

        // The clickredfloat event reloads after 300 ms, and posting on mCtvTodayearn runs getData
        // on the main thread.
        if (obj instanceof String && StringUtils.equals((String) obj, ContentConfig.mBaseFinalBean.getEventBusTag().getClickredfloat())) {
            mCtvTodayearn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 300);

        }

    }


    @Override
    public void getSuspendInfo(SuspendInfo suspendInfo) {
        hideLoading();
        hideLoading(null);
        // A null suspendInfo leaves the entry's visibility unchanged.
        if (suspendInfo != null) {
            if (suspendInfo.getShowFlag() != 1) {
                // The float is shown only when showFlag is 1 and risk control allows it.
                if (mRlNewRed != null) mRlNewRed.setVisibility(View.GONE);

            } else {
                if (mRlNewRed != null) mRlNewRed.setVisibility(View.VISIBLE);
                // The risk check is repeated because the line above has just made the entry
                // visible.
                if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
                    LogUtils.e("风控不允许展示新人红包悬浮球");
                    if (mRlNewRed != null) mRlNewRed.setVisibility(View.GONE);
                }
            }
        }
    }


}
