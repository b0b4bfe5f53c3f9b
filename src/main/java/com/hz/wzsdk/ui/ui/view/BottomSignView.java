/*
 * Shows a bottom sign-in panel with today's reward and a list of sign-in sub-tasks, and turns taps
 * into login flows, reward claims and task launches. Data comes in through refreshData, which
 * stores the bean, picks today's reward by matching signCfgId against the reward ids, and fills
 * the labels, the button and the adapter. After some tasks finish, getData fetches the config
 * again and feeds it back through refreshData. Button and row taps first send a statistic through
 * OneKeyEarnPresenter and do their work only in its callback. Video tasks share a per-day counter
 * in SharedPreferences that is checked against a daily limit before and after a launch.
 */
package com.hz.wzsdk.ui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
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
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.presenter.TaskNoticeWindowPresenter;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.bll.NewGuideManager;
import com.hz.wzsdk.ui.bll.OneKeyEarnManager;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnSignTaskAdapter;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomSignView extends LinearLayout {

    /**
     * Receives close, decline and finish events; every use is null-checked, so it may stay unset.
     */
    private OneKeyEarnManager.ClickCallback callback;

    private ImageView iv_close;

    private MultipleTextView tv_reward_title;

    private TextView tv_reward_desc;

    private RecyclerView recyclerview;

    private TextView btn_get;

    private TextView tv_disincline;

    /**
     * Last bean given to refreshData; it stays null until then, and while it is null the claim
     * button does nothing.
     */
    private SignListBean signListBean = null;

    /**
     * Reward whose id equals the bean's signCfgId; the claim button uses its id and receive type.
     */
    private SignListBean.SignReward todaySignReward = null;

    private EarnSignTaskAdapter mEarnSignTaskAdapter;
    /**
     * SharedPreferences key for how many videos have been watched on the current day.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * SharedPreferences key for the timestamp that marks which day the counter belongs to; a
     * timestamp that is not today resets the counter.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";

    /**
     * Held weakly so the view does not keep the host Activity alive; handlers read it with get()
     * and pass the result to dialogs, logins and QuickManager.
     */
    private WeakReference<Activity> mActivity;

    public BottomSignView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this LinearLayout as its root before initView, because the
     * findViewById calls there need the children to exist.
     */
    public BottomSignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_bottom_sign, this);

        initView();
    }

    /**
     * Call this before any tap can reach a handler, because the handlers dereference mActivity
     * without a null check.
     */
    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_reward_title = (MultipleTextView) findViewById(R.id.tv_reward_title);
        tv_reward_desc = (TextView) findViewById(R.id.tv_reward_desc);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        btn_get = (TextView) findViewById(R.id.btn_get);
        tv_disincline = (TextView) findViewById(R.id.tv_disincline);
        mEarnSignTaskAdapter = new EarnSignTaskAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mEarnSignTaskAdapter);

        // Runs after the adapter is created, because initListener attaches the row listener to
        // mEarnSignTaskAdapter.
        initListener();
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickClose();
                }
            }
        });
        tv_disincline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickDisincline();
                }
            }
        });

        btn_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The claim logic runs only inside the stat-report callback, and the Boolean it
                // gets back is ignored, so the claim goes ahead whether or not the report
                // succeeded.
                OneKeyEarnPresenter.getInstance().reportFastCashStat(OneKeyEarnManager.PopKey.ONE_KEY_SIGN_CASH.getKey(), 0, 1, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (signListBean == null) {
                            return null;
                        }

                        // The debounce check comes after the report, so every tap is still
                        // reported, but taps that ClickUtils counts as a double click stop here.
                        if (ClickUtils.isFastDoubleClick(view)) {
                            return null;
                        }

                        // Status 1 only shows a toast and status 2 is the only claimable state;
                        // any other value, such as the 3 that refreshData shows as claimed, falls
                        // through to the completed toast.
                        int todaySignStatus = signListBean.getTodaySignStatus();
                        if (todaySignStatus == 1) {
                            ToastUtils.showToast("请完成全部签到任务", Gravity.CENTER, 0);
                        } else if (todaySignStatus == 2) {
                            // The risk check comes before the reward lookup, so a flagged device
                            // is blocked even when a reward exists.
                            if (RiskManager.getInstance().signDisable()) {
                                ToastUtils.toast("此设备异常，不允许签到");
                                return null;
                            }

                            if (todaySignReward == null) {
                                return null;
                            }

                            // Receive type 2 goes through loginAndWxAuth and ends in a queued
                            // success dialog; every other type uses plain login and ends in a
                            // toast.
                            if (todaySignReward.getReceiveType() == 2) {
                                HZWzLogin.OnLoginAuthListener loginAuthListener = new HZWzLogin.OnLoginAuthListener() {
                                    @Override
                                    public void onLoginSuccess() {
                                        // After login only the mine info is refreshed; the reward
                                        // is claimed later, in onAuthSuccess.
                                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                    }

                                    @Override
                                    public void onAuthSuccess() {
                                        OneKeyEarnPresenter.getInstance().getMineInfo();

                                        // The claim uses the stored reward id, and the amount the
                                        // server returns is shown in a dialog queued on the host
                                        // Activity.
                                        OneKeyEarnPresenter.getInstance().receiveSignReward(todaySignReward.getId(), new Function1<String, Unit>() {
                                            @Override
                                            public Unit invoke(String amount) {
                                                EarnWithdrawalSuccessDialog successDialog = new EarnWithdrawalSuccessDialog(mActivity.get(), amount);
                                                DialogQueueManager.INSTANCE.addTask(mActivity.get(), successDialog, true);
                                                if (callback != null) {
                                                    callback.onClickFinish();
                                                }
                                                return null;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ToastUtils.toast(msg);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                };
                                LoginApi.getInstance().loginAndWxAuth(mActivity.get(), loginAuthListener);
                            } else {
                                // onCancel and onVisitor do nothing, so the reward is claimed only
                                // after onSuccess.
                                HZWzLogin.OnUserLoginListener loginListener = new HZWzLogin.OnUserLoginListener() {
                                    @Override
                                    public void onSuccess() {
                                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

                                        TaskNoticeWindowPresenter.getInstance().getMineInfo();

                                        // This path claims through TaskNoticeWindowPresenter
                                        // instead of OneKeyEarnPresenter and shows the returned
                                        // amount in a toast.
                                        TaskNoticeWindowPresenter.getInstance().receiveSignReward(todaySignReward.getId(), new Function1<String, Unit>() {
                                            @Override
                                            public Unit invoke(String money) {
                                                ToastUtils.toast(money + "元已存入余额，请查收!~");
                                                if (callback != null) {
                                                    callback.onClickFinish();
                                                }
                                                return null;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ToastUtils.toast(msg);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onVisitor() {

                                    }
                                };
                                LoginApi.getInstance().login(mActivity.get(), loginListener);
                            }
                        } else {
                            ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
                        }
                        return null;
                    }
                });

            }
        });

        // Only taps on the tv_operate child of each row are handled; the bound SignCond and its
        // position come with the tap.
        mEarnSignTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<SignListBean.SignCond>() {
            @Override
            public void onItemChildClick(final View view, final SignListBean.SignCond item, final int position) {
                OneKeyEarnPresenter.getInstance().reportFastCashStat(OneKeyEarnManager.PopKey.ONE_KEY_SIGN_CASH.getKey(), 0, 1, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        // The guide is told a task was done on every tap, before the status check,
                        // so this also runs for rows that are already finished.
                        NewGuideManager.getInstance().onSignTaskCompleted();

                        // Rows with status 2 only show a toast; every other status goes on to the
                        // action dispatch below.
                        if (item.getStatus() == 2) {
                            ToastUtils.toast(R.string.hzwz_text_completed);
                        } else {
                            // For PRODUCT_DETAIL, if the target package is installed the app is
                            // launched and nothing else happens; otherwise control goes on to the
                            // detail statistic.
                            if (TextUtils.equals(item.getFuncOpt(), "PRODUCT_DETAIL")) {
                                if (!TextUtils.isEmpty(item.getTargetAppPackageName()) && AppUtils.isInstallApp(item.getTargetAppPackageName())) {
                                    AppUtils.launchApp(item.getTargetAppPackageName());
                                    return null;
                                }
                            }

                            if ("PRODUCT_DETAIL".equals(item.getFuncOpt())) {
                                try {
                                    // funcParam must be a numeric product id; a value such as
                                    // "abc" throws, the error is logged, and the flow still goes
                                    // on to handleTaskListAction.
                                    int productid = Integer.parseInt(item.getFuncParam());
                                    PutStatHelper.get().enterToDetail(productid, PutStatHelper.PutStatLocationEnumNew.LOC_EARN_SIGN_TASK.index);
                                } catch (Exception e) {
                                    Log.e("JChan", "签到任务，参数异常：funcParam--" + item.getFuncParam());
                                    e.printStackTrace();
                                }
                            }

                            // OPEN_ERAM_MORE only opens its dialog and never reaches
                            // handleTaskListAction.
                            if ("OPEN_ERAM_MORE".equals(item.getFuncOpt())) {
                                DialogApi.getInstance().showEarmMoreDialog(mActivity.get(), null);
                                return null;
                            }

                            // Rows always pass type 1, so the type 2/3 branch in the success
                            // callback is skipped for them.
                            handleTaskListAction(view, item.getFuncType(), item.getFuncOpt(), item.getFuncParam(), item.getTaskKey(), 1, "SIGN_IN_TASKS");
                        }
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Replaces any callback set earlier.
     */
    public void setClickCallback(OneKeyEarnManager.ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * A null bean is ignored and the previous state stays as it was.
     */
    public void refreshData(SignListBean signListBean) {
        if (signListBean == null) {
            return;
        }

        this.signListBean = signListBean;
        int signCfgId = signListBean.getSignCfgId();
        if (signListBean.getRewards() != null) {
            // The first reward whose id matches signCfgId wins; a null reward list skips the
            // search.
            for (SignListBean.SignReward signReward : signListBean.getRewards()) {
                if (signCfgId == signReward.getId()) {
                    todaySignReward = signReward;
                    break;
                }
            }
        }
        // If no reward has matched on this or any earlier refresh, the labels, the button and the
        // task list are left untouched.
        if (todaySignReward == null) {
            return;
        }

        // Receive type 1 gets cash labels and any other type gets withdrawal labels; for example,
        // a shown amount of 0.3 becomes the prefix, then 0.3, then the yuan string.
        if (todaySignReward.getReceiveType() == 1) {
            tv_reward_title.setPrefixText("现");
            tv_reward_title.setContentText("金奖励");
            tv_reward_desc.setText("现金奖励");
            btn_get.setText("领取" + todaySignReward.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
        } else {
            tv_reward_title.setPrefixText("直");
            tv_reward_title.setContentText("接提现");
            tv_reward_desc.setText("直接提现");
            btn_get.setText("提现" + todaySignReward.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
        }

        // Selected marks the button as claimable (status 2); status 3 replaces the amount text set
        // above with a claimed or withdrawn label, again chosen by receive type.
        if (signListBean.getTodaySignStatus() == 2) {
            btn_get.setSelected(true);
        } else {
            btn_get.setSelected(false);
            if (signListBean.getTodaySignStatus() == 3) {
                if (todaySignReward.getReceiveType() == 1) {
                    btn_get.setText("已领取");
                } else {
                    btn_get.setText("已提现");
                }
            }
        }
        // The whole task list is replaced on every refresh.
        mEarnSignTaskAdapter.replaceAll(signListBean.getSignConds());
    }

    /**
     * Runs a sign-in task in several steps: a cooldown check for voice and video tasks, a daily
     * video-limit check, choosing the ad parameter, then launching through QuickManager, whose
     * success callback updates the counter and refreshes the data.
     */
    public void handleTaskListAction(final View view, final int funcType, final String funcOpt, String funcParam, final String taskKey, final int type, String reportType) {
        // The report type stays as given, except for the voice red pocket task, which reports
        // under its own funcOpt.
        String newreportType = reportType;
        String secondServer = "OPERATE_VOICE_RED_POCKET";
        if (TextUtils.equals(secondServer, funcOpt) || TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            if (TextUtils.equals(secondServer, funcOpt)) {
                newreportType = funcOpt;
            }
            LogUtils.d("pgaipc668", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + funcParam + "   taskKey:" + taskKey + "  taskType" + newreportType);
            long lastWatchTime = QuickManager.INSTANCE.getWatchVideoTime(newreportType);
            long currentTime = System.currentTimeMillis();
            // For example, last watch at 1000 ms, an interval of 30000 ms and now at 20000 ms give
            // -11000, so the task is still cooling down: a countdown is shown on the row and
            // nothing is launched.
            long leftIntervalTime = currentTime - lastWatchTime - QuickManager.INSTANCE.getIntervalTime();
            if (leftIntervalTime < 0) {
                CountdownUtils.get().addTaskKey(taskKey);
                // view is the tapped tv_operate itself, and View.findViewById returns the view
                // when its own id matches, so the timer text goes on that button.
                CountdownUtils.get().setTextTimer((TextView) view.findViewById(R.id.tv_operate), taskKey, newreportType);
                return;
            }
        }

        // daily limit on watched videos reached: show the limit dialog instead
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            // Watch-video tasks ignore the row's funcParam and use the video_task ad location.
            funcParam = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
            // On a new day, or when no timestamp is stored yet (default 0), the day is stamped
            // with now and the counter is reset to 0 before it is checked.
            if (!DateUtils.isToday((long) SPUtils.get(watchVideoMaxNumTime, 0L))) {
                SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                SPUtils.put(watchVideoMaxNum, 0);
            }
            int nowWatchVideoNum = (Integer) SPUtils.get(watchVideoMaxNum, 0);
            // For example, with a limit of 5 and a counter of 5, the limit dialog is queued and
            // the task is not launched.
            if (nowWatchVideoNum >= DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit()) {
                WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(mActivity.get());
                DialogQueueManager.INSTANCE.addTask(mActivity.get(), watchVideoMaxNumDialog, true);
                return;
            }
        }

        String param = funcParam;
        // The voice red pocket and novel video tasks also switch to the video_task ad location;
        // other tasks keep funcParam.
        if (TextUtils.equals(secondServer, funcOpt) || TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt)) {
            param = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
        }

        // A final copy is needed because the anonymous listener below captures it.
        final String taskType = newreportType;

        // The callbacks fire after the task ends; only onSuccess touches the counter, the rewards
        // or the data.
        QuickManager.INSTANCE.start(mActivity.get(), funcType, funcOpt, param, taskType, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String funcOpt) {
                // Read before any increment, so the checks below use the count from before this
                // video.
                final int nowWatchVideoNum = (Integer) SPUtils.get(watchVideoMaxNum, 0);
                int singleAppWatchVideoDaylimit = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
                    // For example, with a counter of 4 and a limit of 5, the reward is reported
                    // and getData refreshes the panel; the counter then becomes 5 below.
                    if (nowWatchVideoNum >= singleAppWatchVideoDaylimit) {
                        WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), watchVideoMaxNumDialog, true);
                        return;
                    } else {
                        OneKeyEarnPresenter.getInstance().reportReward(taskKey, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                getData();
                                return null;
                            }
                        });
                    }
                }
                // Novel-video tasks report a reward and refresh, but do not change the video
                // counter.
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt)) {//看视频
                    OneKeyEarnPresenter.getInstance().reportReward(taskKey, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean aBoolean) {
                            getData();
                            return null;
                        }
                    });
                }
                // The counter goes up only on successful video tasks.
                boolean isVideoTask = TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt);
                int nowWatchVideoNum2 = isVideoTask ? nowWatchVideoNum + 1 : nowWatchVideoNum;
                if (isVideoTask) {
                    SPUtils.put(watchVideoMaxNum, nowWatchVideoNum2);
                }
                // Only callers passing type 2 or 3 get this day check; if the stored day is old,
                // the counter is stamped with now and set to 1, while nowWatchVideoNum2 keeps the
                // value computed above.
                if (type == 2 || type == 3) {
                    long watchVideoMaxNumTimeGet = (long) SPUtils.get(watchVideoMaxNumTime, 0L);
                    if (!DateUtils.isToday(watchVideoMaxNumTimeGet)) {
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(watchVideoMaxNum, 1);
                    }
                    // A limit of 0 returns without a dialog even though the counter has reached
                    // it.
                    if (nowWatchVideoNum2 >= singleAppWatchVideoDaylimit) {
                        if (singleAppWatchVideoDaylimit == 0) {
                            return;
                        }
                        WatchVideoMaxNumDialog watchVideoMaxNumDialog = new WatchVideoMaxNumDialog(mActivity.get());
                        DialogQueueManager.INSTANCE.addTask(mActivity.get(), watchVideoMaxNumDialog, true);
                    }
                }
                // A notification task only refreshes the panel, so the row can show its new
                // status.
                if (TextUtils.equals("OPEN_NOTIFICATION", funcOpt)) {
                    getData();
                }
            }

            @Override
            public void onFail(String funcOpt, String errMsg) {
                LogUtils.d("pgaipc668", "签到任务失败回调  modOpt：" + funcOpt + "   msg:" + errMsg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            // Closing a video registers the task key with CountdownUtils, as a cooldown start
            // does.
            @Override
            public void onVideoClose() {
                CountdownUtils.get().addTaskKey(taskKey);
            }
        });
    }

    /**
     * Fetches the sign config again; a null result is dropped, and a non-null one goes through
     * refreshData, which redraws the reward, the button and the list.
     */
    private void getData() {

        OneKeyEarnPresenter.getInstance().getSignConfig(new Function1<SignListBean, Unit>() {
            @Override
            public Unit invoke(SignListBean signListBean) {
                if (signListBean != null) {
                    refreshData(signListBean);
                }
                return null;
            }
        });

    }

}
