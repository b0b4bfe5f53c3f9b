/*
 * Runs a timed prize-pool screen: a 30-minute countdown whose nine-digit pool figure drops by a
 * random amount each second, along with a task list, a reward-record list and rewarded-video
 * buttons. initView builds the views and calls initJackPot. If a round start time is stored in
 * TodaySpUtils, initJackPot resumes that round; otherwise it shows a loading dialog, and
 * dismissing the dialog stores a new start time and starts the countdown. initData and
 * pull-to-refresh call getData, which asks the presenter for pool status, records and tasks, and
 * the results come back through the IMillionJackPotView callbacks. A video goes through
 * QuickManager, then the presenter's fakeJackPot, then a notice dialog, while the flags
 * mIsWatchVideo, mIsEndNowJackPot and mInNowFragment decide when an ended round restarts.
 */
package com.hz.wzsdk.ui.ui.fragments.million;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.million.IMillionJackPotView;
import com.hz.wzsdk.ui.entity.million.MillionRewardBean;
import com.hz.wzsdk.ui.entity.million.MillionTaskBean;
import com.hz.wzsdk.ui.presenter.million.MillionPresenter;
import com.hz.wzsdk.ui.ui.adapter.million.MillionMoneyAdapter;
import com.hz.wzsdk.ui.ui.adapter.million.MillionRecordAdapter;
import com.hz.wzsdk.ui.ui.adapter.million.MillionTaskAdapter;
import com.hz.wzsdk.ui.ui.dialog.MillionLoadingDialog;
import com.hz.wzsdk.ui.ui.dialog.MillionNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MillionJackPotFragment extends BaseCoreFragment implements IMillionJackPotView {

    @InjectPresenter
    private MillionPresenter mPresenter;
    private TextView mTvTime, mTvCool;
    /**
     * Round length in milliseconds, set to 30 minutes by initJackPot.
     */
    private long mDefultTime;
    private ImageView mIvBack;
    private CustomGridView mCgvMoney;
    private LottieAnimationView mLavAnim;
    /**
     * Copy of today's "OPEN_MILLION_JACKPOT" flag; while it is true, no new round is started.
     */
    private boolean mTodayLimit;
    private MillionMoneyAdapter mMoneyAdapter;
    private SwipeRefreshLayout mSwiper;
    private RecyclerView mTaskRecyclerView, mRecordRecyclerView;
    private MillionTaskAdapter mTaskAdapter;
    /**
     * One-second interval timer that drives the pool countdown; it is created lazily in
     * startJackPot and then reused.
     */
    private RxTimerUtils mMoneyRxTimerUtils;
    /**
     * Milliseconds left in the current round; each tick of mMoneyRxTimerUtils lowers it by 1000.
     */
    private long mNowRemainTime;
    /**
     * Pool value shown as nine digits by setMoney; each round starts it at 100,000,000.
     */
    private int mNowRemainMoney;
    private Random mRandom;
    /**
     * True from the start of a video until it fails or the reward dialog is dismissed; onResume
     * does not restart an ended round while it is set.
     */
    private boolean mIsWatchVideo;
    /**
     * Set by endJackPot so that onResume or the video callbacks can restart a round that ended
     * while the screen was not shown; initJackPot clears it.
     */
    private boolean mIsEndNowJackPot;
    /**
     * True between onResume and onPause; endJackPot restarts the round at once only while this is
     * true.
     */
    private boolean mInNowFragment;
    private RxTimerUtils mCountDownRxTimerUtils;
    /**
     * Active cooldown timer for each label; while mTvCool has an entry, updateTodayLimit leaves
     * the animation and label as the countdown set them.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap;
    private LinearLayout mLlRecord;
    private MillionRecordAdapter mRecordAdapter;
    private MillionLoadingDialog mLoadingDialog;
    /**
     * Time of the last accepted pull-to-refresh, used for the five-second throttle in
     * initListener.
     */
    private long lastRefreshTime;

    public static MillionJackPotFragment newInstance() {
        Bundle args = new Bundle();
        MillionJackPotFragment fragment = new MillionJackPotFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_million_main;
    }

    @Override
    protected void initView() {
        mTimeCountDownMap = new HashMap<>();
        mTvTime = (TextView) findViewById(R.id.tv_million_main_time);
        mTvCool = (TextView) findViewById(R.id.tv_million_main_cool);
        mIvBack = (ImageView) findViewById(R.id.iv_million_main_back);

        mCgvMoney = (CustomGridView) findViewById(R.id.cgv_million_main_money);
        mMoneyAdapter = new MillionMoneyAdapter(getActivity());
        mCgvMoney.setAdapter(mMoneyAdapter);

        //初始化动画
        mLavAnim = (LottieAnimationView) findViewById(R.id.lav_million_main_animbg);
        mLavAnim.playAnimation();

        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swipe_million_main);

        mTaskRecyclerView = (RecyclerView) findViewById(R.id.rcv_million_main_list);
        //定义线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mTaskRecyclerView.setLayoutManager(linearLayoutManager);
        mTaskAdapter = new MillionTaskAdapter();
        mTaskRecyclerView.setAdapter(mTaskAdapter);
        mTaskRecyclerView.setNestedScrollingEnabled(false);

        mLlRecord = (LinearLayout) findViewById(R.id.ll_million_main_reward_record);
        LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(mContext);
        mRecordRecyclerView = (RecyclerView) findViewById(R.id.rcv_million_main_reward_record_list);
        mRecordRecyclerView.setLayoutManager(linearLayoutManagerList);
        mRecordAdapter = new MillionRecordAdapter();
        mRecordRecyclerView.setAdapter(mRecordAdapter);

        mIsEndNowJackPot = false;
        // Runs after mTimeCountDownMap and the views exist, because updateTodayLimit inside
        // initJackPot reads them.
        initJackPot();
    }


    private void initJackPot() {
        mIsEndNowJackPot = false;
        // Start time of the current round as stored for today, or 0 if none was recorded.
        long jackPotIsPayOutTime = TodaySpUtils.getLong("OPEN_MILLION_JACKPOTlong", 0L);
        //是否今天已经到达次数限制
        updateTodayLimit();
        mDefultTime = 30 * 60 * 1000;//30分钟
        mNowRemainMoney = 10000 * 10000;
        // Dismissing the dialog starts a round only when the daily limit is not set. The start
        // time is stamped first, so a later visit resumes from it instead of starting over.
        mLoadingDialog = new MillionLoadingDialog(getActivity(), new MillionLoadingDialog.OnDialogDissionListener() {
            @Override
            public void onDission() {
                if (!mTodayLimit) {
                    //开始记录开始时间，开始时间应该在界面开启的时候记录。
                    TodaySpUtils.putLong("OPEN_MILLION_JACKPOTlong", System.currentTimeMillis());
                    startJackPot();
                }
                Log.e("pgaipcmillionfragment", "dialog cancle ");
            }
        });
        //如果没有到达限制次数，并且没到结束时间，那么就开启定时任务。
        if (!mTodayLimit && (System.currentTimeMillis() - mDefultTime) < jackPotIsPayOutTime) {
            mNowRemainTime = mDefultTime - (System.currentTimeMillis() - jackPotIsPayOutTime);
            // Elapsed whole seconds; in the example above that is 600, so the pool becomes
            // 100,000,000 - 600 × 55,000 = 67,000,000. The 55,000 per second is a little above the
            // mean live tick of about 52,500, and even at 1,799 seconds the result stays positive.
            int howLongSubSecond = (int) ((mDefultTime - mNowRemainTime) / 1000);
            if (howLongSubSecond > 0) {
                mNowRemainMoney = mNowRemainMoney - howLongSubSecond * 55000;
            } else {
                // With zero elapsed seconds, the pool is seeded from one random draw times 80,
                // which gives 4,000,000 to 4,399,920.
                mNowRemainMoney = getRandNumber() * 80;
            }
            startJackPot();
            setMoney();
        } else {//如果达到了次数或时间已结束，就从完整时间开始
            mNowRemainTime = mDefultTime;
            //开启活动弹框
            if (!mTodayLimit) {
                mLoadingDialog.show();
            }
            setMoney();
        }
    }

    //结束瓜分
    private void endJackPot() {
        // Stops the ticks first so that nothing lowers the reset values below.
        if (mMoneyRxTimerUtils != null) {
            mMoneyRxTimerUtils.cancel();
        }
        mNowRemainTime = 30 * 60 * 1000;
        mTvTime.setText("");
        mNowRemainMoney = 10000 * 10000;
        setMoney();
        mIsEndNowJackPot = true;


        // When the screen is not visible, mIsEndNowJackPot stays true and onResume performs this
        // restart later.
        if (mInNowFragment) {
            initJackPot();
        }
    }

    private void updateTodayLimit() {
        //是否今天已经到达次数限制
        mTodayLimit = TodaySpUtils.getBoolean("OPEN_MILLION_JACKPOT", false);

        // Skipped while a pool-video cooldown owns mTvCool, so a limit check does not overwrite
        // the running countdown text.
        if (mTimeCountDownMap.get(mTvCool) == null) {
            if (mTodayLimit) {
                mLavAnim.setVisibility(View.GONE);
                mTvCool.setVisibility(View.VISIBLE);
                mTvCool.setText("明日再来");
            } else {
                mLavAnim.setVisibility(View.VISIBLE);
                mTvCool.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        mPresenter.reportJackPot();
        getData();
    }

    /**
     * Splits mNowRemainMoney into digits, least significant first, pads with "0" up to nine, then
     * reverses. For example, 67,000,000 gives "0","6","7","0","0","0","0","0","0". A value of zero
     * or below shows all zeros.
     */
    private void setMoney() {
        List<String> list = new ArrayList<>();
        int result = mNowRemainMoney;
        int last;
        for (int i = 0; i < 9; i++) {
            if (result > 0) {
                last = result % 10;
                list.add(i, last + "");
                result = result / 10;
            } else {
                list.add(i, "" + 0);
            }
        }
        Collections.reverse(list);

        mMoneyAdapter.replaceAll(list);
    }

    private void getData() {
        // All three requests run in one background task; their answers arrive through
        // onCheckJackPot, onRewardList and onTaskList.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.checkJackPot();
                mPresenter.getJackPotRewardList();
                mPresenter.getJackPotTask();
            }
        });

    }

    private void startJackPot(){
        if (mMoneyRxTimerUtils == null) {
            mMoneyRxTimerUtils = RxTimerUtils.get();
        }
        mMoneyRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // Each tick removes one second and a random 50,000 to 54,999 from the pool. The
                // round ends as soon as either value is no longer positive.
                mNowRemainTime -= 1000;
                if (mNowRemainTime > 0 && mNowRemainMoney > 0) {
                    mTvTime.setText("剩余时间: " + DateUtils.millis2String(mNowRemainTime, "mm:ss"));
                    mNowRemainMoney = mNowRemainMoney - getRandNumber();
                    setMoney();
                } else {
                    endJackPot();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns a value from 50,000 to 54,999 inclusive; the Random is created on first use.
     */
    private int getRandNumber() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        return mRandom.nextInt(5000) + 50000;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh within five seconds of the last accepted one only clears the spinner.
                // Otherwise the spinner stays until onCheckJackPot clears it.
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });
        mTaskAdapter.setOnItemClickListener((view, bean, position) -> {
            // Status 2 means done and status 1 means claimable by video, using the item's status
            // label as the cooldown text. Any other status only shows a prompt.
            if (bean.getStatus() == 2) {
                ToastUtils.toast("当前任务已完成");
            } else if (bean.getStatus() == 1) {
                watchVideo((TextView) view.findViewById(R.id.tv_million_task_item_status_receive), bean.getActionType(), ContentConfig.mBaseFinalBean.getHzAdLocation().getMillion_jackpot_task());
            } else {
                ToastUtils.toast("快去瓜分奖池吧~");
            }
        });

        mIvBack.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // SDK type 0 closes the host activity; any other type pops this fragment.
            if (ContentConfig.getWz_sdk_type() == 0) {
                _mActivity.finish();
            } else {
                pop();
            }
        });
        mLavAnim.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // Pool video: status 2 with mTvCool as the cooldown label.
            watchVideo(mTvCool, 2, ContentConfig.mBaseFinalBean.getHzAdLocation().getMillion_jackpot_video());
        });
    }


    public void watchVideo(TextView textView, int status, String mPositionId) {
        // Time the last video for this ad position closed, or 0. If it was less than
        // QuickManager's interval ago, only the cooldown is shown. For example, an interval of
        // 30,000 with a close 10,000 ms ago gives -20,000, so 20 seconds remain.
        long sp = (long) SPUtils.get(mPositionId, 0L);
        if (System.currentTimeMillis() - sp - QuickManager.INSTANCE.getIntervalTime() < 0) {
            WatchVideoTime(textView, status, mPositionId);
        } else {
            mIsWatchVideo = true;
            QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", mPositionId, new QuickManager.OnQuicklistener() {
                @Override
                public void onSuccess(String msg) {
                }

                @Override
                public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                }

                @Override
                public void onFail(String code, String msg) {
                    // Clears the flag and restarts a round that ended while the video was in
                    // front.
                    mIsWatchVideo = false;
                    if (mIsEndNowJackPot && mInNowFragment) {
                        endJackPot();
                    }
                }

                @Override
                public void onVideoClose() {
                    // Reports the ad's ecpm and status to the presenter, records the close time as
                    // the cooldown start, then starts the cooldown display.
                    mPresenter.fakeJackPot(QuickManager.INSTANCE.ecpm, status);
                    SPUtils.put(mPositionId, System.currentTimeMillis());
                    WatchVideoTime(textView, status, mPositionId);
                }

                @Override
                public void onVideoPlayComplete() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mInNowFragment = true;
        // An ended round is restarted on return unless a video flow is still in progress.
        if (mIsEndNowJackPot && !mIsWatchVideo) {
            endJackPot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mInNowFragment = false;
    }

    public void WatchVideoTime(TextView textView, int status, String mPositionId) {
        long sp = (long) SPUtils.get(mPositionId, 0L);
        // Negative while cooling down; its absolute value is the wait left. When the result is
        // zero or above, nothing is shown.
        long time = System.currentTimeMillis() - sp - QuickManager.INSTANCE.getIntervalTime();
        if (time < 0) {
            long lessTime = Math.abs(time);
            //取消原来的任务
            if (mTimeCountDownMap.get(textView) != null) {
                mCountDownRxTimerUtils = mTimeCountDownMap.get(textView);
                mCountDownRxTimerUtils.cancel();
            }
            mCountDownRxTimerUtils = RxTimerUtils.get();
            mCountDownRxTimerUtils.countdown(lessTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                    if (status == 2) {
                        mLavAnim.setVisibility(View.GONE);
                        mTvCool.setVisibility(View.VISIBLE);
                        // Status 2 hides the animation and shows the wait on mTvCool; the pattern
                        // shows only the seconds field of number.
                        textView.setText(DateUtils.millis2String(number, "ss秒后再次瓜分"));
                    } else {
                        textView.setText(DateUtils.millis2String(number, "ss"));
                    }


                }

                @Override
                public void onComplete() {
                    // Removing the entry returns control of the labels to updateTodayLimit;
                    // getData then reloads pool status and tasks.
                    mTimeCountDownMap.remove(textView);
                    if (status == 2) {
                        textView.setText("明日再来");
                    } else {
                        textView.setText("去领取");
                    }
                    getData();
                }
            });
            //新放入map
            mTimeCountDownMap.put(textView, mCountDownRxTimerUtils);
        }
    }


    @Override
    public void onCheckJackPot(int isPayOut) {
        mSwiper.setRefreshing(false);
        // A non-positive result marks today as limited before the round ends, so the initJackPot
        // that endJackPot triggers shows the limit text instead of the dialog.
        if (isPayOut <= 0) {
            TodaySpUtils.putBoolean("OPEN_MILLION_JACKPOT", true);
            endJackPot();
        }
        updateTodayLimit();
    }

    @Override
    public void onFakeJackPot(int status, int number) {
        // A positive number shows the reward dialog, labeled by status. Dismissing it clears the
        // video flag and either restarts an ended round or reloads data.
        if (number > 0) {
            String typeStr = "任务奖励";
            if (2 == status) {
                typeStr = "瓜分奖池";
            }
            MillionNoticeDialog dialog = new MillionNoticeDialog(getActivity(), typeStr, number, new MillionNoticeDialog.onDialogCancelListener() {
                @Override
                public void onDismiss() {
                    mIsWatchVideo = false;
                    if (mIsEndNowJackPot && mInNowFragment) {
                        endJackPot();
                    } else {
                        getData();
                    }
                }
            });
            dialog.show();

        } else {
            // With no reward, only the flag is cleared, so onResume may restart an ended round
            // again.
            mIsWatchVideo = false;
            Log.e("pgaipcmillion", "获取奖励失败--->" + number);
        }
    }

    @Override
    public void onRewardList(MillionRewardBean bean) {
        // Hides the record section when the bean, its list or the list contents are empty.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mLlRecord.setVisibility(View.GONE);
        } else {
            mLlRecord.setVisibility(View.VISIBLE);
            mRecordAdapter.replaceAll(bean.getList());
        }

    }

    @Override
    public void onTaskList(MillionTaskBean bean) {
        // A null bean leaves the current task list unchanged.
        if (bean == null) {
            return;
        }
        mTaskAdapter.replaceAll(bean.getList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pool ticks and the background animation, and resets the three flags that
        // control restarts.
        if (mMoneyRxTimerUtils != null) {
            mMoneyRxTimerUtils.cancel();
        }
        if (mLavAnim != null) {
            mLavAnim.cancelAnimation();
        }
        mIsWatchVideo = false;
        mIsEndNowJackPot = false;
        mInNowFragment = false;
    }
}
