/*
 * Shows a level-clearing screen with three parts: a five-level window around the player's current
 * level, four fixed side tasks, and a list of claimed rewards. getData sends three presenter
 * requests on a background worker. The answers come back through updateUserInfo,
 * updateCheckPointCfg and updateCheckPointRewardList, which store the current level, maximum
 * level, ban type and bind flag in fields and rebuild the progress and task lists from them. Every
 * attempt goes through watchVideo: mParamsMap is filled with record fields, a reward video plays,
 * onRewardVideoShown asks for a record whose signParam lands in the same map, and onVideoClose
 * claims the reward with that map. A per-view countdown then blocks retries until the cooldown,
 * stored in SPUtils under the ad location key, has run out.
 */
package com.hz.wzsdk.ui.ui.fragments.passbarrier;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.passbarrier.IPassBarrierView;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierCfgBean;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierMyProBean;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierPassTaskBean;
import com.hz.wzsdk.ui.entity.passbarrier.PassBarrierRewardBean;
import com.hz.wzsdk.ui.presenter.passbarrier.PassBarrierPresenter;
import com.hz.wzsdk.ui.ui.adapter.passbarrier.PassBarrierMyProAdapter;
import com.hz.wzsdk.ui.ui.adapter.passbarrier.PassBarrierPassTaskAdapter;
import com.hz.wzsdk.ui.ui.adapter.passbarrier.PassBarrierRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.PassBarrierNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闯关
 */
public class PassBarrierFragment extends BaseCoreFragment implements IPassBarrierView {
    /**
     * 服务器当前关卡
     */
    private int mServerNowPass = 1;
    /**
     * 最大关卡数，默认五十关
     */
    private int mServerMaxLevel = 50;
    /**
     * 服务器禁玩类型，0-无
     */
    private int mBanType = 0;
    /**
     * 是否绑定微信
     */
    private int mWxBind = 0;
    /**
     * 是否正在冷却倒计时
     */
    private boolean mIsCooling = false;

    /**
     * Creates the fragment with an empty argument bundle, so all of its state comes from the
     * server calls made in initData.
     */
    public static PassBarrierFragment newInstance() {
        Bundle bundle = new Bundle();

        PassBarrierFragment fragment = new PassBarrierFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    private SwipeRefreshLayout mSwiper;
    private ImageView mIvShare;
    private ImageView mIvClose;
    private CustomGridView mGvMyproList;
    private PassBarrierMyProBean mMyProBean;
    private PassBarrierMyProAdapter mMyProAdapter;
    private MultipleTextView mMtvMyproTitle;
    private MultipleTextView mMtvMyproMoney;
    private RelativeLayout mRlMyproGopass;
    private ImageView mIvMyproLimit;
    private TextView mTvMyproGopass;
    private TextView mTvMyproCountDown;

    private RecyclerView mRcvTask;
    private PassBarrierPassTaskBean mPassTaskBean;
    private PassBarrierPassTaskAdapter mTaskAdapter;
    private RelativeLayout mRlRecordMain;
    private RecyclerView mRcvRecord;
    private PassBarrierRecordAdapter mRecordAdapter;
    /**
     * Request map shared by every attempt. It is cleared and refilled before each attempt, and the
     * video callbacks then add adp, ecpm and signParam to it. A clear between showing the video
     * and closing it therefore drops signParam, and the reward is not requested.
     */
    private Map<String, Object> mParamsMap;
    /**
     * Holds whichever countdown was started last. The timers for each view are tracked in
     * mTimeCountDownMap.
     */
    private RxTimerUtils mCountDownRxTimerUtils;
    /**
     * Keyed by the TextView that shows the countdown, so the header button and each task button
     * have at most one running timer. An entry is removed when its timer completes.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap;

    @InjectPresenter
    private PassBarrierPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pass_barrier;
    }

    @Override
    protected void initView() {
        // Both maps are created here because initData, the click listeners and the countdowns all
        // read and write them.
        mParamsMap = new HashMap<>();
        mTimeCountDownMap = new HashMap<>();
        //下拉刷新
        mSwiper = findViewById(R.id.swipe_pass_barrier_main);
        //分享
        mIvShare = findViewById(R.id.iv_pass_barrier_share);

        //关闭按钮
        mIvClose = findViewById(R.id.iv_pass_barrier_close);

        //我的进度
        {
            mGvMyproList = findViewById(R.id.gv_pass_barrier_mypro_list);
            mMyProAdapter = new PassBarrierMyProAdapter(getActivity());
            mGvMyproList.setAdapter(mMyProAdapter);

            //当前关卡进度
            mMtvMyproTitle = findViewById(R.id.mtv_pass_barrier_mypro_title);

            //累计收益
            mMtvMyproMoney = findViewById(R.id.mtv_pass_barrier_mypro_money);

            //点击过关
            mRlMyproGopass = findViewById(R.id.rl_pass_barrier_mypro_gopass);
            mIvMyproLimit = findViewById(R.id.iv_pass_barrier_mypro_limit);
            mTvMyproGopass = findViewById(R.id.tv_pass_barrier_mypro_gopass);
            mTvMyproCountDown = findViewById(R.id.tv_pass_barrier_mypro_countdown);
        }

        //过关任务
        {
            // Each RecyclerView gets its own LinearLayoutManager, because one layout manager
            // cannot be attached to two RecyclerViews at once.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRcvTask = findViewById(R.id.rcv_pass_barrier_passtask_list);
            //初始化 RecyclerView
            mRcvTask.setLayoutManager(layoutManager);
            mTaskAdapter = new PassBarrierPassTaskAdapter();
            mRcvTask.setAdapter(mTaskAdapter);
        }

        //领取记录
        {
            mRlRecordMain = findViewById(R.id.rl_pass_barrier_record_main);
            LinearLayoutManager recordLayoutManager = new LinearLayoutManager(mContext);
            mRcvRecord = findViewById(R.id.rcv_pass_barrier_record_list);
            //初始化 RecyclerView
            mRcvRecord.setLayoutManager(recordLayoutManager);
            mRecordAdapter = new PassBarrierRecordAdapter();
            mRcvRecord.setAdapter(mRecordAdapter);
        }

    }

    @Override
    protected void initData() {
        // A record request with recordType 0 is sent on open. If it returns a signParam,
        // updateCheckPointRecord stores it in mParamsMap until the next attempt clears the map.
        mParamsMap.clear();
        mParamsMap.put("recordType", 0);
        mPresenter.getCheckPointRecord(mParamsMap);
        getData();
        // Builds the level window and the task list from the default fields (level 1, maximum 50),
        // so the screen has content before the server answers.
        initMyProData();
        initPassTask();
        // initPassTask must run before this line, because mPassTaskBean is null until it does.
        mTaskAdapter.replaceAll(mPassTaskBean.getList());
        //初始化服务器，更新进度
        mMyProAdapter.replaceAll(mMyProBean.getList());
    }

    /**
     * Runs the user-info, level-config and reward-list requests together in one Worker, so they
     * are not made on the calling thread. Their results arrive through the IPassBarrierView
     * methods below. This is called on refresh, after binding, after a video closes, when a
     * countdown ends and when the reward dialog closes.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                //更新用户信息
                mPresenter.getUserInfo();
                //获取当前关数及进度
                mPresenter.getCheckPointCfg();
                //获取闯关领取记录
                mPresenter.getCheckPointRewardList();
            }
        });
    }

    /**
     * Time of the last pull-to-refresh that was accepted. It starts at 0, so the first pull always
     * passes the check below.
     */
    private long lastRefreshTime;

    @Override
    protected void initListener() {
        super.initListener();
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Throttles refreshes to one per 5000 ms. For example, a pull at 3000 ms after the
                // last accepted one gives 3000, which is not greater than 5000, so the spinner is
                // hidden and no request is sent. For an accepted pull, the spinner is stopped
                // later by the update callbacks, which call setRefreshing(false).
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    //获取当前关数及进度
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });

        // The header button attempts the current level. It sends recordType 1, type 0 and the
        // current level as param, and shows its cooldown in mTvMyproCountDown, which swaps places
        // with the go label.
        mRlMyproGopass.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            //去通关
            mParamsMap.clear();
            mParamsMap.put("recordType", 1);
            mParamsMap.put("type", 0);
            mParamsMap.put("param", mServerNowPass);
            watchVideo(mTvMyproCountDown, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_clear_class_video());

        });

        //过关任务点击事件
        mTaskAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PassBarrierPassTaskBean.PassTaskBean>() {
            @Override
            public void onItemClick(View view, PassBarrierPassTaskBean.PassTaskBean data, int position) {
                // Each button reacts to its task's status as set by updateTaskUi: 1 means not yet
                // reached, 2 means the condition is met, and 3 means the server lists the task as
                // done.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //微信任务
                if (position == 0 && data.getTaskStatus() == 1) {
                    bindWx();
                    return;
                }
                mParamsMap.clear();
                // For a task whose condition is met, the task id and its progress are sent. type
                // is 1 for position 0 and 2 for the other tasks, and the countdown is shown on the
                // item's status2 label.
                if (data.getTaskStatus() == 2) {
                    //任务进行中
                    TextView tvButton = view.findViewById(R.id.tv_pass_barrier_passtask_item_status2);
                    mParamsMap.put("recordType", 1);
                    mParamsMap.put("taskId", data.getTaskId());
                    mParamsMap.put("param", data.getNowPro());
                    if (position == 0) {
                        //微信绑定走这个逻辑
                        mParamsMap.put("type", 1);
                    } else {
                        //其他的走这个逻辑
                        mParamsMap.put("type", 2);
                    }
                    watchVideo(tvButton, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_clear_class_video());
                } else if (data.getTaskStatus() == 1) {
                    // Any nonzero ban type blocks new attempts from a task item. A task whose
                    // condition is already met (status 2) can still be claimed.
                    if (mBanType != 0) {
                        ToastUtils.toast("今日活动已结束");
                        return;
                    }
                    //任务开始，去通关
                    TextView tvButton = view.findViewById(R.id.tv_pass_barrier_passtask_item_status1);
                    mParamsMap.put("recordType", 1);
                    mParamsMap.put("type", 0);
                    mParamsMap.put("param", mServerNowPass);
                    watchVideo(tvButton, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_clear_class_video());

                } else if (data.getTaskStatus() == 3) {
                    //任务已完成
                    ToastUtils.toast("该任务已完成!");
                }
            }
        });

        //关闭
        mIvClose.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            pop();
        });

        //分享
        mIvShare.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // getContext() is cast to Activity for the share call. Only onError gives the user
            // feedback, as a toast with the error message.
            ShareManager.INSTANCE.share((Activity) getContext(), HZParameter.getAppId(), ShareLoc.APP_DETAIL, new HZShareListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResult() {

                }

                @Override
                public void onError(String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onCancel() {

                }
            });
        });

        // The limit icon replaces the go button once every level is cleared or a ban is active
        // (see initMyProData), so clicking it only shows a toast.
        mIvMyproLimit.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            ToastUtils.toast("今日活动已结束,请明日再来看看吧~");
        });
    }

    /**
     * Does nothing if LoginApi already reports the user as authorized. Otherwise it starts the
     * OPERATE_BIND_WECHAT quick operation, and a successful result reloads the data so that
     * updateUserInfo picks up the new bind flag.
     */
    private void bindWx() {
        if (LoginApi.getInstance().isAuth()) {
            return;
        }
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT",
                "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String msg) {
                        getData();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onVideoClose() {

                    }
                });
    }

    /**
     * 冷却中则更新倒计时，否则播放激励视频
     */
    public void watchVideo(final TextView tv, String adParams) {
        // The cooldown runs from the stored video-close time plus the interval from QuickManager.
        // For example, with a close at 100000 ms, an interval of 30000 and now at 120000: 120000 -
        // 100000 - 30000 = -10000, so the player is still cooling down with 10 s left. With
        // nothing stored, the default of 0 makes the result positive and the video plays. All
        // three call sites pass the same ad location key, so they share a single cooldown.
        long videoTime = (long) SPUtils.get(adParams, 0L);//获取视频结束的时间
        long inttervalTime = System.currentTimeMillis() - videoTime - QuickManager.INSTANCE.getIntervalTime();

        if (inttervalTime < 0) {//正在冷却中，更新时间
            WatchVideoTime(tv, adParams);
        } else {
            QuickManager.INSTANCE.start(getContext(),
                    2, "OPERATE_WATCH_VIDEO",
                    adParams, new QuickManager.OnQuicklistener() {
                        @Override
                        public void onSuccess(String msg) {

                        }

                        @Override
                        public void onFail(String code, String msg) {

                        }

                        @Override
                        public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                            Log.e("pgaipcpassbarrier", "ecpm--->" + hzAdInfo.getEcpm());
                            Log.e("pgaipcpassbarrier", "adp--->" + hzAdInfo.getNetworkPlacementId());
                            Log.e("pgaipcpassbarrier", "adType--->" + hzAdInfo.getAdType());
                            // Adds the ad's placement id and ecpm to the map prepared by the click
                            // handler and requests a record. The presenter answers through
                            // updateCheckPointRecord, which puts signParam into the same map.
                            mParamsMap.put("adp", hzAdInfo.getNetworkPlacementId());
                            mParamsMap.put("ecpm", hzAdInfo.getEcpm());
                            mPresenter.getCheckPointRecord(mParamsMap);
                        }

                        @Override
                        public void onVideoClose() {
                            // The close time is saved before WatchVideoTime runs, so the new
                            // countdown starts from the full interval. For example, with an
                            // interval of 30000 ms, the countdown starts from 30000.
                            SPUtils.put(adParams, System.currentTimeMillis());
                            WatchVideoTime(tv, adParams);
                            // The reward is requested only when a non-empty signParam is already
                            // in the map, and signParam is only put there by
                            // updateCheckPointRecord. Without it, only a log line is written.
                            // getData still refreshes the screen in both cases.
                            if (mParamsMap.get("signParam") != null
                                    && !TextUtils.isEmpty(mParamsMap.get("signParam").toString())) {
                                mPresenter.getCheckPointReward(mParamsMap);
                            } else {
                                Log.e("pgaipcpassbarrier", "signParam--->为空");
                            }
                            getData();
                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }
                    });
        }
    }

    /**
     * 当前倒计时进度
     */
    public void WatchVideoTime(final TextView tv, final String adParams) {
        // Recomputes the remaining cooldown the same way watchVideo does. If it has already run
        // out, nothing happens and the view keeps its current text.
        long videoTime = (long) SPUtils.get(adParams, 0L);//获取视频结束的时间
        long time = System.currentTimeMillis() - videoTime - QuickManager.INSTANCE.getIntervalTime();
        if (time < 0) {
            long sTime = Math.abs(time);
            // Cancels any timer already attached to this view before starting a new one, so two
            // timers never write to the same label.
            if (mTimeCountDownMap.get(tv) != null) {
                mCountDownRxTimerUtils = mTimeCountDownMap.get(tv);
                mCountDownRxTimerUtils.cancel();
            }
            mCountDownRxTimerUtils = RxTimerUtils.get();

            mCountDownRxTimerUtils.countdown(sTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Only the header countdown view swaps visibility with the go label. Task
                    // buttons just have their own text replaced.
                    if (mTvMyproCountDown.equals(tv)) {
                        tv.setVisibility(View.VISIBLE);
                        mTvMyproGopass.setVisibility(View.GONE);
                    }
                    // The remaining time is formatted as a millisecond value with the seconds
                    // pattern "ss", followed by the retry suffix.
                    tv.setText(DateUtils.millis2String(number, "ss") + "s 再闯");
                    mIsCooling = true;
                }

                @Override
                public void onComplete() {
                    // On completion the timer entry is dropped. The header view hides itself and
                    // shows the go label again, while a task button gets back the text from its
                    // tag, or a default label if the tag is empty. The screen is then refreshed.
                    mTimeCountDownMap.remove(tv);
                    if (mTvMyproCountDown.equals(tv)) {
                        tv.setText("");
                        tv.setVisibility(View.GONE);
                        mTvMyproGopass.setVisibility(View.VISIBLE);
                    } else {
                        if (tv.getTag() != null && !TextUtils.isEmpty(tv.getTag().toString())) {
                            tv.setText(tv.getTag().toString());
                        } else {
                            tv.setText("点击过关");
                        }
                    }
                    mIsCooling = false;
                    getData();
                }
            });
            mTimeCountDownMap.put(tv, mCountDownRxTimerUtils);

        }
    }

    @Override
    public void updateUserInfo(MineInfo mineInfo) {
        // A null result is ignored. Otherwise the bind flag is stored and the tasks are
        // re-evaluated with no config, so the server's done-task list is not applied on this pass.
        if (mineInfo == null) {
            return;
        }
        mWxBind = mineInfo.getWxBind();
        updateTaskUi(null);

    }

    @Override
    public void updateCheckPointCfg(PassBarrierCfgBean checkPointCfg) {
        mSwiper.setRefreshing(false);
        if (checkPointCfg == null) {
            return;
        }
        //兼容校正的情况
        if (checkPointCfg.getMaxCheckpointNum() < 5) {
            mServerMaxLevel = 50;
        } else {
            mServerMaxLevel = checkPointCfg.getMaxCheckpointNum();
        }
        // Stored as received. initMyProData raises values below 1 to 1, and updateTaskUi reads the
        // field after that.
        mServerNowPass = checkPointCfg.getCheckpointNum();
        mBanType = checkPointCfg.getBanType();
        //初始化服务器，更新进度
        initMyProData();

        //更新用户过关任务信息
        updateTaskUi(checkPointCfg);
        //累计总收益
        mMtvMyproMoney.setContentText("" + checkPointCfg.getReceiveGoldNum());

    }

    @Override
    public void updateCheckPointRecord(Map<String, Object> dimenMap, String signParam) {
        // Only signParam is kept. A null value leaves the map unchanged, so onVideoClose will then
        // skip the reward request.
        mSwiper.setRefreshing(false);
        if (signParam == null) {
            return;
        }
        mParamsMap.put("signParam", signParam);


    }

    @Override
    public void updateCheckPointReward(int reward) {
        // Zero or negative rewards show nothing. Otherwise a notice dialog is queued through
        // DialogQueueManager, and both of its buttons reload the data.
        if (reward <= 0) {
            return;
        }
        PassBarrierNoticeDialog noticeDialog = new PassBarrierNoticeDialog(getActivity(), reward, new PassBarrierNoticeDialog.onDialogCancelListener() {
            @Override
            public void onDismiss() {
                getData();
            }

            @Override
            public void onContinueCut() {
                // The continue button starts another attempt at the current level. If the cooldown
                // from the last video close is still running, watchVideo only restarts the header
                // countdown instead of playing a video.
                getData();
                mParamsMap.clear();
                mParamsMap.put("recordType", 1);
                mParamsMap.put("type", 0);
                mParamsMap.put("param", mServerNowPass);
                watchVideo(mTvMyproCountDown, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_clear_class_video());
            }
        });

        DialogQueueManager.INSTANCE.addTask(_mActivity, noticeDialog, false);

    }

    @Override
    public void updateCheckPointRewardList(PassBarrierRewardBean checkPointReward) {
        mSwiper.setRefreshing(false);
        // A null result or an empty list hides the whole record section. Otherwise the section is
        // shown and the adapter's items are replaced.
        if (checkPointReward == null || checkPointReward.getList().size() == 0) {
            mRlRecordMain.setVisibility(View.GONE);
            return;
        }
        mRlRecordMain.setVisibility(View.VISIBLE);
        mRecordAdapter.replaceAll(checkPointReward.getList());
    }

    /**
     * 初始化关卡数据UI
     */
    private void initMyProData() {
        // Builds five consecutive levels that include the current one, normally placing it second.
        // With the player at level 1 and a maximum of 50, the window is 1 to 5 (1 + 4 = 5 is not
        // over 50, and 1 is below 2). At level 7 the window is 6 to 10. At level 48 with a maximum
        // of 50, 48 + 4 = 52 is over 50, so the window is 46 to 50. Past the maximum, at 51, it is
        // also 46 to 50.
        mMyProBean = new PassBarrierMyProBean();
        //头个关卡


        if (mServerNowPass < 1) {
            mServerNowPass = 1;
        }
        int mFirstLevel = mServerNowPass;
        if (mFirstLevel + 4 > mServerMaxLevel) {//剩余关卡不足5个，往前多留几个
            mFirstLevel = mServerMaxLevel - 5 + 1;
        } else if (mFirstLevel >= 2) {//倒退一个，当前关卡在第二个
            mFirstLevel = mFirstLevel - 1;
        }
        //最后一个关卡
        int mLastLevel = mFirstLevel + 5;

        List<PassBarrierMyProBean.MyProBean> listData = new ArrayList<>();
        //循环数据
        for (int i = mFirstLevel; i < mLastLevel; i++) {
            PassBarrierMyProBean.MyProBean childBean = new PassBarrierMyProBean.MyProBean();
            // Every level divisible by 5 is marked big. For example, in the window 6 to 10 only
            // level 10 is big.
            childBean.setBig(i % 5 == 0);
            //防止和关卡id重复
            childBean.setLevelId(i + 1000);
            childBean.setLevelName("第" + (i) + "关");
            //闯关中
            childBean.setStatus(1);
            //已通关
            if (mServerNowPass > i) {
                childBean.setStatus(2);
            } else {
                childBean.setStatus(1);
            }
            listData.add(childBean);
        }
        mMyProBean.setList(listData);

        mMyProAdapter.replaceAll(listData);

        // A current level above the maximum means every level is cleared. The title shows the
        // completion text, and the go button is replaced by the limit icon.
        if (mServerNowPass > mServerMaxLevel) {
            mMtvMyproTitle.setPrefixText("恭喜您已全部通关");
            mMtvMyproTitle.setContentText("");
            mMtvMyproTitle.setSuffixText("");
            mRlMyproGopass.setVisibility(View.GONE);
            mIvMyproLimit.setVisibility(View.VISIBLE);
        } else {
            mMtvMyproTitle.setPrefixText("当前位于第");
            mMtvMyproTitle.setContentText("" + mServerNowPass);
            mMtvMyproTitle.setSuffixText("关");
            mRlMyproGopass.setVisibility(View.VISIBLE);
            mIvMyproLimit.setVisibility(View.GONE);
        }

        // A nonzero ban type hides the go button even in the middle of progress, overriding the
        // branch above.
        if (mBanType != 0) {
            mRlMyproGopass.setVisibility(View.GONE);
            mIvMyproLimit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects the four tasks built by initPassTask, in fixed order by index: 0 is binding, 1 is
     * the first clear, 2 is three clears and 3 is all levels. If the list is missing or empty,
     * nothing is updated. A task already at status 3 keeps it when its condition is met. Levels
     * cleared are counted as mServerNowPass - 1.
     */
    private void updateTaskUi(PassBarrierCfgBean checkPointCfg) {
        if (mPassTaskBean == null || mPassTaskBean.getList() == null || mPassTaskBean.getList().size() == 0) {
            return;
        }
        //微信绑定
        if (mWxBind == 1) {
            mPassTaskBean.getList().get(0).setNowPro(1);
            if (mPassTaskBean.getList().get(0).getTaskStatus() != 3) {
                mPassTaskBean.getList().get(0).setTaskStatus(2);
            }
        }

        //首次通过
        if (mServerNowPass > 1) {
            mPassTaskBean.getList().get(1).setNowPro(1);
            if (mPassTaskBean.getList().get(1).getTaskStatus() != 3) {
                mPassTaskBean.getList().get(1).setTaskStatus(2);
            }
        } else {
            mPassTaskBean.getList().get(1).setNowPro(0);
            mPassTaskBean.getList().get(1).setTaskStatus(1);
        }
        //完成3关
        if (mServerNowPass > 3) {
            mPassTaskBean.getList().get(2).setNowPro(3);
            if (mPassTaskBean.getList().get(2).getTaskStatus() != 3) {
                mPassTaskBean.getList().get(2).setTaskStatus(2);
            }
        } else {
            mPassTaskBean.getList().get(2).setNowPro(mServerNowPass - 1);
            mPassTaskBean.getList().get(2).setTaskStatus(1);
        }
        //完成所有关卡
        if (mServerNowPass > mServerMaxLevel) {
            mPassTaskBean.getList().get(3).setNowPro(mServerMaxLevel);
            mPassTaskBean.getList().get(3).setMaxPro(mServerMaxLevel);
            if (mPassTaskBean.getList().get(3).getTaskStatus() != 3) {
                mPassTaskBean.getList().get(3).setTaskStatus(2);
            }
        } else {
            mPassTaskBean.getList().get(3).setNowPro(mServerNowPass - 1);
            mPassTaskBean.getList().get(3).setMaxPro(mServerMaxLevel);
            mPassTaskBean.getList().get(3).setTaskStatus(1);
        }
        // Every task id in the server's list that matches one of the four local ids marks that
        // task done (status 3) with full progress. This overrides the statuses worked out above.
        if (checkPointCfg != null && checkPointCfg.getTaskList() != null && checkPointCfg.getTaskList().size() > 0) {
            for (PassBarrierCfgBean.TaskBean taskBean : checkPointCfg.getTaskList()) {
                if (taskBean.getTaskId() == mPassTaskBean.getList().get(0).getTaskId()) {
                    mPassTaskBean.getList().get(0).setTaskStatus(3);
                    mPassTaskBean.getList().get(0).setNowPro(mPassTaskBean.getList().get(0).getMaxPro());
                } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(1).getTaskId()) {
                    mPassTaskBean.getList().get(1).setTaskStatus(3);
                    mPassTaskBean.getList().get(1).setNowPro(mPassTaskBean.getList().get(1).getMaxPro());
                } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(2).getTaskId()) {
                    mPassTaskBean.getList().get(2).setTaskStatus(3);
                    mPassTaskBean.getList().get(2).setNowPro(mPassTaskBean.getList().get(2).getMaxPro());
                } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(3).getTaskId()) {
                    mPassTaskBean.getList().get(3).setTaskStatus(3);
                    mPassTaskBean.getList().get(3).setNowPro(mPassTaskBean.getList().get(3).getMaxPro());
                }

            }
        }
        // The adapter gets a fresh list with the same items, so it never holds mPassTaskBean's own
        // list.
        List<PassBarrierPassTaskBean.PassTaskBean> data = new ArrayList<>();
        data.addAll(mPassTaskBean.getList());
        mTaskAdapter.replaceAll(data);
    }

    /**
     * Builds the four local tasks in the order that the click handler and updateTaskUi rely on by
     * index. Ids 20001 to 20004 are what updateTaskUi compares against the server's done-task ids.
     */
    private void initPassTask() {
        mPassTaskBean = new PassBarrierPassTaskBean();
        List<PassBarrierPassTaskBean.PassTaskBean> data = new ArrayList<>();
        //微信绑定
        PassBarrierPassTaskBean.PassTaskBean taskItem1 = new PassBarrierPassTaskBean.PassTaskBean();
        taskItem1.setTaskId(20001);
        taskItem1.setTaskDesc("绑定微信即可领取奖励");
        taskItem1.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_wx);
        taskItem1.setTaskTitle("绑定微信");
        taskItem1.setTaskStatus(1);
        taskItem1.setMaxPro(1);
        taskItem1.setNowPro(0);
        data.add(taskItem1);

        //首次闯关
        PassBarrierPassTaskBean.PassTaskBean taskItem2 = new PassBarrierPassTaskBean.PassTaskBean();
        taskItem2.setTaskId(20002);
        taskItem2.setTaskDesc("完成今日首关，领取额外奖励");
        taskItem2.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_pass1);
        taskItem2.setTaskTitle("首次通关");
        taskItem2.setTaskStatus(1);
        taskItem2.setMaxPro(1);
        taskItem2.setNowPro(0);
        data.add(taskItem2);

        //完成3关
        PassBarrierPassTaskBean.PassTaskBean taskItem3 = new PassBarrierPassTaskBean.PassTaskBean();
        taskItem3.setTaskId(20003);
        taskItem3.setTaskDesc("今日完成3关，领取额外奖励");
        taskItem3.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_pass3);
        taskItem3.setTaskTitle("完成3关");
        taskItem3.setTaskStatus(1);
        taskItem3.setMaxPro(3);
        taskItem3.setNowPro(0);
        data.add(taskItem3);

        //完成所有关卡
        PassBarrierPassTaskBean.PassTaskBean taskItem4 = new PassBarrierPassTaskBean.PassTaskBean();
        taskItem4.setTaskId(20004);
        taskItem4.setTaskDesc("今日闯过所有关卡，领取额外奖励");
        taskItem4.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_passall);
        taskItem4.setTaskTitle("完成所有关卡");
        taskItem4.setTaskStatus(1);
        // The all-levels task takes its target and progress from the fields as they are at build
        // time. From initData these are the defaults, giving 0 of 50, until updateTaskUi applies
        // the server values.
        taskItem4.setMaxPro(mServerMaxLevel);
        taskItem4.setNowPro(mServerNowPass - 1);
        data.add(taskItem4);
        mPassTaskBean.setList(data);

    }
}
