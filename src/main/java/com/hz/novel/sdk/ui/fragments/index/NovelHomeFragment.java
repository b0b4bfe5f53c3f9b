/*
 * Runs the novel home page: it embeds the CPUNovelAd novel view, counts the day's reading time,
 * and shows several reward entries. These entries are an online-time treasure box with six time
 * nodes, a reading cash box, a video box and up to four floating bubbles. Each entry is claimed by
 * watching a rewarded video through QuickManager, and the reward notice dialog from DialogApi then
 * confirms it. getData runs the presenter's quick-function, user-info and gift-config requests on
 * a worker, and the INovelMineView callbacks implemented here fill the header, counters and grid.
 * Daily counts are kept in TodaySpUtils and in SPUtils keys built from the calendar date.
 * baiduReadTime grows once per second while the reader is open; the reader enter and quit
 * callbacks start and stop that count.
 */
package com.hz.novel.sdk.ui.fragments.index;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.novel.sdk.IView.INovelMineView;
import com.hz.novel.sdk.api.NovelReadApi;
import com.hz.novel.sdk.entity.MessageWrap;
import com.hz.novel.sdk.presenter.NovelMinePresenter;
import com.hz.novel.sdk.ui.activity.NovelRewardActivity;
import com.hz.novel.sdk.ui.adapter.NovelQuickAdapter;
import com.hz.novel.sdk.view.BdNovelCustomScrollView;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.novel.NovelGiftCfgBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.NovelNoticeWindowView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.core.utils.NovelUtils;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements INovelMineView, so the injected NovelMinePresenter can hand back user info, gift
 * config and quick-function lists through the callbacks near the end of the class.
 */
public class NovelHomeFragment extends BaseCoreFragment implements INovelMineView {

    private static final String TAG = "puppy";
    /**
     * Message code posted with a 30-second delay when the page becomes visible; onSupportInvisible
     * removes it, so it only fires if the page stays visible that long.
     */
    private static final int SHRINK = 74522;
    private static final int DELAY_TIME = 30 * 1000;
    private static final int ANIM_DURATION = 800;
    /**
     * SPUtils key of a stored timestamp; the delayed message is only scheduled when that timestamp
     * falls on today.
     */
    private static final String NOVEL_HIT_SP_KEY = "todayCloseTime";
    /**
     * Holds the reward interval last seen in the dynamic config, so startRewardTimer can tell when
     * the server value changes and restart the count from the current reading time.
     */
    private static final String DYNAMIC_INTERVAL_SP_KEY = "NOVEL_REWARD_INTERVAL2";
    private static final String NOVEL_PACKAGE_NAME = "com.hzappwz.novel2";
    private static final float REWARD_BOX_EVERY_MONEY = 0.1f;//每个宝箱的金额
    /**
     * Task id for the reading cash box; the dialog dismiss callback compares it to decide which
     * daily counter to raise, and it also forms the "loop_watch_reward_time_" key checked for
     * cooling.
     */
    private static final String TASK_NOVEL_TOTAL_REWARD_BOX = "task_novel_total_reward_box";
    private static final String TASK_NOVEL_VIDEO_BOX = "task_novel_video_box";//奖励宝箱和视频宝箱的任务key

    private static final String SP_NOVEL_REWARD_BOX_GET_NUM = "novel_reward_box_get_num"; // 今日已领取的阅读奖励宝箱的数量key
    private static final String SP_NOVEL_VIDEO_BOX_GET_NUM = "novel_video_box_get_num"; // 今日已领取的视频宝箱的数量key

    /**
     * Injected by the base class through the annotation; getData calls its three request methods
     * from a worker thread.
     */
    @InjectPresenter
    NovelMinePresenter presenter;
    //head
    private RelativeLayout mRlHeadTop;
    private ImageView mIvHomeIcon;
    private TextView mTvHomeName, mTvHomeId, mTvHomeLine;
    private RelativeLayout mRlHeadAmount;
    private RollingColourText mRtvHeadAmount;
    private RelativeLayout mRlHeadGold;
    private RollingColourText mRtvHeadGold;
    private ColourTextView mRtvHeadGoldUnit;
    private RelativeLayout mRlTop;
    private boolean isShrink;
    private BdNovelCustomScrollView mScrollView;
    private LinearLayout mLlHeader;

    private CustomGridView mRvQuick;
    private NovelQuickAdapter mQuickAdapter;
    //
    private SwipeRefreshLayout mSwiper;
    private View view2;
    private FrameLayout novelContainer;
    //在线宝箱
    private TextView mOnlineTwoTitle;

    private ImageView mIvOnlineTreasure;
    private TextView mTvOnlineTreasureDigit;
    /**
     * Online boxes already claimed today, taken from the gift config's receive count;
     * setOnlineTime subtracts it from the reached node count, and 6 means every node is claimed.
     */
    private int mOnlineTreasureDigit = 0;
    private ProgressBar mPbProgress;
    private TextView mTvProFull;
    private TextView mTvOnlineTitle1, mTvOnlineTitle2, mTvOnlineTitle3, mTvOnlineTitle4, mTvOnlineTitle5, mTvOnlineTitle6;
    private TextView mTvCountDown;
    /**
     * True while the online box's post-video countdown runs; taps on the box during that time only
     * show a toast.
     */
    private boolean mOnlineCooling = false;
    /**
     * Online box time nodes in milliseconds, sorted ascending before use; the progress math and
     * the 1200 "full" check assume exactly six nodes.
     */
    private List<Long> mOnlineTimeList = new ArrayList<>();
    /**
     * Time of the last accepted pull-to-refresh, used to throttle refreshes to one every 3
     * seconds.
     */
    private long lastRefreshTime;
    /**
     * Non-null exactly while the box swing loop runs; pocketSwingAnim treats a non-null value as
     * "already swinging" and stopSwingAnim clears it.
     */
    private RxTimerUtils mAnimRxTimerUtils;

    //转账红包
    private TextView mTvNovelMoneyDayNum;//每日：0/5个
    private LinearLayout mLlNovelMoneyBoxNum;//x红包显示
    private TextView mTvNovelMoneyBagNum;//x2
    private TextView mTvNovelMoneyBagOpen;//开
    private MultipleTextView mTvMoneyLeft;//还差X元

    //视频
    private TextView mTvNovelVideoNum;
    private ImageView mIvPlayVideo;

    private LottieAnimationView lav_red1, lav_red2, lav_red3, lav_red4;
    private RxTimerUtils rxTimerUtils;
    /**
     * True during the cooling countdown after a bubble video; bubble taps then only show a toast.
     */
    private boolean mNovelBubbleCooling;
    /**
     * Today's number of bubbles to show, persisted under "Novel_Bubble_Size": 0 to 4 normally, and
     * -1 once the reward notice reported the daily limit, which blocks new bubbles until the
     * stored value resets.
     */
    private int novelBubbleSize;
    /**
     * Ticks once per second while a book is open and checks whether enough reading time has passed
     * since the last reward mark.
     */
    private RxTimerUtils rewardTimer;
    private float start; // 动画起始机位
    private float offX; // 偏移量
    private float end; // 动画结束机位
    private int appScreenWidth;

    private boolean isDownloadNow;
    long lastPangolinTime;
    /**
     * Used both as the modOpt for the online box video and as the SPUtils key that holds the time
     * that video was last closed.
     */
    private String NOVEL_HOME_REWARD = "NOVEL_HOME_REWARD";
    /**
     * Float window shown over the reader activity; it stays null until that activity first resumes
     * and is set back to null when the activity is destroyed, so the next reader session gets a
     * new one.
     */
    private BaseWindow mBaseWindow;
    /**
     * Today's stored reading time at the moment the page was created; onDestroy subtracts it to
     * report only this session's reading.
     */
    private long lastBaiduReadTime;
    /**
     * Running total of today's reading in milliseconds, seeded from the stored value and raised by
     * 1000 on each tick of baiduTimer.
     */
    private long baiduReadTime;
    /**
     * Per-second reading counter; it is null whenever counting is stopped, and startRewardTimer
     * tests that null.
     */
    private RxTimerUtils baiduTimer;

    /**
     * 是否是读书界面
     */
    private boolean isInBook;
    /**
     * Today's online time in milliseconds; setOnlineTime reloads it from NovelUtils, and
     * getNovelGiftCfg raises it to the server's figure when that is larger.
     */
    private long mNowTime;
    private int alreadyGotReward = 0; // 已领取的阅读奖励宝箱
    private int canGetNum = 0;  // 可领取的阅读奖励宝箱
    /**
     * Once set, the cash box button only answers with the "come back tomorrow" toast; the code
     * shown only ever sets it to true.
     */
    private boolean isRewardLimit; // 是否今日阅读奖励宝箱已领完

    private int alreadyGotVideo = 0; // 已领取的视频宝箱
    private int leftNum = 0; // 剩余视频次数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel_home;
    }

    @Override
    protected void initView() {
        // 监听 APP 前后台
        addActivityLifeTask();

        mOnlineCooling = false;
        mTvCountDown = (TextView) findViewById(R.id.tv_countdown);
        novelContainer = (FrameLayout) findViewById(R.id.baidu_container);
        // Creates the novel view and attaches it to the container straight away; this also loads
        // today's stored reading time into both counters.
        initBaiDuNovel(novelContainer);
        // A fresh list here keeps the online nodes at exactly six, because getDynamicConfig
        // appends the six defaults before it decides whether to replace them.
        mOnlineTimeList = new ArrayList<>();
        mRlHeadTop = (RelativeLayout) findViewById(R.id.rl_head_top);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);

        mIvHomeIcon = (ImageView) findViewById(R.id.iv_home_icon);
        mTvHomeName = (TextView) findViewById(R.id.tv_home_name);
        mTvHomeId = (TextView) findViewById(R.id.tv_home_id);
        mTvHomeLine = (TextView) findViewById(R.id.tv_home_line);

        mRlHeadAmount = (RelativeLayout) findViewById(R.id.rl_head_amount);
        mRtvHeadAmount = (RollingColourText) findViewById(R.id.rtv_head_amount);
        mRtvHeadAmount.setUnit(2);

        mRlHeadGold = (RelativeLayout) findViewById(R.id.rl_head_gold);
        mRtvHeadGold = (RollingColourText) findViewById(R.id.rtv_head_gold);
        mRtvHeadGoldUnit = (ColourTextView) findViewById(R.id.rtv_head_gold_unit);
        mOnlineTwoTitle = (TextView) findViewById(R.id.tv_novel_home_progress_twotitle);
        mIvOnlineTreasure = (ImageView) findViewById(R.id.iv_novel_home_online_treasure);
        mTvOnlineTreasureDigit = (TextView) findViewById(R.id.tv_novel_home_online_treasuredigit);

        mPbProgress = (ProgressBar) findViewById(R.id.pb_novel_home_progress);
        mTvProFull = (TextView) findViewById(R.id.tv_novel_home_progressfull);
        mTvOnlineTitle1 = (TextView) findViewById(R.id.tv_novel_home_progress_one);
        mTvOnlineTitle2 = (TextView) findViewById(R.id.tv_novel_home_progress_two);
        mTvOnlineTitle3 = (TextView) findViewById(R.id.tv_novel_home_progress_three);
        mTvOnlineTitle4 = (TextView) findViewById(R.id.tv_novel_home_progress_four);
        mTvOnlineTitle5 = (TextView) findViewById(R.id.tv_novel_home_progress_five);
        mTvOnlineTitle6 = (TextView) findViewById(R.id.tv_novel_home_progress_six);
        // Today's earned gold reads 0 until updateMineInfo fills in the real value.
        mOnlineTwoTitle.setText("0");

        mTvNovelMoneyDayNum = (TextView) findViewById(R.id.tv_novel_money_day_num);
        mLlNovelMoneyBoxNum = (LinearLayout) findViewById(R.id.ll_novel_money_box_num);
        mTvNovelMoneyBagNum = (TextView) findViewById(R.id.tv_novel_money_bag_num);
        mTvNovelMoneyBagOpen = (TextView) findViewById(R.id.tv_novel_money_bag_open);
        mTvMoneyLeft = (MultipleTextView) findViewById(R.id.mtv_money_left);

        mTvNovelVideoNum = (TextView) findViewById(R.id.tv_novel_video_num);
        mIvPlayVideo = (ImageView) findViewById(R.id.iv_play_video);

        lav_red1 = (LottieAnimationView) findViewById(R.id.lav_red1);
        lav_red2 = (LottieAnimationView) findViewById(R.id.lav_red2);
        lav_red3 = (LottieAnimationView) findViewById(R.id.lav_red3);
        lav_red4 = (LottieAnimationView) findViewById(R.id.lav_red4);
        // Screen width in pixels, read before the bubbles are placed because setMargin limits each
        // bubble's left margin to it.
        appScreenWidth = ScreenUtils.getAppScreenWidth(mContext);
        // Defaults to 4 when nothing is stored yet. The chain below makes that many bubbles
        // visible, lav_red1 first, each at a random horizontal spot. A stored -1 or 0 matches no
        // branch, so no bubble is made visible here.
        novelBubbleSize = TodaySpUtils.getInt("Novel_Bubble_Size", 4);
        Log.e(TAG, "气泡个数0: "+novelBubbleSize );
        if (novelBubbleSize == 4) {
            //气泡
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);

            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);

            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);

            lav_red4.setVisibility(View.VISIBLE);
            setMargin(lav_red4);

        } else if (novelBubbleSize == 3) {
            //气泡
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);

            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);

            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);
        } else if (novelBubbleSize == 2) {
            //气泡
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
        } else if (novelBubbleSize == 1) {
            //气泡
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
        }

        mScrollView = (BdNovelCustomScrollView) findViewById(R.id.csv_novel_home_scrollview);
        mLlHeader = (LinearLayout) findViewById(R.id.ll_header);
        mRvQuick = (CustomGridView) findViewById(R.id.gv_novel_home_enter);
        mQuickAdapter = new NovelQuickAdapter(getContext());
        mRvQuick.setAdapter(mQuickAdapter);

        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swiper);
        view2 = (View) findViewById(R.id.view2);
        // Runs after the six node titles are bound, because it writes the configured minutes into
        // them.
        getDynamicConfig();//获取动态配置文件
        // Quick entries start their function through QuickManager with the item's type, operation
        // and parameter; rapid repeat taps are dropped.
        mQuickAdapter.setOnItemClickListener((view, o, position) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            QuickManager.INSTANCE.start(getActivity(), o.getFuncType(), o.getFuncOpt(), o.getFuncParam());
        });
        // 获取本地已领取的阅读奖励宝箱和视频宝箱
        alreadyGotReward = TodaySpUtils.getInt(SP_NOVEL_REWARD_BOX_GET_NUM, 0);
        alreadyGotVideo = TodaySpUtils.getInt(SP_NOVEL_VIDEO_BOX_GET_NUM, 0);
        // Needs the dynamic config; if the config or its novel part is missing, the labels stay as
        // the layout set them.
        updateTotalRewardAlreadyGotNum();
        updateVideoAlreadyGotNum();
    }

    /**
     * 随机生成气泡位置,并防止越过最边界
     */
    private void setMargin(LottieAnimationView lavRed) {
        // Picks a random left margin in the range from 0 up to the screen width and pulls it back
        // so a bubble one dp_50 wide never crosses the right edge.
        RelativeLayout.LayoutParams redParams = (RelativeLayout.LayoutParams) lavRed.getLayoutParams();
        Random mRandom = new Random();
        int itemWidth = (int) ResUtils.getDimens(R.dimen.dp_50);//红包角标的宽度
        int x1 = mRandom.nextInt(appScreenWidth);//x1随机位置
        // Example: with a width of 1080 px and a bubble of 150 px, a random 1000 gives 1000 + 150
        // >= 1080, so the margin becomes 930 and the bubble sits against the right edge.
        if (x1 + itemWidth >= appScreenWidth) {
            //超出右边界时贴边显示
            x1 = appScreenWidth - itemWidth;
        }
        redParams.leftMargin = x1;
        lavRed.setLayoutParams(redParams);
    }

    /**
     * Starts a refresh: the three presenter requests run on a single background task, and their
     * results return through the INovelMineView methods further down.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                presenter.getQuickFunc();
                presenter.getMineInfo();
                presenter.getNovelGiftCfg();
            }
        });
        // Posted so it runs after layout, when view2 has a measured height; before layout
        // getHeight returns 0.
        view2.post(new Runnable() {
            @Override
            public void run() {//使用view2高度
                int height = view2.getHeight();
                //容器高度与 view2 保持一致
                novelContainer.getLayoutParams().height = height;
            }
        });
    }

    /**
     * 初始化动态数据
     */
    private void getDynamicConfig() {
        // Fills the node list with the six defaults and replaces them only if the dynamic config
        // holds exactly six entries; any other size keeps the defaults and the layout's title
        // texts.
        initDynamicConfig();
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig == null || newDynamicConfig.getWznovel() == null) {
            return;
        }
        NewDynamicConfig.wzNovelConfig wzNovelConfig = newDynamicConfig.getWznovel();
        if (wzNovelConfig.getWznovel() != null && wzNovelConfig.getWznovel().size() == 6) {
            mOnlineTimeList.clear();
            for (int i = 0; i < wzNovelConfig.getWznovel().size(); i++) {
                // Config values are minutes read as Integer and turned into milliseconds; for
                // example, 10 becomes 10 * 60 * 1000 = 600000.
                mOnlineTimeList.add((long) (Integer) wzNovelConfig.getWznovel().get(i).get("onlineboxTime") * 60 * 1000);
                if (i == 0) {
                    // Titles follow the config's order, while the list is sorted afterwards, so
                    // the labels match the nodes only when the config is already ascending.
                    mTvOnlineTitle1.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                } else if (i == 1) {
                    mTvOnlineTitle2.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                } else if (i == 2) {
                    mTvOnlineTitle3.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                } else if (i == 3) {
                    mTvOnlineTitle4.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                } else if (i == 4) {
                    mTvOnlineTitle5.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                } else if (i == 5) {
                    mTvOnlineTitle6.setText(wzNovelConfig.getWznovel().get(i).get("onlineboxTime") + "分钟");
                }
            }
            // Sorted because setOnlineTime finds the current segment by walking the nodes from
            // smallest to largest.
            Collections.sort(mOnlineTimeList);
        }
    }

    /**
     * 默认的在线宝箱时间节点
     */
    private void initDynamicConfig() {
        //本地默认值，动态配置缺失时使用
        mOnlineTimeList.add(10 * 60 * 1000L);
        // Together with the 10-minute node above, the defaults are 10, 30, 60, 90, 120 and 180
        // minutes, kept in ascending order.
        mOnlineTimeList.add(30 * 60 * 1000L);
        mOnlineTimeList.add(60 * 60 * 1000L);
        mOnlineTimeList.add(90 * 60 * 1000L);
        mOnlineTimeList.add(120 * 60 * 1000L);
        mOnlineTimeList.add(180 * 60 * 1000L);
    }


    /**
     * Seeds the reading counters from today's stored total, builds the ad request, installs the
     * reader trace callbacks, and adds the novel view to root when the SDK returns one.
     */
    private void initBaiDuNovel(ViewGroup root) {
        // The key changes with the date, so on a new day this reads 0 and counting starts fresh.
        lastBaiduReadTime = SPUtils.getLong(getTodayBaiduTimeKey(), 0);//获取当前百度阅读时间
        baiduReadTime = lastBaiduReadTime;

        CPUWebAdRequestParam adRequestParam = null;
        // The 16-character user id the builder asks for is the one the shelf page uses.
        String openId = NovelSelfFragment.getCustomUserId(getActivity());
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(openId);//setCustomUserId 是开发者自己的用户id, 要求16位字符

        // The sub-channel is set only when the configured value is non-empty; otherwise the
        // builder keeps its own default.
        if (!TextUtils.isEmpty(ContentConfig.mTTConfigBean.getNovel().getSubChannelId())) {
            builder.setSubChannelId(ContentConfig.mTTConfigBean.getNovel().getSubChannelId());
        }
        // 可选，设置渠道号
        adRequestParam = builder.build();

        // The reader callbacks are what start and stop both timers; feed and duration callbacks
        // are left empty, and onReadTime below only logs.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
                // 开始阅读回调
                LogUtils.e(TAG, "小说模块===>" + "enterReader");
                // Entering a book starts the reward check, marks isInBook and resumes the
                // per-second count, so reading time only grows while a book is open.
                startRewardTimer();
                isInBook = true;
                baiduNovelReadStartCount();
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                // 退出阅读回调
                LogUtils.e(TAG, "小说模块===>" + "quitReader");
                // Leaving a book stops both timers first and then reports the session:
                // readerDuration goes as-is to the read API and times 1000 to event action 10.
                if (rewardTimer != null) rewardTimer.cancel();
                isInBook = false;
                baiduNovelStopCount();
                NovelReadApi.getInstance().addTodayReadTime(novelInfo.readerDuration);
                NovelReadApi.getInstance().dispatchReadTime();
                DataApi.getInstance().addEventAction(10, String.valueOf(novelInfo.readerDuration * 1000L));
            }

            @Override
            public void feedShow(long count) {
                // 信息流展示回调

            }

            @Override
            public void feedQuit(long position) {
                // 信息流退出回调

            }

            @Override
            public void feedDuration(float duration) {
                // 阅读时长回调

            }
        });

        // 创建novel View
        View mInterstitialAdView = new CPUNovelAd(getActivity(),
                ContentConfig.mTTConfigBean.getNovel().getAppSid(), adRequestParam,
                new CPUNovelAd.CpuNovelListener() {
                    @Override
                    public void onReadTime(long l) {
                        LogUtils.e("puppy", "====>" + l);
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                }).getNovelView();

        // Only a non-null view is attached; with no view the container stays empty, but the trace
        // callbacks above are still installed.
        if (mInterstitialAdView != null) {
            root.addView(mInterstitialAdView); // add novel view to rootView
        }
    }

    /**
     * 开始累计百度小说阅读时间
     */
    public void baiduNovelReadStartCount() {
        // Reuses the existing timer object if there is one; each tick adds exactly 1000 ms to
        // baiduReadTime, whatever the tick number.
        if (baiduTimer == null) {
            baiduTimer = RxTimerUtils.get();
        }
        baiduTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                baiduReadTime += 1000;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 停止累计百度小说阅读时间
     */
    public void baiduNovelStopCount() {
        // Setting the timer to null is the "not counting" signal that startRewardTimer checks.
        if (baiduTimer != null) {
            baiduTimer.cancel();
            baiduTimer = null;
        }
    }

    /**
     * Key for today's total reading time. Calendar.MONTH is zero-based, so the month part is one
     * less than the calendar month; the "b" suffix keeps it apart from getTodayAcKey for the same
     * day.
     */
    private String getTodayBaiduTimeKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                + String.valueOf(Calendar.getInstance().get(Calendar.MONTH))
                + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                + "b";
    }

    /**
     * Key for today's reward mark, meaning the reading time at which the last reward interval was
     * reached; the "r" suffix separates it from the reading-total key.
     */
    private String getTodayAcKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                + String.valueOf(Calendar.getInstance().get(Calendar.MONTH))
                + String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                + "r";
    }

    /**
     * 动态配置的间隔时间是否发生变化
     */
    private boolean isDynamicConfigChange(long dynamicIntervalTime) {
        // Nothing is stored on first use, so 0 is read and any non-zero interval counts as a
        // change, which sets the mark to the current reading time.
        long spIntervaltime = SPUtils.getLong(DYNAMIC_INTERVAL_SP_KEY, 0);
        return spIntervaltime != dynamicIntervalTime;
    }

    /**
     * 获取动态配置的奖励通知间隔时间
     */
    private long getDynamicIntervalTime() {
        // Returns 0 when the config, its app-in section or its novel part is missing; a 0 disables
        // the reading reward check and makes the cash and video cooling checks always pass.
        NewDynamicConfig newDynamic = DynamicManager.getInstance().getDynamic();
        if (newDynamic == null || newDynamic.getAppIn() == null || newDynamic.getAppIn().getNovel() == null) {
            return 0;
        }
        return newDynamic.getAppIn().getNovel().getNotifyRewardIntervalTime();
    }

    private long getTodayAcRewardedTime() {
        return SPUtils.getLong(getTodayAcKey(), 0);
    }

    private void setToadyAcRewardedTime(long ac) {
        SPUtils.putLong(getTodayAcKey(), ac);
    }

    /**
     * Opens the reward activity and stops the per-second count, so time spent on that screen is
     * not added to reading time.
     */
    private void getReward() {
        startActivity(new Intent(getActivity(), NovelRewardActivity.class));
        baiduNovelStopCount();
    }

    private void logTheTime(long notifyTime, long currentTime, long preTime) {
        LogUtils.d(TAG, "小说模块===>" + "baiduTime:" + currentTime / 1000);
        LogUtils.d(TAG, "小说模块===>" + "上次领奖时间:" + preTime / 1000);
        LogUtils.d(TAG, "小说模块===>" + "当前阅读时间为:" + (currentTime - preTime) / 1000);
        LogUtils.d(TAG, "小说模块===>" + "需要得到奖励的时间:" + notifyTime / 1000);
    }

    /**
     * Each second, while the app is in front and the reward activity is not, compares reading time
     * since the stored mark with the configured interval.
     */
    private void startRewardTimer() {
        LogUtils.e(TAG, "小说模块===>" + "startRewardTimer");
        if (rewardTimer == null) {
            rewardTimer = RxTimerUtils.get();
        }
        // Cancelled before interval is called again so re-entering a book never leaves two ticking
        // loops on the same timer.
        rewardTimer.cancel(); //重置模式
        rewardTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (!XUtil.getActivityLifecycleHelper().isRunningForeground() || XUtil.isForeground(mContext, NovelRewardActivity.class.getName()))
                    return;
                long dynamicIntervalTime = getDynamicIntervalTime();
                long preAcReceiveTime = getTodayAcRewardedTime();//SharedPre中的阅读时间
                // An interval of 0 means no config, so the tick does nothing.
                if (dynamicIntervalTime == 0) return;
                // The mark can never be ahead of the reading total; if it is, it is pulled down to
                // the total and saved, which restarts the wait.
                if (preAcReceiveTime > baiduReadTime) {//本地记录大于当前阅读时间时以阅读时间为准
                    preAcReceiveTime = baiduReadTime;
                    setToadyAcRewardedTime(preAcReceiveTime);
                }
                if (isDynamicConfigChange(dynamicIntervalTime)) {
                    LogUtils.e(TAG, "小说模块===>" + "动态配置改变,新的时间为" + dynamicIntervalTime / 1000);
                    preAcReceiveTime = baiduReadTime;
                    setToadyAcRewardedTime(preAcReceiveTime);
                    SPUtils.putLong(DYNAMIC_INTERVAL_SP_KEY, dynamicIntervalTime);
                }

                logTheTime(dynamicIntervalTime, baiduReadTime, preAcReceiveTime);

                // Example: with an interval of 300000 ms, a mark of 600000 and reading at 900000,
                // the difference equals 300000, so the mark moves to 900000 and the next reward
                // needs another 5 minutes.
                if (baiduReadTime - preAcReceiveTime >= dynamicIntervalTime) {
                    setToadyAcRewardedTime(baiduReadTime);
                    LogUtils.e(TAG, "小说模块===>" + "阅读时间满0");
                } else {
                    // While still short of the interval, read time is dispatched only when the
                    // per-second counter is stopped and a book is open.
                    if (baiduTimer == null) {
                        if (isInBook) {
                            NovelReadApi.getInstance().dispatchReadTime();
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: a second pull 2 s after an accepted one only hides the spinner, while a
                // pull after 3 s stores the new time and reloads everything.
                long time = System.currentTimeMillis() - lastRefreshTime;
                if (time > 3 * 1000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });
        mIvHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // A logged-in user's tap does nothing; otherwise the bind operation starts and a
                // success reloads the page data.
                if (LoginApi.getInstance().isAuth()) {
                } else {
                    QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                        @Override
                        public void onSuccess(String data) {
                            getData();
                        }

                        @Override
                        public void onFail(String modOpt, String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onVideoClose() {

                        }

                        @Override
                        public void onRewardVideoShown(HZAdInfo adInfo) {

                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }
                    });
                }
            }
        });
        // Gold and amount tiles open the exchange and withdrawal operations with no double-click
        // guard.
        mRlHeadGold.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE"));
        mRlHeadAmount.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL"));
        // Consumes the event on fast repeats and during cooling; a visible badge means boxes are
        // waiting, so the online video starts, while a hidden badge with six boxes claimed means
        // the day's boxes are used up.
        mIvOnlineTreasure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return true;
                }
                if (mOnlineCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return true;
                }
                if (mTvOnlineTreasureDigit.getVisibility() == View.VISIBLE) {
                    watchVideo(NOVEL_HOME_REWARD);
                } else if (mOnlineTreasureDigit == 6) {
                    ToastUtils.toast("今日宝箱已领完，请明日再来");
                } else {
                    ToastUtils.toast("没有可以领取的宝箱");
                }
                // Returning false leaves the touch event unconsumed after a handled tap.
                return false;
            }
        });

        //气泡图-- 点击
        lav_red1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every bubble shares one cooling flag, so after any bubble video all four wait
                // for the same countdown.
                if (ClickUtils.isFastDoubleClick(view)) return;
                if (mNovelBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red1);
            }
        });
        //气泡图-- 点击
        lav_red2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                if (mNovelBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red2);
            }
        });
        //气泡图-- 点击
        lav_red3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                if (mNovelBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red3);
            }
        });
        //气泡图-- 点击
        lav_red4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                if (mNovelBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red4);
            }
        });

        //转账红包开
        mTvNovelMoneyBagOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The checks run in order: daily limit, then an available box, then cooling since
                // the last video under this task's key; only then does the cash video start.
                if (isRewardLimit) {
                    ToastUtils.toast("明日再来");
                    return;
                }
                if (canGetNum <= 0) {
                    ToastUtils.toast("没有可领取红包");
                    return;
                }
                // Example: with an interval of 60000 ms and a stored time 20000 ms ago, 20000 <
                // 60000, so the tap only shows the preparing toast.
                if ((System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + TASK_NOVEL_TOTAL_REWARD_BOX, 0) < getDynamicIntervalTime())) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                //观看激励视频领取阅读奖励宝箱
                watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getNovelCashVideo(), ContentConfig.mBaseFinalBean.getRewardpoints().getNovelCashAward(), TASK_NOVEL_TOTAL_REWARD_BOX);
            }
        });
        //视频播放
        mIvPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // leftNum is worked out in updateVideoAlreadyGotNum from the config limit minus
                // today's count and never drops below 0.
                if (leftNum <= 0) {
                    ToastUtils.toast("今日没有剩余次数");
                    return;
                }
                // Uses the same config interval as the reading reward, but with the video box key,
                // so the two boxes cool down separately.
                if ((System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + TASK_NOVEL_VIDEO_BOX, 0) < getDynamicIntervalTime())) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                //观看激励视频领取视频宝箱
                watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getNovelVideo(), ContentConfig.mBaseFinalBean.getRewardpoints().getNovelVideoAward(), TASK_NOVEL_VIDEO_BOX);
            }
        });
    }


    /**
     * Plays the rewarded video for a cash or video box with its own ad location and task id; the
     * reward dialog opens when the video closes, since the success callback does nothing.
     */
    private void watchVideo(String modOpt, String showOpt, String taskId) {//激励视频奖励宝箱使用，领取余额不一样
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", modOpt, taskId, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onVideoClose() {
                // showOpt is the reward point handed on as the dialog's success value, and taskId
                // decides which daily counter the dismiss callback raises.
                showRewardNoticeDialog(showOpt, taskId);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    /**
     * 宝箱领取 的弹窗，领取成功显示余额弹窗
     */
    private void showRewardNoticeDialog(String successIcon, String taskId) {
        // Appends "#1" to the reward point and passes it to the notice dialog.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, successIcon + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onReward(BonusResultBean bonusResultBean) {

            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                // A result counts as a success only when it is non-null and its limit flag is not
                // 1; otherwise the limit toast shows and false is returned.
                if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                    return true;
                }
                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                return false;
            }

            @Override
            public void onDialogDismiss() {
                // 如果领取的是阅读奖励宝箱
                if (TextUtils.equals(TASK_NOVEL_TOTAL_REWARD_BOX, taskId)) {
                    alreadyGotReward++;
                    TodaySpUtils.putInt(SP_NOVEL_REWARD_BOX_GET_NUM, alreadyGotReward);
                    updateTotalRewardAlreadyGotNum();
                } else if (TextUtils.equals(TASK_NOVEL_VIDEO_BOX, taskId)) {
                    // 如果领取的是视频宝箱
                    alreadyGotVideo++;
                    TodaySpUtils.putInt(SP_NOVEL_VIDEO_BOX_GET_NUM, alreadyGotVideo);
                    updateVideoAlreadyGotNum();
                }
                // Reloads user info so the cash box count is recomputed from the new reward
                // amount.
                showLoading();
                presenter.getMineInfo();
            }
        });
    }

    /**
     * Plays the bubble video: success hides the tapped bubble and lowers today's stored bubble
     * count, and closing starts the reward dialog and the cooling countdown.
     */
    private void watchVideo(LottieAnimationView red_balls222) {
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_list(), new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String data) {
                red_balls222.setVisibility(View.GONE);
                // The count is only lowered while positive, so the stored value never goes below 0
                // from this path.
                if (novelBubbleSize > 0) {
                    novelBubbleSize--;
                    Log.e(TAG, "气泡个数1: "+novelBubbleSize );
                    TodaySpUtils.put("Novel_Bubble_Size", novelBubbleSize);
                }
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onVideoClose() {
                // Records the close time first, because WatchVideoTime reads it straight back to
                // work out the cooling left.
                SPUtils.put("NovelBubbleRed",System.currentTimeMillis());
                WatchVideoTime("OPERATE_WATCH_VIDEO");

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });

    }

    /**
     * 气泡奖励弹窗
     */
    private void showNovelBubbleDialog() {
        // Shows the bubble reward; a limit result sets the count to -1, hides all four bubbles and
        // returns false.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSLISTGIFT() + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onReward(BonusResultBean bonusResultBean) {

            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                    return true;
                }
                // -1 lies outside the 0 to 3 range the "NovelBubble" event accepts and matches no
                // branch in initView, so no bubble returns for the rest of the stored day.
                novelBubbleSize = -1;
                TodaySpUtils.put("Novel_Bubble_Size", novelBubbleSize);
                lav_red1.setVisibility(View.GONE);
                lav_red2.setVisibility(View.GONE);
                lav_red3.setVisibility(View.GONE);
                lav_red4.setVisibility(View.GONE);
                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                return false;
            }

            @Override
            public void onDialogDismiss() {
                // Dismissal reloads user info, quick functions and gift config.
                getData();
            }
        });
    }

    //看视频后的气泡冷却计时
    public void WatchVideoTime(String modOpt) {

        // The dialog opens before the cooling check, so the reward shows even when no countdown
        // follows.
        showNovelBubbleDialog();

        if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
            long l = (long) SPUtils.get("NovelBubbleRed", 0L);
            //计算时间，看第一次视频开始到现在的看视频的间隔时间
            long t = System.currentTimeMillis() - l - QuickManager.INSTANCE.getIntervalTime();
            //如果时间差在间隔时间内就计时
            if (t < 0) {
                // Example: with an interval of 60000 ms and the close time just stored, t is about
                // -60000, so the bubbles cool for about 60 s; a non-negative t means no cooling.
                t = Math.abs(t);
                rxTimerUtils = RxTimerUtils.get();
                rxTimerUtils.countdown(t, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        //未冷却
                        mNovelBubbleCooling = true;
                    }

                    @Override
                    public void onComplete() {
                        // Completion clears the flag and drops the timer so the next video builds
                        // a new one.
                        mNovelBubbleCooling = false;
                        rxTimerUtils.cancel();
                        rxTimerUtils = null;
                    }
                });
            }
        }
    }

    /**
     * 领取在线宝箱，观看视频的方式
     */
    private void watchVideo(String modOpt) {
        // Plays the online box video, and on close records the time under NOVEL_HOME_REWARD and
        // starts the visible countdown.
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", modOpt, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onVideoClose() {
                SPUtils.put(NOVEL_HOME_REWARD, System.currentTimeMillis());
                WatchVideoTime("OPERATE_WATCH_VIDEO", modOpt);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    /**
     * 计时
     */
    public void WatchVideoTime(String spKey, String modOpt) {
        // The time-gift reward dialog opens first, and its dismissal reloads the data that
        // recomputes the box badge.
        showDialog();

        if (TextUtils.equals("OPERATE_WATCH_VIDEO", spKey)) {
            long a = 0;
            // Only the online box modOpt reads a stored time; any other modOpt leaves a at 0, so t
            // is large and positive and no countdown starts.
            if (NOVEL_HOME_REWARD.equals(modOpt)) {
                a = (long) SPUtils.get(NOVEL_HOME_REWARD, 0L);
            }
            //计算时间，看第一次视频开始到现在的看视频的间隔时间
            long t = System.currentTimeMillis() - a - QuickManager.INSTANCE.getIntervalTime();
            //如果时间差在间隔时间内就计时
            if (t < 0 && NOVEL_HOME_REWARD.equals(modOpt)) {
                // The remaining milliseconds are shown as whole seconds, for example 45500 ms
                // shows "45", and each tick rewrites the text from the countdown's own remaining
                // value.
                t = Math.abs(t);
                mTvCountDown.setVisibility(View.VISIBLE);
                mTvCountDown.setText(((int) (t / 1000)) + "");
                RxTimerUtils.get().countdown(t, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        //未冷却
                        mOnlineCooling = true;
                        mTvCountDown.setText(((int) (number / 1000)) + "");
                    }

                    @Override
                    public void onComplete() {
                        mOnlineCooling = false;
                        mTvCountDown.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    protected void onHandler(Message msg) {
        super.onHandler(msg);
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        // The delayed message is scheduled only when the stored timestamp is today and the header
        // is not shrunk; any pending one is removed first so there is never more than one.
        if (DateUtils.isToday(SPUtils.getLong(NOVEL_HIT_SP_KEY, 0)) && !isShrink) {
            removeMessages(SHRINK);
            sendEmptyMessageDelayed(SHRINK, DELAY_TIME);
        }

        // Focus moves to the quick grid when the page becomes visible, once the novel container
        // has been bound.
        if (novelContainer != null) mRvQuick.requestFocus();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancels the pending delayed message so it cannot fire while the page is hidden.
        removeMessages(SHRINK);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The first remote load shows the loading view before fetching; getUserInfoResult and
        // getUserInfoFailed hide it again.
        showLoading((String) null);
        getData();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A MessageWrap event restarts per-second counting only while a book is open.
        if (event instanceof MessageWrap && isInBook) {
            baiduNovelReadStartCount();
        }

        if (event instanceof MineInfo) {
            updateMineInfo(((MineInfo) event));
        }
        if (event instanceof String) {
            if ("Novel_ONLINE".equals(event)) {
                setOnlineTime();
            }
            if ("NovelBubble".equals(event)) {
                // Adds a bubble only from 0 to 3, so a -1 limit or a full set of four is refused;
                // the first hidden bubble, in the order lav_red1 to lav_red4, is shown at a new
                // random spot.
                if (novelBubbleSize >= 0 && novelBubbleSize < 4) {
                    novelBubbleSize++;
                    Log.e(TAG, "气泡个数2: "+novelBubbleSize );
                    TodaySpUtils.put("Novel_Bubble_Size", novelBubbleSize);
                    if (lav_red1.getVisibility() == View.GONE) {
                        lav_red1.setVisibility(View.VISIBLE);
                        setMargin(lav_red1);
                    } else if (lav_red2.getVisibility() == View.GONE) {
                        lav_red2.setVisibility(View.VISIBLE);
                        setMargin(lav_red2);
                    } else if (lav_red3.getVisibility() == View.GONE) {
                        lav_red3.setVisibility(View.VISIBLE);
                        setMargin(lav_red3);
                    } else if (lav_red4.getVisibility() == View.GONE) {
                        lav_red4.setVisibility(View.VISIBLE);
                        setMargin(lav_red4);
                    }
                } else {
                    Log.e(TAG, "已存在4个气泡或今日已达上限");
                }
            }
        }
    }

    @Override//销毁时上报并记录阅读时间
    public void onDestroy() {
        super.onDestroy();
        // Example: if 120000 ms were stored at creation and the total is now 180000, event action
        // 10 gets 60000 and today's key stores 180000.
        long readTime = baiduReadTime - lastBaiduReadTime;//阅读时间
        DataApi.getInstance().addEventAction(10, String.valueOf(readTime));
        SPUtils.putLong(getTodayBaiduTimeKey(), baiduReadTime);
    }

    private void addActivityLifeTask() {
        // Watches every activity under the "NOVEL" task name; only the reader activity whose class
        // name is matched below gets the float windows.
        XUtil.getActivityLifecycleHelper().addTask("NOVEL", new ActivityLifecycleHelper.ActivityLifeCallback() {

            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // The token is refreshed on every activity resume, not only for the reader.
                HZParameter.refreshToken();
                Log.e("pgaipcnovelmain", " -------- activity " + activity);
                // The first reader resume builds and shows the novel float plus a second float
                // labelled "novel"; later resumes only resume the kept window, which is cast to
                // NovelNoticeWindowView.
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader")) {
                    if (mBaseWindow == null) {
                        mBaseWindow = UiApi.getInstance().buildNovelFloat(activity);
                        mBaseWindow.show();
                        // 创建天降悬浮框
                        UiApi.getInstance().buildTianJiangFloat(activity, "novel").show();
                    } else {
                        ((NovelNoticeWindowView) mBaseWindow).onResume();
                    }
                }
            }

            @Override
            public void onPaused(Activity activity) {
                // Pauses the kept window only for the reader activity and only when one exists.
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader") && mBaseWindow != null) {
                    ((NovelNoticeWindowView) mBaseWindow).onPause();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

                Log.e("pgaipcnovelmain", " -------- onDestroyed " + activity);
                // Removing and clearing the window on reader destroy lets the next reader session
                // build new floats.
                if (activity.getClass().getName().equals("org.geometerplus.android.fbreader.FBReader")) {
                    if (mBaseWindow != null) {
                        mBaseWindow.remove();
                        mBaseWindow = null;
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {
        // Hides both loading variants and stops the refresh spinner before the null check, so a
        // null result still ends the loading state.
        hideLoading();
        hideLoading((String) null);
        mSwiper.setRefreshing(false);
        if (mineInfo != null) {

        } else {
            return;
        }
        // The non-null info is handed to the shared dispatcher rather than written straight into
        // the views.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
    }

    private void updateMineInfo(MineInfo info) {
        //////// 主页信息更新
        if (info == null) {
            return;
        }

        // Loads the avatar with Glide, using ic_setting_avatar as the fallback image, and animates
        // the gold and amount values from their current text.
        GlideUtils.with(mContext, info.getAvatar(), mIvHomeIcon, -1, R.drawable.ic_setting_avatar);
        mTvHomeName.setText(info.getUserName());
        mTvHomeName.getPaint().setFakeBoldText(true);
        mTvHomeId.setText(info.getUserId());
        mRtvHeadGold.runWithAnimation(String.valueOf(info.getGold()));
        mRtvHeadAmount.runWithAnimation(String.valueOf(info.getAmount()));
        mOnlineTwoTitle.setText("" + info.getShowTodayRewardGold());
        // The cash box state is recomputed each time user info arrives, because it depends on the
        // current reward amount.
        updateTotalRewardBoxNum(info);
    }

    /**
     * 更新阅读奖励宝箱红包数量
     */
    private void updateTotalRewardBoxNum(MineInfo info) {
        // Turns the reward amount into 0.1-unit boxes, capped by the daily limit from config and
        // reduced by today's claims. When none is available it shows either the tomorrow text or
        // the amount still needed. A limit of 0 or less leaves the views unchanged.
        if (info == null) return;
        float nums = info.getReward();//用户可领取的奖励金额
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig == null || newDynamicConfig.getWznovel() == null) {
            return;
        }
        NewDynamicConfig.wzNovelConfig wzNovelConfig = newDynamicConfig.getWznovel();
        final int amount = wzNovelConfig.getNovelcashboxnum();//动态配置的数量//每天可以领取的阅读奖励宝箱
        if (amount > 0) {
            // Example: a reward of 0.35 gives floor(3.5) = 3 boxes; with a limit of 5 and 1
            // claimed, 3 + 1 < 5, so 3 - 1 = 2 can be claimed, but with 3 claimed, 3 + 3 >= 5, so
            // 5 - 3 = 2.
            int getNum = (int) Math.floor(nums / REWARD_BOX_EVERY_MONEY);// 奖励金额除以单个宝箱金额
            if (alreadyGotReward >= amount) { // 如果已领取的阅读奖励宝箱 >= 每日上限
                canGetNum = 0;
            } else if ((getNum + alreadyGotReward >= amount)) { // 如果总宝箱数 + 已领取 >= 每日上限
                canGetNum = amount - alreadyGotReward;
            } else {
                canGetNum = getNum - alreadyGotReward;
            }

            if (canGetNum > 0) {
                mLlNovelMoneyBoxNum.setVisibility(View.VISIBLE);
                mTvMoneyLeft.setVisibility(View.GONE);
                mTvNovelMoneyBagNum.setText("x" + canGetNum);
            } else {
                // With nothing claimable, reaching the limit switches the tile to "明日再来" and sets
                // isRewardLimit; otherwise the tile shows how much is missing.
                if (alreadyGotReward >= amount) {
                    // 如果今日阅读宝箱达到上限 显示 明日再来
                    isRewardLimit = true;
                    mLlNovelMoneyBoxNum.setVisibility(View.GONE);
                    mTvMoneyLeft.setVisibility(View.VISIBLE);
                    mTvMoneyLeft.setPrefixText("明日再来");
                    mTvMoneyLeft.setContentText("");
                    mTvMoneyLeft.setSuffixText("");
                } else {
                    // 否则显示还差几元
                    mLlNovelMoneyBoxNum.setVisibility(View.GONE);
                    mTvMoneyLeft.setVisibility(View.VISIBLE);
                    mTvMoneyLeft.setPrefixText("还差");
                    mTvMoneyLeft.setSuffixText("元");
                    // The missing amount is one box value minus the remainder; for example, a
                    // reward of 0.04 shows about 0.06, with float rounding left to floatToString.
                    mTvMoneyLeft.setContentText(AccountInfoUtils.floatToString(REWARD_BOX_EVERY_MONEY - (nums % REWARD_BOX_EVERY_MONEY)));
                }
            }
        }
    }

    /**
     * 更新今日阅读奖励宝箱领取数量
     */
    private void updateTotalRewardAlreadyGotNum() {
        // Shows today's claims against the configured daily limit; without config the label keeps
        // its old text.
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig == null || newDynamicConfig.getWznovel() == null) {
            return;
        }
        NewDynamicConfig.wzNovelConfig wzNovelConfig = newDynamicConfig.getWznovel();
        mTvNovelMoneyDayNum.setText("每日：" + alreadyGotReward + "/" + wzNovelConfig.getNovelcashboxnum() + "个");
    }

    /**
     * 更新视频宝箱领取数量
     */
    private void updateVideoAlreadyGotNum() {
        // Example: a limit of 3 with 2 claimed leaves 1; with 4 claimed it clamps to 0. Without
        // config, leftNum keeps its previous value, which starts at 0.
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig != null && newDynamicConfig.getWznovel() != null) {
            NewDynamicConfig.wzNovelConfig wzNovelConfig = newDynamicConfig.getWznovel();
            // 每日上限剩余次数
            leftNum = wzNovelConfig.getNovelvideoboxnum() - alreadyGotVideo; // 每天可以领取视频宝箱 - 已经领取的数量
            if (leftNum < 0) {
                leftNum = 0;
            }
            mTvNovelVideoNum.setText("剩余：" + leftNum + "次");
        }
        // The play icon follows leftNum, so it is set even when the config is missing.
        if (leftNum <= 0) {
            mIvPlayVideo.setImageResource(R.drawable.ic_novel_video_limit);
        } else {
            mIvPlayVideo.setImageResource(R.drawable.ic_novel_play_video);
        }
    }

    @Override
    public void getUserInfoFailed() {
        // Failure only ends loading and refreshing; the screen keeps its last data.
        hideLoading();
        hideLoading((String) null);
        mSwiper.setRefreshing(false);
    }

    /**
     * Reward dialog for the online box; it accepts every result, so no limit toast appears, and
     * dismissal reloads the data.
     */
    private void showDialog() {
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, ContentConfig.mBaseFinalBean.getRewardpoints().getNOVElTIMEGIFTREWARD() + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onReward(BonusResultBean bonusResultBean) {

            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                return true;
            }

            @Override
            public void onDialogDismiss() {
                getData();
            }
        });
    }

    @Override
    public void getNovelGiftCfg(NovelGiftCfgBean data) {
        mSwiper.setRefreshing(false);
        if (data != null) {
            mOnlineTreasureDigit = data.getReceiveNum();
            // playTime is in minutes; for example, 45 becomes 2700000 ms and replaces a smaller
            // local value, which is also saved through NovelUtils.
            long serverTime = (long) data.getPlayTime() * 60 * 1000;
            if (serverTime > mNowTime) {
                mNowTime = serverTime;
                NovelUtils.putOnlineTime(mNowTime);//服务器时间大于本地时间 ，重新赋值本地时间
            }
            // Once the last node has passed and six boxes are claimed, the badge and swing stop
            // here without waiting for setOnlineTime.
            if (mOnlineTimeList != null && mOnlineTimeList.size() > 0 && mNowTime >= mOnlineTimeList.get(mOnlineTimeList.size() - 1) && mOnlineTreasureDigit >= 6) {
                mTvOnlineTreasureDigit.setVisibility(View.GONE);
                stopSwingAnim();
            }
        }
    }

    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList data) {
        mSwiper.setRefreshing(false);
        if (data == null || data.getFuncList() == null || data.getFuncList().size() == 0) {
            mRvQuick.setVisibility(View.GONE);
        } else {
            mRvQuick.setVisibility(View.VISIBLE);
            if (data.getFuncList().size() > 5) {
                mQuickAdapter.replaceAll(data.getFuncList().subList(0, 5));
            } else {
                mQuickAdapter.replaceAll(data.getFuncList());
            }
        }
        // Posted so the header has its laid-out height when the scroll view receives it.
        mLlHeader.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.setTopHeight(mLlHeader.getHeight());
            }
        });
    }

    /**
     * 计算宝箱进度值
     */
    public void setOnlineTime() {
        // Maps online time onto six segments of 200 progress each (1200 is full), then shows the
        // badge with the number of reached but unclaimed nodes; errors are caught and only
        // printed.
        try {

            float current = 0;
            if (mPbProgress == null) {
                return;
            }
            // Sorted again because the segment search below needs ascending nodes.
            Collections.sort(mOnlineTimeList);

            int index = 0;
            mNowTime = NovelUtils.getOnlineTime();
            // index counts the nodes strictly passed, capped at the last position; example with
            // the defaults: 45 minutes passes 10 and 30, so index is 2, and 200 minutes jumps
            // straight to 5.
            for (int i = 0; i < mOnlineTimeList.size(); i++) {
                if (mNowTime > mOnlineTimeList.get(i)) {
                    if (mNowTime > mOnlineTimeList.get(mOnlineTimeList.size() - 1)) {
                        index = mOnlineTimeList.size() - 1;
                        break;
                    }
                    index++;
                }
            }
            // Example: at 45 minutes, 2 * 200 + (45 - 30) / (60 - 30) * 200 = 500; at 5 minutes,
            // index is 0 and the first-segment branch gives 5 / 10 * 200 = 100.
            if (index != 0) {//每段进度200，已过的段数加上当前段内的比例
                current = 200 * index + (float) (NovelUtils.getOnlineTime() - mOnlineTimeList.get(index - 1)) / (mOnlineTimeList.get(index) - mOnlineTimeList.get(index - 1)) * 200;
            } else {
                //第一段进度：当前时间占第一个节点的比例
                current = (float) NovelUtils.getOnlineTime() / mOnlineTimeList.get(index) * 200;
            }
            mPbProgress.setProgress(Math.round(current));
            // At 180 minutes or more the value reaches 1200, for example 1000 + (180 - 120) / 60 *
            // 200 = 1200, so the badge counts all six nodes.
            if (current >= 1200) {
                mTvOnlineTreasureDigit.setVisibility(View.VISIBLE);
                // With index 5 this is 6 minus the claimed count; for example, two claimed shows
                // 4, while six claimed gives 0, which the check below hides.
                int i = index + 1 - mOnlineTreasureDigit;
                mTvOnlineTreasureDigit.setText("" + i);
                pocketSwingAnim(mIvOnlineTreasure);
            } else if (index != 0 && (index - mOnlineTreasureDigit) > 0) {//index是已到达的时间节点数，减去已领取数为可领宝箱个数
                mTvOnlineTreasureDigit.setVisibility(View.VISIBLE);
                mTvOnlineTreasureDigit.setText("" + (index - mOnlineTreasureDigit));
                pocketSwingAnim(mIvOnlineTreasure);
            } else { // 等于0 或者index为0
                mTvOnlineTreasureDigit.setVisibility(View.GONE);
                stopSwingAnim();
            }

            // Overrides the branches above: when every node has passed and six are claimed,
            // nothing is left to claim.
            if (mOnlineTimeList != null && mOnlineTimeList.size() > 0) {
                if (mNowTime >= mOnlineTimeList.get(mOnlineTimeList.size() - 1) && mOnlineTreasureDigit >= 6) {
                    mTvOnlineTreasureDigit.setVisibility(View.GONE);
                    stopSwingAnim();
                }
            }

            // At full progress the bar is swapped for the "full" text.
            if (current >= 1200) {
                mPbProgress.setVisibility(View.GONE);
                mTvProFull.setVisibility(View.VISIBLE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mTvProFull.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts one repeating 3-second loop that swings the view through decreasing rotations; an
     * existing loop makes this a no-op, so repeated progress updates do not stack animations.
     */
    private void pocketSwingAnim(View view) {
        if (view == null) return;

        //已有轮询动画则不再重建
        if (mAnimRxTimerUtils != null) return;

        if (mAnimRxTimerUtils == null) {
            mAnimRxTimerUtils = RxTimerUtils.get();
        }
        // One animator is reused for every tick: a 1600 ms swing that settles back at 0 degrees,
        // started 200 ms after each tick.
        final ObjectAnimator animator =
                ObjectAnimator.ofFloat(view, "rotation", 0, 18, -18, 13, -13, 8, -8, 3, -3, 0);
        animator.setDuration(1600);
        animator.setRepeatCount(0);
        mAnimRxTimerUtils.interval(3000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                postDelayed(new Worker() {
                    @Override
                    public void work(Object... params) {
                        animator.start();
                    }
                }, 200);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Cancels the loop and clears the field, so the next pocketSwingAnim call builds a new loop
     * instead of returning early.
     */
    private void stopSwingAnim() {
        if (mAnimRxTimerUtils != null) {
            mAnimRxTimerUtils.cancel();
        }
        mAnimRxTimerUtils = null;
    }

}
