/*
 * Fragment for a rewards home screen with a header (avatar, name, id, gold, amount), a
 * quick-function grid, a task box, a daily video box, a lucky-bag (福袋) panel and a tab pager of
 * MokoHomeItemFragment pages. getData asks MokoMainPresenter for four results on a worker, and the
 * presenter answers through the IMokoHomeView callbacks, which update counters and redraw each
 * section. Video rewards go through QuickManager. Closing the video shows a reward notice dialog,
 * stores a timestamp and starts a cooldown countdown kept in mTimeCountDownMap. The external task
 * SDK starts only after all permissions are granted and a device id is known, and the static
 * mIsInitMoko decides whether page data is loaded or permissions are checked first.
 */
package com.hz.moko.sdk.ui.fragment.home;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.moko.sdk.IView.IMokoHomeView;
import com.hz.moko.sdk.bean.MokoFdCfgBean;
import com.hz.moko.sdk.bean.MokoHomeCfgBean;
import com.hz.moko.sdk.presenter.MokoMainPresenter;
import com.hz.moko.sdk.utils.MokoUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.adapter.nodes.NodesQuickItemAdapter;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 疯狂赚
 *
 */

public class MokoHomeFragment extends BaseCoreFragment implements IMokoHomeView {

    /**
     * Static, so every instance shares it. It becomes true only after MokuHelper.startSdk returns
     * without throwing, and onDestroy resets it. requestMokoData and onEvent use it to choose
     * between loading page data and running the permission flow.
     */
    public static boolean mIsInitMoko = false;
    public static boolean mIsOpenTaskDialog = false;

    private ImageView iv_task;
    private TextView tv_task_treasure_digit;
    private TextView tv_task_treasure_open;
    private TextView tv_task_progress;
    private SwipeRefreshLayout mSwiper;
    /**
     * Each reward id has three uses: it is the SPUtils key for the last video-close timestamp, the
     * reward place passed to the notice dialog, and the value that callbacks compare to choose the
     * video, task or bag branch.
     */
    private String FD_REWARD_ID = ContentConfig.mBaseFinalBean.getRewardpoints().getCRAZYEARNFDREWARD();
    private String TASK_REWARD_ID = ContentConfig.mBaseFinalBean.getRewardpoints().getCrazyEarnGiftReward();
    private String VIDEO_REWARD_ID = ContentConfig.mBaseFinalBean.getRewardpoints().getCrazyEarnBoxReward();
    private TextView tv_video_limit;
    /**
     * Maps a countdown TextView to its running timer. An entry means a cooldown is active, so
     * click handlers, updateVideoUi and updateFdUi check for it, and onComplete removes it.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap();
    private LinearLayout ll_video_main;
    private LinearLayout ll_task_main;
    /**
     * Counts the presenter callbacks that have arrived since the last getData reset. Once it
     * reaches 3, the refresh indicator is turned off.
     */
    private int mReturnResult = 0;
    @InjectPresenter
    private MokoMainPresenter mPresenter;
    private int mQuickHeightShow;
    private int mQuickHeightHide;
    /**
     *  中奖的个数
     *  */
    private int mTaskTreasureDigit = 0;
    /**
     * Task boxes already received, as reported by the server; updateTaskUi subtracts it from the
     * boxes earned.
     */
    private int mTaskOpenDigit = 0;
    /**
     * Total tasks finished, as reported by the server; each mTaskMaxDigit of them earns one box.
     */
    private int mTaskFinishDigit = 0;
    /**
     * Progress toward the next box, from 0 to mTaskMaxDigit - 1.
     */
    private int mTaskNowDigit = 0;
    private int mTaskSumDigit = 0;
    /**
     * Tasks per box. initView sets it to 3 or to a positive config value, so it is never zero when
     * updateTaskUi divides by it.
     */
    private int mTaskMaxDigit;
    /**
     * Daily cap on video boxes; initView resets it and may replace it with a positive config
     * value.
     */
    private int mVideoMaxDigit = 20;
    private int mVideoNowDigit = 0;

    private TextView tv_home_id;
    private TextView tv_home_name;
    private NodesQuickItemAdapter mQuickAdapter;
    private CustomGridView mRvQuick;
    private ImageView iv_home_icon;
    private RollingColourText rtv_head_amount;
    private RollingColourText rtv_head_gold;
    private View view_head;
    private TextView tv_video_progress;
    private TextView tv_video_open;
    private RelativeLayout rl_head_amount;
    private RelativeLayout rl_head_gold;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private String[] mTitles;
    private TabPagerAdapter tabAdapter;
    private LinearLayout mLlMokoVideoFd;
    private LottieAnimationView mLavMokoVideoFd;
    private TextView mTvMokoVideoFdCountdown;
    private TextView mTvMokoVideoFdGet;
    /**
     * Amount needed to open one bag. A value of zero or less hides the bag panel in updateFdUi.
     */
    private float mMoneyBoxNeed = 0;
    /**
     * Bags opened, taken from the server; updateFdUi subtracts them from mMoneyBoxEarn and then
     * clears this field.
     */
    private int mMoneyBoxOpenDigit = 0;
    /**
     * Amount earned toward bags, reduced by need × opened in updateFdUi.
     */
    private float mMoneyBoxEarn = 0;
    private boolean isRefresh;


    public static MokoHomeFragment newInstance() {
        MokoHomeFragment fragment = new MokoHomeFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moko_home;
    }

    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    /**
     * Binds all views, then sets the defaults (3 tasks per box, 20 videos, bag need 0) and
     * replaces each one only when the dynamic config gives a positive value. It then builds the
     * tabs, restores today's video count and draws the video and bag sections before any server
     * data arrives.
     */
    @Override
    protected void initView() {
        iv_home_icon = findViewById(R.id.iv_home_icon);
        tv_home_name = findViewById(R.id.tv_home_name);
        tv_home_id = findViewById(R.id.tv_home_id);

        rl_head_amount = findViewById(R.id.rl_head_amount);
        rtv_head_amount = findViewById(R.id.rtv_head_amount);
        rtv_head_amount.setUnit(2);

        rl_head_gold = findViewById(R.id.rl_head_gold);
        rtv_head_gold = findViewById(R.id.rtv_head_gold);
        view_head = findViewById(R.id.view_moko_home_head);

        mRvQuick = findViewById(R.id.gv_moko_home_enter);
        mQuickAdapter = new NodesQuickItemAdapter(getContext());
        mRvQuick.setAdapter(mQuickAdapter);

        ll_task_main = findViewById(R.id.ll_moko_header_task_main);
        tv_task_progress = findViewById(R.id.tv_moko_header_task_progress);
        tv_task_treasure_digit = findViewById(R.id.tv_moko_header_task_treasure_digit);
        tv_task_treasure_open = findViewById(R.id.tv_moko_header_task_treasure_open);

        ll_video_main = findViewById(R.id.ll_moko_header_video_main);
        tv_video_progress = findViewById(R.id.tv_moko_header_video_progress);
        tv_video_open = findViewById(R.id.tv_moko_header_video_open);
        tv_video_limit = findViewById(R.id.tv_moko_header_video_limit);

        mLlMokoVideoFd = findViewById(R.id.ll_moko_video_fd);
        mLavMokoVideoFd = findViewById(R.id.lav_moko_video_fd);
        mTvMokoVideoFdCountdown = findViewById(R.id.tv_moko_video_fd_countdown);
        mTvMokoVideoFdGet = findViewById(R.id.tv_moko_video_fd_get);

        mSwiper = findViewById(R.id.swiper);
        // The pull gesture is off, and the refreshing state is only cleared by the presenter
        // callbacks.
        mSwiper.setEnabled(false);

        mQuickHeightShow = mContext.getResources().getDimensionPixelSize(R.dimen.dp_220);
        mQuickHeightHide = mContext.getResources().getDimensionPixelSize(R.dimen.dp_268);
        mTaskMaxDigit = 3;
        mVideoMaxDigit = 20;
        mMoneyBoxNeed = 0;
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance()
                .getDynamic();
        // A null at any level of the config keeps all defaults; each value is applied only when it
        // is above zero.
        if (newDynamicConfig != null
                && newDynamicConfig.getWzcrazyapp() != null) {
            if (newDynamicConfig.getWzcrazyapp().getWzcrazyapp() != null) {
                if (newDynamicConfig.getWzcrazyapp()
                        .getWzcrazyapp().getQuestboxNum() > 0) {
                    mTaskMaxDigit = newDynamicConfig.getWzcrazyapp()
                            .getWzcrazyapp().getQuestboxNum();
                }
                if (newDynamicConfig.getWzcrazyapp()
                        .getWzcrazyapp().getVideoboxNum() > 0) {
                    mVideoMaxDigit = newDynamicConfig.getWzcrazyapp()
                            .getWzcrazyapp().getVideoboxNum();
                }

                if (newDynamicConfig.getWzcrazyapp()
                        .getWzcrazyapp().getMoneyBoxNeed() > 0) {
                    mMoneyBoxNeed = newDynamicConfig.getWzcrazyapp()
                            .getWzcrazyapp().getMoneyBoxNeed();
                    Log.e("pgaipcmokohome", " ----->" + mMoneyBoxNeed);
                }
            }
        }

        iv_task = findViewById(R.id.iv_moko_home_task);

        mTabLayout = findViewById(R.id.tab_moko_header_layout);
        mViewPager = findViewById(R.id.nsv_moko_home);
        mViewPager.setNoScroll(false);
        mTabLayout.setBackgroundResource(R.color.hzwz_color_00ff);

        initDefaultType();
        // TodaySpUtils keeps a per-day count. updateMokoConfig later overwrites it with the
        // server's getVideoRpNum.
        mVideoNowDigit = TodaySpUtils.getInt(VIDEO_REWARD_ID, 0);
        updateVideoUi();
        updateFdUi();
    }

    /**
     * Hides the bag panel when today's limit flag is set or no need is configured. It deducts
     * opened bags once, then sets the label. For example, with need 2.0, earned 5.0 and 2 opened,
     * earned becomes 1.0, so the label asks for 1.0 more.
     */
    private void updateFdUi() {
        if (MokoUtils.getMokoFdTodayIsLimit() || mMoneyBoxNeed <= 0) {
            mLlMokoVideoFd.setVisibility(View.GONE);
        } else {
            mLlMokoVideoFd.setVisibility(View.VISIBLE);
        }

        if (mMoneyBoxOpenDigit > 0) {
            mMoneyBoxEarn -= mMoneyBoxNeed * mMoneyBoxOpenDigit;
            // the opened bags are deducted only once per server update
            mMoneyBoxOpenDigit = 0;
        }
        Log.e("pgaipcmokohome", " earn need  Open " + mMoneyBoxEarn
                + " -（ " + mMoneyBoxNeed + " * " + mMoneyBoxOpenDigit + " ）=" + (mMoneyBoxEarn
                - (mMoneyBoxNeed * mMoneyBoxOpenDigit)));
        // While a bag cooldown runs, the timer's doNext writes the seconds into this label, so the
        // label is left alone here.
        if (mTimeCountDownMap.get(mTvMokoVideoFdCountdown) == null) {
            if ((mMoneyBoxEarn - mMoneyBoxNeed) >= 0) {
                mTvMokoVideoFdCountdown.setText("点击开启福袋");
                mLavMokoVideoFd.playAnimation();
            } else {
                mLavMokoVideoFd.cancelAnimation();
                mTvMokoVideoFdCountdown.setText("再赚" + AccountInfoUtils.
                        floatToString(mMoneyBoxNeed - mMoneyBoxEarn) + "元");
            }
        }
    }

    /**
     * Runs on a TaskManager worker. It resets the callback counter before firing the four
     * presenter requests, whose results come back through updateMokoBagCfg, updateQuickFuncUi,
     * getUserInfoResult and updateMokoConfig.
     */
    final void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mReturnResult = 0;
                mPresenter.getAppMokoBagCfg();
                mPresenter.getQuickFunc();
                mPresenter.getMineInfo();
                mPresenter.getAppMokoConfig();
                Log.d(TAG, "work: " + System.currentTimeMillis());
            }
        });
    }

    /**
     * Creates one MokoHomeItemFragment per title in the string array. mFragments is cleared first,
     * so a second call does not add pages twice.
     */
    private void initDefaultType() {
        // 生成类型导航以及内容
        mTitles = ResUtils.getStringArray(R.array.moko_type_array);

        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            MokoHomeItemFragment fragment =
                    MokoHomeItemFragment.newInstance(mTitles[i]);
            mFragments.add(fragment);
        }
        tabAdapter = new TabPagerAdapter(getChildFragmentManager(),
                mFragments, mTitles);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),
                mFragments, mTitles));
        mTabLayout.setViewPager(mViewPager);
        // Keeps every page alive, so mFragments.get(currentItem) in requestMokoData refers to a
        // page that stays attached.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
    }

    /**
     * Sets the click handlers. Most of them first drop fast repeated taps through
     * ClickUtils.isFastDoubleClick.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        super.initListener();

        mLlMokoVideoFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Taps are ignored while the bag countdown runs.
                if (mTimeCountDownMap.get(mTvMokoVideoFdCountdown) == null) {
                    //可领取宝箱
                    if ((mMoneyBoxEarn - mMoneyBoxNeed) >= 0) {
                        // Earned is at least need, so a rewarded video opens the bag. Otherwise
                        // the toast reuses the "再赚X元" label text.
                        watchVideo(mTvMokoVideoFdCountdown, ContentConfig.
                                        mBaseFinalBean.getHzAdLocation()
                                        .getMoko_earn_fd_video_ad_id(),
                                FD_REWARD_ID);
                    } else {
                        ToastUtils.toast(mTvMokoVideoFdCountdown.getText()
                                .toString() + "即可开启福袋") ;
                    }
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected tab asks for its own data, or for permissions if the SDK is
                // not started yet.
                requestMokoData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_task.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_MOKU_STAR");
        });

        ll_video_main.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // No video can start while the video cooldown runs.
            if (mTimeCountDownMap.get(tv_video_limit) != null) {
                return;
            }
            // At the daily cap only the UI is refreshed, which shows the limit label instead of
            // playing a video.
            if (mVideoNowDigit >= mVideoMaxDigit) {
                updateVideoUi();
            } else {
                watchVideo(tv_video_limit, ContentConfig.mBaseFinalBean
                        .getHzAdLocation().getMoko_video_ad_id(), VIDEO_REWARD_ID);
            }
        });

        ll_task_main.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // The reward dialog opens only when unopened task boxes exist; updateTaskUi computes
            // that count.
            if (mTaskTreasureDigit > 0) {
                showRewardNoticeDialog(TASK_REWARD_ID);
            } else {
                ToastUtils.toast("您还有红包，去做任务赚红包吧~");
            }
        });

        iv_home_icon.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Users who are already authorised get no action. Others go through WeChat binding,
            // and success reloads all data.
            if (LoginApi.getInstance().isAuth()) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                @Override
                public void onSuccess(String modOpt) {
                    getData();
                }

                @Override
                public void onFail(String modOpt, String msg) {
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
        });

        mQuickAdapter.setOnItemClickListener((view, data, position) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            QuickManager.INSTANCE.start(getActivity(),
                    data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
        });

        rl_head_gold.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(),
                    "GOLD_EXCHANGE");
        });
        rl_head_amount.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(),
                    "WITHDRAWAL");
        });
    }

    /**
     * Counts toward the refresh threshold before the null check, so a failed load still ends the
     * refresh. Non-null data is dispatched to MineInfoDispatcher, whose stored info initMokoParams
     * reads for the device id, and then page data is requested.
     */
    @Override
    public void getUserInfoResult(MineInfo data) {
        Log.e("pgaipcmokohome", "getUserInfoResult--->" + data);
        hideErrorView();
        hideLoading(null);
        mReturnResult ++;
        if (mReturnResult >= 3) {
            mSwiper.setRefreshing(false);
            isRefresh = false;
        }
        if(null == data){
            showErrorView();
            return;
        }
        MineInfoDispatcher.getInstance().dispatchMineInfo(data);
        requestMokoData();
    }

    /**
     * If the SDK is started, forwards to the current page's own request. Otherwise it starts the
     * permission flow, which ends in initMokoParams calling this method again. Any exception, such
     * as a failed cast or index, is printed and swallowed.
     */
    public void requestMokoData() {
        try {
            if (mIsInitMoko) {
                ((MokoHomeItemFragment) mFragments
                        .get(mViewPager.getCurrentItem())).requestMokoData();
            } else {
                checkPermissions();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 观看视频
     */
    public void watchVideo(TextView tv, String codeId, String rewardPlace) {
        // Starts a rewarded video with the given ad id. Only onVideoClose acts: it shows the
        // reward notice, stores the close time under the reward key, starts the cooldown for the
        // given label and reloads data.
        QuickManager.INSTANCE.start(_mActivity, 2,
                "OPERATE_WATCH_VIDEO", codeId, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoClose() {
                        showRewardNoticeDialog(rewardPlace);
                        // This must run before WatchVideoTime, which reads this timestamp to size
                        // the countdown.
                        SPUtils.put(rewardPlace, System.currentTimeMillis());
                        WatchVideoTime(tv, codeId, rewardPlace);
                        getData();
                    }
                });
    }

    /**
     * Remaining cooldown = now - last close - interval. For example, with a 30000 ms interval and
     * a close 10000 ms ago, the value is -20000, so a 20000 ms countdown starts. A value of zero
     * or more means the cooldown has passed and no timer is made. A running timer for the same
     * label is cancelled and reused.
     */
    public void WatchVideoTime(TextView getText, String adParams,
                               String rewardKey) {
        Log.e("pgaipcbqgamehome", "adParams--->" + adParams
                + "  --- rewardKey" + rewardKey);
        String timeKey = rewardKey;
        // With no stored time the default 0 makes the difference large and positive, so no
        // countdown starts.
        long time = (Long) SPUtils.get(timeKey, (long) 0);
        long mCountdownTime = System.currentTimeMillis() - time -
                QuickManager.INSTANCE.getIntervalTime();
        if (mCountdownTime < 0) {
            mCountdownTime = Math.abs(mCountdownTime);
            RxTimerUtils mRxTimerUtils = null;
            if (mTimeCountDownMap.get(getText) != null) {
                mRxTimerUtils = mTimeCountDownMap.get(getText);
                mRxTimerUtils.cancel();
            } else {
                mRxTimerUtils = RxTimerUtils.get();
            }
            RxTimerUtils finalMRxTimerUtils = mRxTimerUtils;
            finalMRxTimerUtils.countdown(mCountdownTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    // Only the video and bag keys update a label; any other reward key runs the
                    // timer with no visible effect.
                    if (VIDEO_REWARD_ID.equals(rewardKey)) {
                        updateVideoUi();
                        getText.setText(DateUtils.millis2String(time, "ss") +
                                " 后" + "可开启宝箱");
                    } else if (FD_REWARD_ID.equals(rewardKey)) {
                        getText.setText(DateUtils.millis2String(time, "ss") + " 秒");
                        updateFdUi();
                    }
                }

                @Override
                public void onComplete() {
                    // Cancels the timer and removes its entry, so the map checks treat the
                    // cooldown as over before the labels are redrawn.
                    if (mTimeCountDownMap.get(getText) != null) {
                        mTimeCountDownMap.get(getText).cancel();
                        mTimeCountDownMap.remove(getText);
                    }
                    if (VIDEO_REWARD_ID.equals(rewardKey)) {
                        getText.setText("看视频领宝箱");
                        updateVideoUi();
                    } else if (FD_REWARD_ID.equals(rewardKey)) {
                        updateFdUi();
                    }
                }
            });
            // Registered after countdown starts; while this entry exists the clicks and redraws
            // treat the section as cooling down.
            mTimeCountDownMap.put(getText, finalMRxTimerUtils);
        }
    }

    /**
     * 奖励预告
     */
    private void showRewardNoticeDialog(String rewardPlace) {
        Log.e("pgaipchomefragment", "  showRewardNoticeDialog--->" + rewardPlace);
        DialogApi.getInstance().showRewardNoticeDialog(_mActivity, rewardPlace + "#1", 1,
                true, true, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean result) {
                        if (result != null && result.getLimitFlag() != 1) {
                            if (VIDEO_REWARD_ID.equals(rewardPlace)) {
                                mPresenter.getAppMokoRecord(2);
                            } else if (TASK_REWARD_ID.equals(rewardPlace)) {
                                mPresenter.getAppMokoRecord(1);
                            } else if (FD_REWARD_ID.equals(rewardPlace)) {
                                mPresenter.getAppMokoBagRecord();
                            }
                        } else {
                            if (FD_REWARD_ID.equals(rewardPlace)) {
                                MokoUtils.setMokoFdTodayIsLimit(true);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResult) {

                    }

                    @Override
                    public void onDialogDismiss() {
                        // The video count is raised locally and saved for today before the reload,
                        // which may then replace it with the server value.
                        if (VIDEO_REWARD_ID.equals(rewardPlace)) {
                            mVideoNowDigit++;
                            updateVideoUi();
                            TodaySpUtils.putInt(VIDEO_REWARD_ID, mVideoNowDigit);
                        }
                        getData();
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                });
    }

    /**
     * 更新用户信息相关UI
     *
     * @param minInfo 回调的数据
     */

    private void updateMineInfo(MineInfo minInfo) {
        if (null == minInfo) {
            return;
        }
        GlideUtils.with(mContext, minInfo.getAvatar(), iv_home_icon, -1, R.drawable.ic_setting_avatar);
        tv_home_name.setText(minInfo.getUserName());
        tv_home_name.getPaint().setFakeBoldText(true);
        tv_home_id.setText(minInfo.getUserId());
        rtv_head_gold.runWithAnimation(String.valueOf(minInfo.getGold()));
        rtv_head_amount.runWithAnimation(String.valueOf(minInfo.getAmount()));
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            MineInfo minInfo = (MineInfo) event;
            updateMineInfo(minInfo);
        }
        if (event instanceof String && "mokohomefragmentupdate".equals(event)) {
            if (!mIsInitMoko) {
                checkPermissions();
            } else {
                getData();
            }
        }
    }

    @Override
    public void updateAppMokoRecord() {
    }

    /**
     * Hides the grid when the list is null or empty. Otherwise it shows at most the first five
     * items; for example, 8 items show entries 0 to 4.
     */
    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList data) {
        hideLoading(null);
        Log.e("pgaipchomefragment", "updateQuickFuncUi--->" + data);
        mReturnResult++;
        if (mReturnResult >= 3) {
            mSwiper.setRefreshing(false);
            isRefresh = false;
        }
        if (data == null || data.getFuncList() == null || data.getFuncList().size() == 0) {
            mRvQuick.setVisibility(View.GONE);
            return;
        }
        mRvQuick.setVisibility(View.VISIBLE);
        if (data.getFuncList().size() > 5) {
            mQuickAdapter.replaceAll(data.getFuncList().subList(0, 5));
        } else {
            mQuickAdapter.replaceAll(data.getFuncList());
        }
    }

    @Override
    public void updateMokoConfig(MokoHomeCfgBean data) {
        hideLoading(null);
        Log.e("pgaipchomefragment", "updateMokoConfig--->" + data);
        mReturnResult++;
        if (mReturnResult >= 3) {
            mSwiper.setRefreshing(false);
            isRefresh = false;
        }
        if (null == data) {
            return;
        }
        mVideoNowDigit = data.getVideoRpNum();
        mTaskFinishDigit = data.getTaskFinishNum();
        mTaskOpenDigit = data.getTaskRpReceiveNum();
        updateVideoUi();
        updateTaskUi();
    }


    @Override
    public void updateMokoBagCfg(MokoFdCfgBean data) {
        hideLoading(null);
        mReturnResult++;
        if (mReturnResult >= 3) {
            mSwiper.setRefreshing(false);
            isRefresh = false;
        }
        if (null == data) {
            return;
        }
        mMoneyBoxEarn = data.getTaskReceiveAmount();
        mMoneyBoxOpenDigit = data.getBagReceiveNum();
        updateFdUi();
    }

    /**
     * For example, with 3 tasks per box, 7 finished and 1 box opened: progress is 7 % 3 = 1, boxes
     * earned are 7 / 3 = 2 and unopened is 1, giving "*1" and "进度 1/3". If opened is at least
     * earned, the count is 0.
     */
    private void updateTaskUi() {
        mTaskNowDigit = mTaskFinishDigit % mTaskMaxDigit;
        int totalTaskTreasure = mTaskFinishDigit / mTaskMaxDigit;
        if (totalTaskTreasure > mTaskOpenDigit) {
            mTaskTreasureDigit = totalTaskTreasure - mTaskOpenDigit;
        } else {
            mTaskTreasureDigit = 0;
        }
        tv_task_treasure_digit.setText("*" + mTaskTreasureDigit);
        tv_task_progress.setText("进度 " + mTaskNowDigit + "/" + mTaskMaxDigit);
    }

    /**
     * Clamps the count to the cap, so 22 with a cap of 20 shows "每日 20/20". The limit label
     * replaces the open button when the cap is reached or a cooldown is running.
     */
    private void updateVideoUi() {
        if (mVideoNowDigit >= mVideoMaxDigit) {
            mVideoNowDigit = mVideoMaxDigit;
        }
        if (mTimeCountDownMap.get(tv_video_limit) == null) {
            if (mVideoNowDigit >= mVideoMaxDigit) {
                tv_video_limit.setVisibility(View.VISIBLE);
                tv_video_open.setVisibility(View.GONE);
            } else {
                tv_video_open.setVisibility(View.VISIBLE);
                tv_video_limit.setVisibility(View.GONE);
            }
        } else {
            tv_video_limit.setVisibility(View.VISIBLE);
            tv_video_open.setVisibility(View.GONE);
        }
        tv_video_progress.setText("每日 " + mVideoNowDigit + "/" + mVideoMaxDigit);
    }


    @Override
    protected void initData() {

    }

    /**
     * The loading view shown here is hidden by the presenter callbacks that getData triggers.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    /**
     * Clears the shared static flag, so a later instance runs the permission check and SDK start
     * again.
     */
    public void onDestroy() {
        super.onDestroy();
        mIsInitMoko = false;
    }

    /**
     * 会触发initMoKoParams方法
     */
    public void checkPermissions() {
        PermissionsTask.checkPermissions((Activity) mContext,
                PermissionUtils.getAllPermission(mContext), "请打开获取设备信息权限，否则无法获取任务列表。",
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initMokoParams();
                        }
                    }
                });
    }

    /**
     * Needs stored MineInfo with a device id, which is used as the SDK userId. Without it the
     * method returns and mIsInitMoko stays false. It adds credentials from config, oaid, imei and
     * styling options, then starts the SDK and on success loads the current page.
     */
    public void initMokoParams() {
        Log.e("pgaipcmokohome", "initMokoParams--->start");
        if (MineInfoDispatcher.getInstance().getMinInfo() == null
                || TextUtils.isEmpty(MineInfoDispatcher.getInstance().getMinInfo().getDevId())) {
            Log.e("pgaipcmokohome", "init moko onfail--->userid is null");
            return;
        }
        String userid = MineInfoDispatcher.getInstance().getMinInfo().getDevId();
        Log.e("pgaipcmokohome", "initMokoParams--->userid--->" + userid);
        // An empty app id or secret is only logged; startup still goes ahead with it.
        if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getFrenziedearn().getAppId())) {
            Log.e("pgaipcmokohome", "initMokoParams appkey：" + ContentConfig.mTTConfigBean.getFrenziedearn().getAppId());
        }
        if (TextUtils.isEmpty(ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret())) {
            Log.e("pgaipcmokohome", "initMokoParams Appsecret：" + ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret());
        }
        MokuOptions options = new MokuOptions();
        options.putString("userId", userid);

        options.putString("appId", ContentConfig.mTTConfigBean.getFrenziedearn().getAppId());
        options.putString("appSecret", ContentConfig.mTTConfigBean.getFrenziedearn().getAppSecret());

        options.putString("oaid", HZParameter.getOaid());
        options.putString("imei", HZParameter.getImei1(mContext));
        options.putInteger("cutInType", 2);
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
            MokuHelper.startSdk(mContext, options);
            mIsInitMoko = true;
            requestMokoData();
        } catch (Exception e) {
            mIsInitMoko = false;
            e.printStackTrace();
        }
    }
}
