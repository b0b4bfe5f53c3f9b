/*
 * Drives a mini-game home screen: the user's balances, a scrolling reward feed, shortcut entries,
 * the game list from CmGameSdk, three kinds of reward box (online time, play time, video) and up
 * to four tappable bubbles. initView binds the views, registers this fragment for the SDK
 * callbacks and a game-state broadcast, and loads the game list. initData applies the box config
 * and then asks the presenter for data, whose replies arrive through the IBqGameMainView methods.
 * Server claim counts are compared with locally summed online and play time in BqGameUtils to
 * decide which boxes can be claimed. Claims run a rewarded video or a reward dialog, re-request
 * the counts, and start RxTimerUtils countdowns that set cooling flags to block repeat videos.
 */
package com.hz.bqgame.sdk.ui.fragments.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.callback.IGetGameListCallback;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.CmGameTopView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.bqgame.sdk.IView.IBqGameMainView;
import com.hz.bqgame.sdk.animutils.GoldAnimView1;
import com.hz.bqgame.sdk.bean.BqGameHomeBean;
import com.hz.bqgame.sdk.bll.BqAdConfig;
import com.hz.bqgame.sdk.presenter.BqGameMainPresenter;
import com.hz.bqgame.sdk.ui.adapter.BqGameHomeAdapter;
import com.hz.bqgame.sdk.ui.adapter.BqGameQuickAdapter;
import com.hz.bqgame.sdk.ui.fragments.BqGameMainFragment;
import com.hz.bqgame.sdk.utils.BqGameUtils;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.TextBannerView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BqGameRewardNoticeDialog;
import com.hz.wzsdk.core.ui.window.BqGameNoticeWindowView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * BQ游戏首页
 */
public class BqGameHomeFragment extends BaseCoreFragment implements IAppCallback, IGamePlayTimeCallback, IGameAdCallback, IGameAccountCallback, IGameExitInfoCallback, IGameListReadyCallback, IBqGameMainView {

    private NestedScrollView mScrollView;
    private SwipeRefreshLayout mSwiper;
    /**
     * The full user header; its top and height set the scroll threshold at which the compact bar
     * below takes over.
     */
    private View mViewUserInfo;
    private TextView mTvUserId, mTvGold, mTvExchangeGold, mTvCash, mTvExchangeCash, mOnlineTwoTitle, mTvOnlineTreasureDigit, mTvProFull, mTvGameNoTreasureTime, mTvGameTreasureDigit, mTvGameTreasureOpen, mTvGameProDigit, mTvGameTime, mTvGameLimit, mTvVideoProDigit, mTvVideoWatch;
    private TextView mTvOnlineTitle1, mTvOnlineTitle2, mTvOnlineTitle3, mTvOnlineTitle4, mTvOnlineTitle5, mTvOnlineTitle6;
    private TextBannerView mTbvDynamic;
    private ImageView mIvOnlineTreasure;
    private LinearLayout mLayoutDynamic, mLlGameNoTreasure, mLlGameTreasure, mLlVideoWatch;
    private ProgressBar mPbProgress;
    private RelativeLayout mRlGameMain, mRlVideoMain;
    private CustomGridView mRcvGameView, mCgvQuick;
    private GoldAnimView1 mGoldAnimView;
    /**
     * lav_red1 to lav_red4 are the bubbles; the first bqGameBubbleSize of them are shown, each at
     * a random horizontal position.
     */
    private LottieAnimationView mLavVideoWatch, lav_red1, lav_red2, lav_red3, lav_red4;
    private BqGameHomeAdapter mGameAdapter;
    private BqGameQuickAdapter mQuickAdapter;

    /**
     * True from an accepted pull-to-refresh until the first presenter reply (user info, feed or
     * shortcuts) clears it; further pulls are rejected meanwhile.
     */
    private boolean isRefresh;
    /**
     * Time in milliseconds of the last accepted refresh; a pull within 10 seconds of it is
     * dropped.
     */
    private long lastRefresh;

    /**
     * Compact copy of the user id, gold and cash, visible only after the header has scrolled past
     * the threshold.
     */
    private LinearLayout mLlScollUser;
    private TextView mTvScollUserId, mTvScollGold, mTvScollCash;
    private ImageView mIvScollToTop;

    /**
     * Set true while the video box countdown runs; clicks on the video box are refused and
     * updateVideoUi shows the cooling style while it is set.
     */
    private boolean mVideoWatchCooling;
    /**
     * Set true while the online box countdown runs; the online box click handler refuses to start
     * another video while it is set.
     */
    private boolean mOnlineCooling;

    /**
     * Threshold in pixels that the scroll listener recomputes on every scroll event, depending on
     * scroll direction.
     */
    private int mScrollHeight = 0;

    /**
     * Collects the game name and id from gameClickCallback and the times from
     * gamePlayTimeCallback; the whole map goes to putCmGameRecordTime, so keys from the last
     * clicked game ride along with later reports.
     */
    private Map<String, Object> mParamMap;
    private Map<String, Object> mTimeParamMap;

    public static BqGameMainFragment newInstance() {
        return new BqGameMainFragment();
    }

    /**
     * Listens for game state broadcasts; created and registered in initView, unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;

    private int mGameTreasureDigit = 0;//游戏宝箱领取个数
    private long mGameboxTime = 0;//游戏宝箱计算时间间隔毫秒数
    private int mGameboxNum = 0;//游戏宝箱每日个数
    private RxTimerUtils mOnlineTimeUploadRxTime;//在线时长上报计时器
    /**
     * Online time in milliseconds used to check the last online threshold; seeded from
     * BqGameUtils, raised to the server's value in updateBqGameConfig and reloaded in
     * setOnlineTime.
     */
    private long mNowTime;

    private int mVideoboxNum;        //观看视频宝箱领取数量，默认十个
    /**
     * Kept in ascending order because setOnlineTime walks it by index; each of the six thresholds
     * maps to 200 progress units, 1200 in all.
     */
    private List<Long> mOnlineTimeList = new ArrayList<>();//在线时长宝箱时间,默认2、10、30、60、120、180
    private int mOnlineTreasureDigit = 0;//在线时长宝箱个数，网络返回
    private int mVideoTreasureDigit;      //观看视频宝箱领取个数，网络返回

    /**
     * Filled through the InjectPresenter annotation; every network request from this screen goes
     * through it and answers through the view methods below.
     */
    @InjectPresenter
    private BqGameMainPresenter mPresenter;


    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bqgame_home;
    }

    /**
     * Binds every view, restores the bubbles, wires the SDK and loads the game list. The lifecycle
     * task is added first so that floating windows exist once a game activity resumes. The bubble
     * count comes from the per-day store TodaySpUtils; it defaults to 4, so each day starts with
     * four bubbles.
     */
    @Override
    protected void initView() {
        addActivityLifeTask();
        BqAdConfig.INSTANCE.initToponAdId(getActivity());
        mVideoWatchCooling = false;
        mOnlineCooling = false;
        mParamMap = new HashMap<>();
        mTimeParamMap = new HashMap<>();
        // Below Android 5.0 only a toast is shown; setup still continues.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getContext(), "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        }
        // Seeds the local online time before any server value arrives in updateBqGameConfig.
        mNowTime = BqGameUtils.getOnlineTime();

        mScrollView = (NestedScrollView) findViewById(R.id.nsv_bqgame_home_scrollview);
        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swiper);

        mLlScollUser = (LinearLayout) findViewById(R.id.ll_bqgame_home_scolluser);
        mTvScollUserId = (TextView) findViewById(R.id.tv_bqgame_home_scolluser_id);
        mTvScollGold = (TextView) findViewById(R.id.tv_bqgame_home_scolluser_gold);
        mTvScollCash = (TextView) findViewById(R.id.tv_bqgame_home_scolluser_cash);
        mIvScollToTop = (ImageView) findViewById(R.id.iv_bqgame_home_scolluser_totop);

        mViewUserInfo = findViewById(R.id.view_bqgame_home_userinfo);
        Log.e("pgaipcbqgamehome", mViewUserInfo.getTop() + " -- " + mViewUserInfo.getHeight());
        mTvUserId = (TextView) findViewById(R.id.tv_bqgame_home_userinfo_id);
        mTvGold = (TextView) findViewById(R.id.tv_bqgame_home_userinfo_gold);
        mTvExchangeGold = (TextView) findViewById(R.id.tv_bqgame_home_userinfo_exchangegold);
        mTvCash = (TextView) findViewById(R.id.tv_bqgame_home_userinfo_cash);
        mTvExchangeCash = (TextView) findViewById(R.id.tv_bqgame_home_userinfo_exchangecash);

        mLayoutDynamic = (LinearLayout) findViewById(R.id.ll_bqgame_dynamic);
        mTbvDynamic = (TextBannerView) findViewById(R.id.tv_msg);

        mPbProgress = (ProgressBar) findViewById(R.id.pb_bqgame_home_progress);
        mTvProFull = (TextView) findViewById(R.id.tv_bqgame_home_progressfull);
        mIvOnlineTreasure = (ImageView) findViewById(R.id.iv_bqgame_home_online_treasure);
        mTvOnlineTreasureDigit = (TextView) findViewById(R.id.tv_bqgame_home_online_treasuredigit);
        mOnlineTwoTitle = (TextView) findViewById(R.id.tv_bqgame_home_progress_twotitle);
        // Today's earnings show "0" until updateMineInfo fills in the real amount.
        mOnlineTwoTitle.setText(String.format(getResources().getString(R.string.bqgame_today_earn_gold), "0"));
        mTvOnlineTitle1 = (TextView) findViewById(R.id.tv_bqgame_home_progress_one);
        mTvOnlineTitle2 = (TextView) findViewById(R.id.tv_bqgame_home_progress_two);
        mTvOnlineTitle3 = (TextView) findViewById(R.id.tv_bqgame_home_progress_three);
        mTvOnlineTitle4 = (TextView) findViewById(R.id.tv_bqgame_home_progress_four);
        mTvOnlineTitle5 = (TextView) findViewById(R.id.tv_bqgame_home_progress_five);
        mTvOnlineTitle6 = (TextView) findViewById(R.id.tv_bqgame_home_progress_six);

        mLlGameNoTreasure = (LinearLayout) findViewById(R.id.ll_bqgame_home_game_notreasure);
        mTvGameNoTreasureTime = (TextView) findViewById(R.id.tv_bqgame_home_game_notreasuretime);
        mLlGameTreasure = (LinearLayout) findViewById(R.id.ll_bqgame_home_game_treasure);
        mTvGameTreasureDigit = (TextView) findViewById(R.id.tv_bqgame_home_game_treasuredigit);
        mRlGameMain = (RelativeLayout) findViewById(R.id.rl_bqgame_home_game_main);
        mTvGameTreasureOpen = (TextView) findViewById(R.id.tv_bqgame_home_game_opentreasure);
        mTvGameProDigit = (TextView) findViewById(R.id.tv_bqgame_home_game_prodigit);
        mTvGameTime = (TextView) findViewById(R.id.tv_bqgame_home_game_time);
        mTvGameLimit = (TextView) findViewById(R.id.tv_bqgame_home_game_limit);

        mRlVideoMain = (RelativeLayout) findViewById(R.id.rl_bqgame_home_video_main);
        mLavVideoWatch = (LottieAnimationView) findViewById(R.id.lav_bqgame_home_game_or_video_videoreward);
        mLlVideoWatch = (LinearLayout) findViewById(R.id.ll_bqgame_home_video_watch);
        mTvVideoProDigit = (TextView) findViewById(R.id.tv_bqgame_home_video_prodigit);
        mTvVideoWatch = (TextView) findViewById(R.id.tv_bqgame_home_video_watch);

        mRcvGameView = (CustomGridView) findViewById(R.id.rcv_bqgame_home_gamelist);
        mGameAdapter = new BqGameHomeAdapter(getActivity());
        mRcvGameView.setAdapter(mGameAdapter);

        mCgvQuick = (CustomGridView) findViewById(R.id.cgv_bqgame_home_quick);
        mQuickAdapter = new BqGameQuickAdapter(getActivity());
        mCgvQuick.setAdapter(mQuickAdapter);

        mGoldAnimView = (GoldAnimView1) findViewById(R.id.gav_bqgame_home_anim);

        lav_red1 = (LottieAnimationView) findViewById(R.id.lav_red1);
        lav_red2 = (LottieAnimationView) findViewById(R.id.lav_red2);
        lav_red3 = (LottieAnimationView) findViewById(R.id.lav_red3);
        lav_red4 = (LottieAnimationView) findViewById(R.id.lav_red4);
        // Needed by setMargin, so it must be set before any bubble is placed.
        appScreenWidth = ScreenUtils.getAppScreenWidth(mContext);
        bqGameBubbleSize = TodaySpUtils.getInt("BQGame_Bubble_Size", 4);
        Log.e(TAG, "气泡个数0: " + bqGameBubbleSize);
        // Shows the first N bubbles for N from 1 to 4; a stored 0 or -1 (the day's limit) matches
        // no branch, so none appear.
        if (bqGameBubbleSize == 4) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);
            lav_red4.setVisibility(View.VISIBLE);
            setMargin(lav_red4);
        } else if (bqGameBubbleSize == 3) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);
        } else if (bqGameBubbleSize == 2) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
        } else if (bqGameBubbleSize == 1) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
        }
        // Every feed line opens the same discover page; the text and position are not used.
        mTbvDynamic.setItemOnClickListener(new TextBannerView.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_DISCOVER_DYNAMIC");
            }
        });
        // Each callback registered here is removed again in onDestroy; the two lists must stay
        // paired or the SDK keeps a reference to a dead fragment.
        CmGameSdk.setGameClickCallback(this);
        // Hides the search box inside the game screens.
        CmGameSdk.getCmGameAppInfo().setShowSearch(false);//游戏界面隐藏搜索框
        CmGameSdk.setGamePlayTimeCallback(this);
        initMoveViewSwitch();
        CmGameSdk.setGameAdCallback(this);
        CmGameSdk.setGameAccountCallback(this);
        CmGameSdk.setGameExitInfoCallback(this);
        CmGameSdk.setGameListReadyCallback(this);
        registerGameStateReceiver();
        // A null or empty list shows the empty view; a failure is only logged, so the adapter
        // keeps whatever it already had.
        CmGameSdk.getGameInfoList(new IGetGameListCallback() {
            @Override
            public void onSuccess(List<GameInfo> list, boolean b) {
                if (list == null || list.size() == 0) {
                    showEmptyView();
                } else {
                    Log.e("pgaipcbqgamehome", "list--->" + list.size());
                    hideEmptyView();
                    mGameAdapter.replaceAll(list);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                Log.e("pgaipcbqgamehome", "throwable--->" + e);
            }
        });
    }

    /**
     * Picks a random left margin in [0, screen width) and clamps it so a 50dp bubble stays on
     * screen. Example: width 1080 px, bubble 150 px, random 1000 gives 1000+150 >= 1080, so the
     * margin becomes 930. The cast expects the bubble's parent to be a RelativeLayout.
     */
    private void setMargin(LottieAnimationView lav_red) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lav_red.getLayoutParams();
        Random random = new Random();
        int itemWidth = (int) ResUtils.getDimens(R.dimen.dp_50);
        int margin = random.nextInt(appScreenWidth);
        if ((margin + itemWidth) >= appScreenWidth) {
            margin = appScreenWidth - itemWidth;
        }
        layoutParams.leftMargin = margin;
        lav_red.setLayoutParams(layoutParams);
    }

    /**
     * Width of the app screen in pixels, filled in initView.
     */
    private int appScreenWidth;
    /**
     * Number of bubbles on screen from 0 to 4, or -1 once the day's bubble limit is reached; every
     * change is written back to TodaySpUtils.
     */
    private int bqGameBubbleSize;

    /**
     * Resets every box setting to its default, then overrides only the values the dynamic config
     * gives as positive. The online thresholds are replaced only when exactly six are given; each
     * "timeInterval" is in minutes, so 5 becomes 5*60*1000 = 300000 ms, and its label is set in
     * config order.
     */
    private void getDynamicConfig() {
        initDynamicConfig();
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig != null) {
            if (newDynamicConfig.getAppIn() != null) {
                if (newDynamicConfig.getAppIn().getBqgame() != null) {
                    NewDynamicConfig.BqGameConfig bqgame = newDynamicConfig.getAppIn().getBqgame();
                    if (bqgame.getGameboxNum() > 0) {
                        mGameboxNum = bqgame.getGameboxNum();
                    }
                    if (bqgame.getGameboxTime() > 0) {
                        mGameboxTime = bqgame.getGameboxTime();
                    }
                    if (bqgame.getOnlineboxTime() != null && bqgame.getOnlineboxTime().size() == 6) {
                        mOnlineTimeList.clear();
                        for (int i = 0; i < bqgame.getOnlineboxTime().size(); i++) {
                            // Converts minutes to milliseconds, the unit BqGameUtils.getOnlineTime
                            // is compared in.
                            mOnlineTimeList.add((long) (((int) bqgame.getOnlineboxTime().get(i).get("timeInterval")) * 60) * 1000L);
                            if (i == 0) {
                                mTvOnlineTitle1.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            } else if (i == 1) {
                                mTvOnlineTitle2.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            } else if (i == 2) {
                                mTvOnlineTitle3.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            } else if (i == 3) {
                                mTvOnlineTitle4.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            } else if (i == 4) {
                                mTvOnlineTitle5.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            } else if (i == 5) {
                                mTvOnlineTitle6.setText(bqgame.getOnlineboxTime().get(i).get("timeInterval") + "分钟");
                            }
                        }
                        // Sorted so that setOnlineTime can treat the list as ascending segments.
                        Collections.sort(mOnlineTimeList);
                    }
                    if (bqgame.getVideoboxNum() > 0) {
                        mVideoboxNum = bqgame.getVideoboxNum();
                    }
                }
            }
        }
        // With the default 600000 ms this reads 10 minutes.
        mTvGameTime.setText("玩游戏" + mGameboxTime / 1000 / 60 + "分钟");
    }

    /**
     * Defaults: a game box every 10 minutes, up to 10 a day; online thresholds at 2, 10, 30, 60,
     * 120 and 180 minutes; 10 video boxes a day. It also zeroes the claimed game box count and
     * replaces the threshold list with a new object.
     */
    private void initDynamicConfig() {
        mGameTreasureDigit = 0;//游戏宝箱领取个数
        mGameboxTime = 10 * 60 * 1000;//游戏宝箱计算时间间隔毫秒数
        mGameboxNum = 10;//游戏宝箱每日个数
        mOnlineTimeList = new ArrayList<>();
        mOnlineTimeList.add(120 * 1000L);
        mOnlineTimeList.add(10 * 60 * 1000L);
        mOnlineTimeList.add(30 * 60 * 1000L);
        mOnlineTimeList.add(60 * 60 * 1000L);
        mOnlineTimeList.add(120 * 60 * 1000L);
        mOnlineTimeList.add(180 * 60 * 1000L);
        mVideoboxNum = 10;//观看视频宝箱领取数量
    }

    /**
     * The config is applied before any request so that the replies are checked against the final
     * thresholds and daily limits.
     */
    @Override
    protected void initData() {
        getDynamicConfig();
        mPresenter.getInviteConfig();
        mPresenter.getDynamicData();
        getData();
    }

    /**
     * Wires every click, refresh and scroll handler; most clicks first pass the ClickUtils fast
     * double-click guard, which drops rapid repeat taps.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        super.initListener();
        mTvExchangeCash.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //余额提现
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        });
        mTvExchangeGold.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //金币兑换
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE", "");
        });
        // The box can be claimed only when setOnlineTime has made the badge visible; otherwise six
        // claims means the daily limit, and anything else means no box is ready yet.
        mIvOnlineTreasure.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //领取在线宝箱
            if (mOnlineCooling) {
                ToastUtils.toast("视频准备中，请稍候再试");
                return;
            }
            if (mTvOnlineTreasureDigit.getVisibility() == View.VISIBLE) {
                watchVideo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT());
            } else if (mOnlineTreasureDigit == 6) {
                ToastUtils.toast("今日宝箱已领完，请明日再来");
            } else {
                ToastUtils.toast("没有可以领取的宝箱");
            }
        });
        mLlGameNoTreasure.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            ToastUtils.toast("继续玩小游戏，获得新宝箱。");
        });
        // The daily cap is checked before the cooldown, so a capped user sees the limit message
        // rather than the wait message.
        mRlVideoMain.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //观看视频
            if (mVideoTreasureDigit >= mVideoboxNum) {
                ToastUtils.toast("今日宝箱已领完，请明日再来");
                return;
            }
            if (mVideoWatchCooling) {
                ToastUtils.toast("视频准备中，请稍候再试");
                return;
            }
            watchVideo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT());
        });
        // Opens the reward dialog only while the game box badge is visible; the group is the game
        // box key plus "#1".
        mRlGameMain.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //开启游戏宝箱
            if (mLlGameTreasure != null && mLlGameTreasure.getVisibility() == View.VISIBLE) {
                showRewardNoticeDialog(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUGAMEGIFT() + "#1");
            } else {
                return;
            }
        });
        mLlGameNoTreasure.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            ToastUtils.toast("继续玩小游戏，获得新宝箱");
        });
        mTvGameLimit.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            //今日宝箱已领完
            ToastUtils.toast("今日宝箱已领完，请明日再来");
        });
        // Rejects a pull while one is running or within 10 seconds of the last accepted one.
        // Example: last accepted at 100000 ms, pull at 105000 ms gives 95000 < 100000, so the
        // spinner is turned off and nothing loads.
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRefresh) {
                    mSwiper.setRefreshing(false);
                    return;
                }
                if ((System.currentTimeMillis() - 10 * 1000) < lastRefresh) {
                    mSwiper.setRefreshing(false);
                    return;
                }
                lastRefresh = System.currentTimeMillis();
                isRefresh = true;
                mSwiper.setRefreshing(true);
                getData();
            }
        });

        // Launches the tapped shortcut through QuickManager with its own type, option and
        // parameter.
        mQuickAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View itemView, FuncInletListBean.FuncInletBean data, int position) {
                if (ClickUtils.isFastDoubleClick(itemView)) {
                    return;
                }
                QuickManager.INSTANCE.start(getActivity(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
            }
        });

        // Starts the game by id; any exception from the SDK is printed and the tap is ignored.
        mGameAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<GameInfo>() {
            @Override
            public void onItemClick(View itemView, GameInfo data, int position) {
                try {
                    CmGameSdk.startH5Game(data.getGameId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows the compact bar once scrollY passes a threshold that depends on direction.
        // Example: header top 600, height 200: scrolling down, the bar appears above 800;
        // scrolling up, the threshold drops to 400, giving hysteresis so it does not flicker.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY - scrollY > 0) {
                    mScrollHeight = mViewUserInfo.getTop() - mViewUserInfo.getHeight();
                } else {
                    mScrollHeight = mViewUserInfo.getTop() + mViewUserInfo.getHeight();
                }
                if (scrollY > mScrollHeight) {
                    mLlScollUser.setVisibility(View.VISIBLE);
                } else {
                    mLlScollUser.setVisibility(View.GONE);
                }
            }
        });

        mIvScollToTop.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // Jumps to the top at once, without a smooth scroll.
            mScrollView.setScrollY(0);
        });
        // Each bubble is refused while the bubble video countdown in WatchVideoTime(String) has
        // the cooling flag set.
        lav_red1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mBQGameBubbleSize) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red1);
            }
        });
        lav_red2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mBQGameBubbleSize) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red2);
            }
        });
        lav_red3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mBQGameBubbleSize) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red3);
            }
        });
        lav_red4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mBQGameBubbleSize) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red4);
            }
        });
    }

    /**
     * Plays a rewarded video (type 2, OPERATE_WATCH_VIDEO, news_list ad location) for one bubble.
     * Success hides the bubble and lowers the stored count; closing records the time and hands
     * over to WatchVideoTime for the reward dialog and cooldown.
     */
    private void watchVideo(LottieAnimationView lav_red) {
        QuickManager.INSTANCE.start(getContext(),
                2,
                "OPERATE_WATCH_VIDEO",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_list(),
                new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String funcOpt) {
                        lav_red.setVisibility(View.GONE);
                        // Guarded so that the count never drops below 0 and a -1 limit marker is
                        // left untouched.
                        if (bqGameBubbleSize > 0) {
                            bqGameBubbleSize--;
                            Log.e(TAG, "气泡个数1: " + bqGameBubbleSize);
                            TodaySpUtils.put("BQGame_Bubble_Size", bqGameBubbleSize);
                        }

                    }

                    @Override
                    public void onFail(String modOpt, String message) {
                        LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + message);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoClose() {
                        // Must be stored before WatchVideoTime runs, because the cooldown is
                        // measured from this timestamp.
                        long time = System.currentTimeMillis();
                        SPUtils.put("BQGameBubbleRed", time);
                        WatchVideoTime("OPERATE_WATCH_VIDEO");
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                });
    }

    /**
     * 显示气泡奖励弹窗
     */
    private void showBubbleDialog() {
        // Shows the reward dialog for the bubble reward group. A null result or limit flag 1 sets
        // the count to -1 for the rest of the day, hides all four bubbles and returns false;
        // closing the dialog reloads the screen data.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(),
                false,
                ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSLISTGIFT() + "#1",
                1,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean bean) {
                        if (bean == null || bean.getLimitFlag() == 1) {
                            //今日气泡奖励已领完
                            bqGameBubbleSize = -1;
                            TodaySpUtils.put("BQGame_Bubble_Size", bqGameBubbleSize);
                            lav_red1.setVisibility(View.GONE);
                            lav_red2.setVisibility(View.GONE);
                            lav_red3.setVisibility(View.GONE);
                            lav_red4.setVisibility(View.GONE);
                            //今日的上限
                            ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onReward(BonusResultBean bean) {
                    }

                    @Override
                    public void onDialogDismiss() {
                        getData();
                    }
                });
    }

    /**
     * Timer for the bubble cooldown; cleared again when the countdown completes.
     */
    private RxTimerUtils rxTimerUtils;
    /**
     * Set on each countdown tick and cleared on completion, so it becomes true only after the
     * first tick.
     */
    private boolean mBQGameBubbleSize;//气泡视频冷却中

    /**
     * 倒计时
     *
     * @param funcOpt
     */
    public void WatchVideoTime(String funcOpt) {
        showBubbleDialog();
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            long top = (long) SPUtils.get("BQGameBubbleRed", 0L);
            long time = System.currentTimeMillis() - top;
            time = time - QuickManager.INSTANCE.getIntervalTime();
            if (time < 0) {
                long l_time = Math.abs(time);
                rxTimerUtils = RxTimerUtils.get();
                rxTimerUtils.countdown(l_time, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        mBQGameBubbleSize = true;
                    }

                    @Override
                    public void onComplete() {
                        mBQGameBubbleSize = false;
                        // Cancels and drops the finished timer so that a later call builds a fresh
                        // one.
                        rxTimerUtils.cancel();
                        rxTimerUtils = null;
                    }
                });
            }
        }
    }

    /**
     * Runs the three presenter requests on a TaskManager worker: shortcuts, user info, and the box
     * counts for the online, game and video keys joined by commas.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.getQuickFunc();
                mPresenter.getMineInfo();
                mPresenter.getCmGameConfig(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT() + ","
                        + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUGAMEGIFT() + ","
                        + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT());
            }
        });
    }

    /**
     * The receiver only logs the game id, name, type, state, play time and launch source; it
     * changes no state.
     */
    private void registerGameStateReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //游戏状态广播
                String gameId = intent.getStringExtra("game_id");
                String gameName = intent.getStringExtra("game_name");
                int gameType = intent.getIntExtra("game_type", 0);
                String gameState = intent.getStringExtra("game_state");
                long playTime = intent.getLongExtra("play_time", 0);
                String launchFrom = intent.getStringExtra("launch_from");
                Log.i("cmgamesdk_Main2Activity", "GameStateBroadcast::"
                        + "gameId:" + gameId
                        + " gameName:" + gameName
                        + " gameType:" + gameType
                        + " gameState:" + gameState
                        + " playTime：" + playTime
                        + " launchFrom：" + launchFrom);
            }
        };

        getContext().registerReceiver(mBroadcastReceiver, new IntentFilter("cmgamesdk_game_state"));
    }

    /**
     * Exceptions, such as unregistering a receiver that is not registered, are printed and ignored
     * so that onDestroy can finish.
     */
    private void unregisterGameStateReceiver() {
        try {
            getContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the game under a name-id key and as separate name and id, which later play time
     * reports carry along.
     */
    @Override
    public void gameClickCallback(String gameName, String gameId) {
        mParamMap.put("gameName", gameName + "-" + gameId);
        mParamMap.put("gameName1", gameName);
        mParamMap.put("gameId", gameId);
        Log.d("cmgamesdk_Main2Activity", gameId + "----" + gameName);
    }

    /**
     * A session of 60 s or more requests the single-game reward with whole minutes appended; 150 s
     * gives "#2". Every session is reported, added to both the play and the online totals, and the
     * game box UI is refreshed.
     */
    @Override
    public void gamePlayTimeCallback(String gameId, int playTimeInSeconds) {
        if (playTimeInSeconds >= 60) {
            mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT() + "#" + (playTimeInSeconds / 60));
        }
        mParamMap.put("playTime", String.valueOf(playTimeInSeconds));
        // Sent in seconds and read before this session is added, so it is the total before this
        // session.
        mParamMap.put("playGameTime", BqGameUtils.getOnlineTime() / 1000);
        mPresenter.putCmGameRecordTime(mParamMap);
        BqGameUtils.putPlayTime(playTimeInSeconds);
        BqGameUtils.addOnlineTime(playTimeInSeconds * 1000L);
        updateGameUi();
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + playTimeInSeconds);
    }

    @Override
    public void onGameAdAction(String gameId, int adType, int action, String adPlatformId) {
        Log.d("cmgamesdk_Main2Activity", "onGameAdAction gameId: " + gameId + " adType: " + adType + " adAction: " + action + " adChannel: " + adPlatformId);
    }

    @Override
    public void onGameAccount(String userInfo) {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo: " + userInfo);
    }

    @Override
    public void gameExitInfoCallback(String gameId) {
        Log.d("cmgamesdk_Main2Activity", "gameExitInfoCallback: " + gameId);
    }

    @Override
    public void onGameListReady() {
        Log.d("cmgamesdk_Main2Activity", "onGameListReady");
    }

    /**
     * Cancels the upload timer and every box countdown, detaches the SDK callbacks and the
     * floating view, and unregisters the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnlineTimeUploadRxTime != null) {
            mOnlineTimeUploadRxTime.cancel();
        }
        // Holds the online and video box countdowns, keyed by their views.
        for (RxTimerUtils timer : mTimeCountDownMap.values()) {
            if (timer != null) {
                timer.cancel();
            }
        }
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.setMoveView(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameListReadyCallback();
        unregisterGameStateReceiver();
    }

    /**
     * Builds a draggable floating view from its own layout and hands it to the SDK, anchored at
     * the end with 100 px right and 350 px top margins. Tapping it shows a second button, and
     * tapping that button hides it again.
     */
    private void initMoveView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bqgame_move, null);
        CmGameTopView cmGameTopView = new CmGameTopView(view, new CmGameTopView.CmViewClickCallback() {
            @Override
            public void onClick(View clickView) {
                Toast.makeText(getContext(), "这里被点击了", Toast.LENGTH_SHORT).show();
                view.findViewById(R.id.button_two).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.button_two).setVisibility(View.GONE);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        lp.rightMargin = 100;
        lp.topMargin = 350;
        cmGameTopView.setLayoutParams(lp);

        cmGameTopView.setMoveEnable(true);
        // Asks the SDK to show the view again after a game screen appears.
        cmGameTopView.setNeedShowAfterGameShow(true);

        cmGameTopView.setScreenCallback(new CmGameTopView.ScreenEventCallback() {

            @Override
            public void onDrag(MotionEvent ev) {
                Log.d("cmgamesdk_Main2Activity", "控件拖拽：" + ev.getAction() + ":" + ev.getX() + "," + ev.getY());
            }

            @Override
            public void onScreenTouch(MotionEvent ev) {
                Log.d("cmgamesdk_Main2Activity", "屏幕点击：" + ev.getAction() + ":" + ev.getX() + "," + ev.getY());
            }

            @Override
            public void onViewVisible() {
                Log.d("cmgamesdk_Main2Activity", "onVisible");
            }
        });
        CmGameSdk.setMoveView(cmGameTopView);
    }

    private void initMoveViewSwitch() {

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        Log.e("pgaipc667", "error-->" + msg);
    }

    /**
     * Ends the refresh state whether or not data arrived; a non-null result is sent on through
     * MineInfoDispatcher, and the header itself is updated in onEvent when a MineInfo object
     * arrives.
     */
    @Override
    public void getUserInfoSuccess(MineInfo userInfo) {
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (userInfo == null) {
            com.hz.sdk.core.utils.LogUtils.e("pgaipcbqgame", "用户信息为空");
            return;
        }
        MineInfoDispatcher.getInstance().dispatchMineInfo(userInfo);
    }

    /**
     * Handles three kinds of event: a MineInfo updates both user bars, "BQGAME_ONLINE" recomputes
     * online progress, and "BQGameBubble" adds one bubble. A bubble is added only when the count
     * is 0 to 3; example: 2 becomes 3 and the first hidden bubble is shown at a fresh random
     * position.
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof MineInfo) {
            updateMineInfo((MineInfo) object);
        }
        if (object instanceof String) {
            if ("BQGAME_ONLINE".equals(object)) {
                setOnlineTime();
            }

            if ("BQGameBubble".equals(object)) {
                //添加气泡
                if (bqGameBubbleSize >= 0 && bqGameBubbleSize < 4) {
                    bqGameBubbleSize++;
                    Log.e(TAG, "气泡个数2: " + bqGameBubbleSize);
                    TodaySpUtils.put("BQGame_Bubble_Size", bqGameBubbleSize);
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

    /**
     * Strips the member and guest prefixes from the user id and writes the same values into the
     * header and the compact bar; a null MineInfo changes nothing.
     */
    private void updateMineInfo(MineInfo mine) {
        if (mine == null) {
            return;
        }
        String user = "";
        if (!TextUtils.isEmpty(mine.getUserId())) {
            String str = mine.getUserId().replace("会员ID：", "");//会员
            String str1 = str.replace("游客ID：", "");//游客
            user = str1;
        }
        mTvUserId.setText(user);
        mTvCash.setText(String.valueOf(mine.getAmount()));
        mTvGold.setText(String.valueOf(mine.getGold()));
        mOnlineTwoTitle.setText(String.format(getResources().getString(R.string.bqgame_today_earn_gold), mine.getShowTodayRewardGold()));

        mTvScollUserId.setText(user);
        mTvScollCash.setText(String.valueOf(mine.getAmount()));
        mTvScollGold.setText(String.valueOf(mine.getGold()));
    }

    /**
     * Hides the feed when it is empty. Otherwise each line is a greeting, the user name, "(ID:…)",
     * the content and, unless the group type is 4, the gold amount (currency 1) or the cash amount
     * in yuan.
     */
    @Override
    public void updateDynamicUi(DiscoverDynamicRankBean bean) {
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mLayoutDynamic.setVisibility(View.GONE);
            return;
        }

        mLayoutDynamic.setVisibility(View.VISIBLE);
        List<String> nList = new ArrayList<>();
        StringBuffer stringBuffer = null;
        for (DiscoverDynamicRankBean.RankListBean item : bean.getList()) {
            stringBuffer = new StringBuffer();
            stringBuffer.append(ResUtils.getString(R.string.hzwz_text_gongxi));
            stringBuffer.append(item.getUserName());
            stringBuffer.append("(ID:");
            stringBuffer.append(item.getUserId());
            stringBuffer.append(")");
            stringBuffer.append(item.getContent());
            if (item.getGroupType() != 4) {//排除动态的额度说明
                if (item.getCurrencyType() == 1) {
                    stringBuffer.append(item.getShowGold());
                    stringBuffer.append(ResUtils.getString(R.string.hzwz_text_gold));
                } else {
                    stringBuffer.append(item.getShowAmount());
                    stringBuffer.append(ResUtils.getString(R.string.hzwz_text_yuan));
                }
            }
            nList.add(stringBuffer.toString());
        }
        mTbvDynamic.setDatas(nList);
    }

    /**
     * Shows at most the first four server shortcuts plus a fixed invite entry, and sets the grid
     * columns to that total. Example: six from the server gives 4 + 1 = 5 columns; an empty or
     * null list hides the grid.
     */
    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList bean) {
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (bean == null || bean.getFuncList() == null || bean.getFuncList().size() == 0) {
            mCgvQuick.setVisibility(View.GONE);
            return;
        }
        if (bean.getFuncList().size() == 0) {
            mCgvQuick.setVisibility(View.GONE);
            return;
        } else {
            mCgvQuick.setVisibility(View.VISIBLE);
        }
        List<FuncInletListBean.FuncInletBean> itemList = new ArrayList<>();
        if (bean.getFuncList().size() > 4) {
            itemList.addAll(bean.getFuncList().subList(0, 4));
        } else {
            itemList.addAll(bean.getFuncList());
        }
        FuncInletListBean.FuncInletBean taskBean = new FuncInletListBean.FuncInletBean();
        taskBean.setFuncOpt("INVITE_FRIEND_ACTIVITY");
        taskBean.setIconPath("");
        taskBean.setName("邀请赚");
        taskBean.setTitle("邀请赚");
        taskBean.setFuncType(2);
        itemList.add(taskBean);
        mCgvQuick.setNumColumns(itemList.size());
        mQuickAdapter.replaceAll(itemList);
    }

    @Override
    public void updateQuickFail(String msg) {
        mSwiper.setRefreshing(false);
        isRefresh = false;
        mCgvQuick.setVisibility(View.GONE);
    }

    /**
     * Takes the claimed counts from the server. If the server's play time (in seconds, here scaled
     * to ms) is ahead of local, the difference is added to BqGameUtils. Example: local 300000 ms,
     * server 420 s gives 120000 ms more. With the last threshold reached and six claimed, the
     * online badge is hidden.
     */
    @Override
    public void updateBqGameConfig(BqGameHomeBean bean) {
        if (bean == null) {
            return;
        }
        mGameTreasureDigit = bean.getBAOQUGAMEGIFT();
        mOnlineTreasureDigit = bean.getBAOQUTIMEGIFT();
        mVideoTreasureDigit = bean.getBAOQUVIDEOGIFT();
        long playGameTime = bean.getPlayGameTime() * 1000L;
        if (playGameTime > mNowTime) {
            BqGameUtils.addOnlineTime((playGameTime - mNowTime));
            mNowTime = playGameTime;
        }
        if (mOnlineTimeList != null && mOnlineTimeList.size() > 0) {
            if (mNowTime >= mOnlineTimeList.get(mOnlineTimeList.size() - 1) && mOnlineTreasureDigit >= 6) {
                mTvOnlineTreasureDigit.setVisibility(View.GONE);
                stopSwingAnim();
            }
        }
        updateGameUi();
        updateVideoUi();

    }

    /**
     * Re-requests the box counts first so that every reward result refreshes the UI. A limit
     * result stops there. A single-game reward opens BqGameRewardNoticeDialog with only the
     * minutes part as its text ("key#2" gives "2"); other rewards show a toast titled by box type
     * with gold or cash.
     */
    @Override
    public void getNoticeInfo(RewardNoticeBean bean, String reward) {
        mPresenter.getCmGameConfig(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT() + ","
                + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUGAMEGIFT() + ","
                + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT());
        if (bean == null || bean.getLimitFlag() == 1) {
            Log.e("pgaipcbqgame", "已达上限--->" + bean);
            return;
        }
        //单局游戏
        if (!TextUtils.isEmpty(reward) && -1 != reward.indexOf(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT())) {
            if (bean != null && bean.getLimitFlag() == 1) {
                //今日的上限
                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                return;
            }
            mRewardDialog = new BqGameRewardNoticeDialog(getActivity(), mOnRewardNoticeDialogCallback);
            bean.setRewardDesc(reward.replace(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT() + "#", ""));
            mRewardDialog.setmRewardNoticeBean(bean);
            mRewardDialog.show();
            return;
        }
        String title = "游戏宝箱";
        if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUGAMEGIFT().equals(reward)) {
            title = "游戏时长宝箱";
        } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT().equals(reward)) {
            title = "在线宝箱";
        } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT().equals(reward)) {
            title = "视频宝箱";
        }
        String content = "";
        if (bean.getCurrencyType() == 1) {
            content = "+" + bean.getShowRewardGold() + "金币";
        } else {
            content = "+" + bean.getShowRewardAmount() + "元";
        }
        // Currency type 2 uses the red icon; any other type uses the gold icon.
        ToastUtils.toastReward(bean.getCurrencyType() == 2 ? R.drawable.ic_window_red : R.drawable.ic_notice_dialog_gold,
                title, content);
    }

    /**
     * Passes the invite reward, formatted as "must get … yuan", to the shortcut adapter; a null
     * config changes nothing.
     */
    @Override
    public void getInviteConfig(InviteConfigBean bean) {
        if (bean == null) {
            return;
        }
        mQuickAdapter.setmTaskReward("必得" + AccountInfoUtils.floatToString(bean.getTaskRewardAmount()) + "元");
    }

    /**
     * The feed banner animates only while the page is visible; it is stopped here and restarted in
     * onSupportVisible and onResume.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mTbvDynamic != null) {
            mTbvDynamic.stopViewAnimator();
        }
    }

    @Override
    public void onSupportVisible(boolean first) {
        super.onSupportVisible(first);
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
    }

    /**
     * Dialog for single-game rewards, rebuilt on each such reward in getNoticeInfo.
     */
    private BqGameRewardNoticeDialog mRewardDialog;

    BqGameRewardNoticeDialog.OnRewardNoticeDialogCallback mOnRewardNoticeDialogCallback = new BqGameRewardNoticeDialog.OnRewardNoticeDialogCallback() {
        @Override
        public void onReward(BonusResultBean bean) {
        }

        @Override
        public void onDismiss() {
        }
    };
    /**
     * At most one timer per key: the online box uses mIvOnlineTreasure and the video box
     * mTvVideoWatch, and a new countdown cancels the old one first.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap<>();//倒计时Map

    /**
     * Loads the user info the first time remote data is needed.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        mPresenter.getMineInfo();
    }

    /**
     * Non-null exactly while the swing animation is scheduled; pocketSwingAnim uses it to avoid
     * starting a second schedule.
     */
    private RxTimerUtils mAnimRxTimerUtils;

    /**
     * Floating game windows keyed by the activity's toString plus "float", one per game activity
     * instance.
     */
    private Map<String, BaseWindow> windowMap = new HashMap<>();

    /**
     * Registers a lifecycle callback under "BQGAME". Every activity resume refreshes the token.
     * For the two H5 game activity classes, the first resume builds and shows the game float and
     * another float; later resumes and pauses are forwarded to the stored window, and destroy
     * removes it from screen and map.
     */
    private void addActivityLifeTask() {
        XUtil.getActivityLifecycleHelper().addTask("BQGAME",
                new ActivityLifecycleHelper.ActivityLifeCallback() {

                    @Override
                    public void onCreated(Activity activity, Bundle savedInstanceState) {
                    }


                    @Override
                    public void onStarted(Activity activity) {

                    }


                    @Override
                    public void onResumed(Activity activity) {
                        HZParameter.refreshToken();
                        Log.e("pgaipcbqgamehome", windowMap.get(activity) + " -------- onResumed " + activity);
                        if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity")
                                || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")) {
                            // The key uses the instance's string form, so a new game activity gets
                            // its own windows.
                            if (!windowMap.containsKey(activity + "float")) {
                                //创建游戏浮窗和天匠浮窗
                                BaseWindow window = UiApi.getInstance().buildBqGameFloat(activity);
                                windowMap.put(activity + "float", window);
                                window.show();
                                BaseWindow window2 = UiApi.getInstance().buildTianJiangFloat(activity, "bqgame");
                                window2.show();
                            } else {
                                ((BqGameNoticeWindowView) windowMap.get(activity + "float")).onResume();
                            }
                        }
                    }

                    @Override
                    public void onPaused(Activity activity) {
                        Log.e("pgaipcbqgamehome", windowMap.get(activity + "float") + " -------- onPaused " + activity);
                        if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity")
                                || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")) {
                            if (windowMap.containsKey(activity + "float")) {
                                ((BqGameNoticeWindowView) windowMap.get(activity + "float")).onPause();
                            }
                        }
                    }


                    @Override
                    public void onStopped(Activity activity) {

                    }

                    @Override
                    public void onDestroyed(Activity activity) {
                        Log.e("pgaipcbqgamehome", windowMap.get(activity + "float") + " -------- onDestroyed " + activity);
                        if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity")
                                || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")) {
                            if (windowMap.containsKey(activity + "float")) {
                                windowMap.get(activity + "float").remove();
                                windowMap.remove(activity + "float");
                            }
                        }
                    }
                });
    }

    @Override
    public void onBqGameSuccess(RewardNoticeBean bean) {
    }

    @Override
    public void onProDetail(NodesInfo info) {

    }

    public void uploadOnlineTime() {

    }

    /**
     * 设置在线时长数据
     */
    public void setOnlineTime() {
        try {

            if (mPbProgress == null) {
                return;
            }
            int nowFlag = 0;
            float nowProgress;
            Collections.sort(mOnlineTimeList);
            mNowTime = BqGameUtils.getOnlineTime();
            for (int i = 0; i < mOnlineTimeList.size(); i++) {
                if (mNowTime > mOnlineTimeList.get(i)) {
                    if (mNowTime > mOnlineTimeList.get(mOnlineTimeList.size() - 1)) {
                        nowFlag = mOnlineTimeList.size() - 1;
                        break;
                    }
                    nowFlag++;
                }
            }
            // Segment 0 runs from zero to the first threshold, so no earlier threshold is
            // subtracted.
            if (nowFlag == 0) {
                nowProgress = (float) BqGameUtils.getOnlineTime() / (float) mOnlineTimeList.get(nowFlag) * 200;
            } else {
                nowProgress = nowFlag * 200
                        + (float) (BqGameUtils.getOnlineTime() - mOnlineTimeList.get(nowFlag - 1)) / (float) (mOnlineTimeList.get(nowFlag) - mOnlineTimeList.get(nowFlag - 1)) * 200;
            }
            mPbProgress.setProgress(Math.round(nowProgress));
            if (nowProgress >= 1200) {
                mTvOnlineTreasureDigit.setVisibility(View.VISIBLE);
                mTvOnlineTreasureDigit.setText((nowFlag + 1 - mOnlineTreasureDigit) + "");
                pocketSwingAnim(mIvOnlineTreasure);
            } else if (nowFlag != 0 && (nowFlag - mOnlineTreasureDigit) > 0) {
                mTvOnlineTreasureDigit.setVisibility(View.VISIBLE);
                mTvOnlineTreasureDigit.setText((nowFlag - mOnlineTreasureDigit) + "");
                pocketSwingAnim(mIvOnlineTreasure);
            } else {
                mTvOnlineTreasureDigit.setVisibility(View.GONE);
                stopSwingAnim();
            }
            // With every threshold reached and all six claimed there is nothing left, so the badge
            // and swing stop.
            if (mOnlineTimeList != null && mOnlineTimeList.size() > 0) {
                if (mNowTime >= mOnlineTimeList.get(mOnlineTimeList.size() - 1) && mOnlineTreasureDigit >= 6) {
                    mTvOnlineTreasureDigit.setVisibility(View.GONE);
                    stopSwingAnim();
                }
            }
            // A full bar is swapped for the "full" label.
            if (nowProgress >= 1200) {
                mPbProgress.setVisibility(View.GONE);
                mTvProFull.setVisibility(View.VISIBLE);
                return;
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mTvProFull.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            Log.e("pgaipcbqgamehome", "nowProgress--->" + e);
            e.printStackTrace();
        }
    }

    /**
     * At the daily cap only the limit text shows. Otherwise earned boxes = play time / interval,
     * capped. Example: 1500 s and 600000 ms gives 2 earned; with 1 claimed the badge is " * 1",
     * and the next box is 600000 - 1500000 % 600000 = 300000 ms away. The interval is 10 minutes
     * or a positive config value, so the division never sees zero.
     */
    private void updateGameUi() {
        if (mGameTreasureDigit >= mGameboxNum) {
            mTvGameProDigit.setText("每日" + mGameboxNum + "/" + mGameboxNum + "个");
            mLlGameNoTreasure.setVisibility(View.GONE);
            mLlGameTreasure.setVisibility(View.GONE);
            mTvGameLimit.setVisibility(View.VISIBLE);
        } else {
            long playTime = (long) BqGameUtils.getPlayTime() * 1000;
            int treasureNum = (int) (playTime / mGameboxTime);
            if (treasureNum > mGameboxNum) {
                treasureNum = mGameboxNum;
            }
            mTvGameProDigit.setText("每日" + treasureNum + "/" + mGameboxNum + "个");

            if ((treasureNum - mGameTreasureDigit) > 0) {
                mLlGameNoTreasure.setVisibility(View.GONE);
                mLlGameTreasure.setVisibility(View.VISIBLE);
                mTvGameTreasureDigit.setText(" * " + (treasureNum - mGameTreasureDigit));
            } else {
                mLlGameTreasure.setVisibility(View.GONE);
                if (treasureNum == mGameboxNum) {
                    mTvGameLimit.setVisibility(View.VISIBLE);
                    mLlGameNoTreasure.setVisibility(View.GONE);
                } else {
                    mTvGameLimit.setVisibility(View.GONE);
                    mLlGameNoTreasure.setVisibility(View.VISIBLE);
                }
            }
            // Time left until the play time reaches the next whole interval.
            long treasureTime = mGameboxTime - (playTime % mGameboxTime);
            mTvGameNoTreasureTime.setText(DateUtils.millis2StringLow(treasureTime));
        }
    }

    //刷新视频宝箱
    private void updateVideoUi() {
        if (mVideoTreasureDigit >= mVideoboxNum) {
            mTvVideoProDigit.setText("每日" + mVideoboxNum + "/" + mVideoboxNum + "个");
            mTvVideoWatch.setText("今日已达上限");
            mLavVideoWatch.setVisibility(View.GONE);
            mLlVideoWatch.setBackground(getContext().getResources().getDrawable(R.drawable.shape_r20_ffffff_1dp_temp));
        } else {
            mTvVideoProDigit.setText("每日" + mVideoTreasureDigit + "/" + mVideoboxNum + "个");
            if (mVideoWatchCooling) {
                mLlVideoWatch.setBackground(getContext().getResources().getDrawable(R.drawable.shape_r20_ffffff_1dp_temp));
                mLavVideoWatch.setVisibility(View.GONE);
            } else {
                mTvVideoWatch.setText("立即领取");
                mLavVideoWatch.setVisibility(View.VISIBLE);
                mLlVideoWatch.setBackground(getContext().getResources().getDrawable(R.drawable.icon_bqgame_home_game_or_video_watch));
            }
        }
    }

    /**
     * 看视频
     *
     * @param funcParam BAOQUTIMEGIFT：在线
     *                  BAOQUVIDEOGIFT：视频宝箱
     */
    public void watchVideo(String funcParam) {
        String newsList = "";
        if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT().equals(funcParam)) {//在线
            newsList = ContentConfig.mBaseFinalBean.getHzAdLocation().getBq_online_video();
        } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT().equals(funcParam)) {//视频宝箱
            newsList = ContentConfig.mBaseFinalBean.getHzAdLocation().getBq_gift_video();
        }
        QuickManager.INSTANCE.start(getContext(),
                2,
                "OPERATE_WATCH_VIDEO",
                newsList,
                new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String funcOpt) {
                        showRewardNoticeDialog(funcParam + "#1");
                    }

                    @Override
                    public void onFail(String modOpt, String message) {
                        com.hz.sdk.core.utils.LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + message);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoClose() {
                        Log.e("pgaipcbqgamehome", "--->onVideoClose()" + funcParam);
                        if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT().equals(funcParam)) {
                            // The timestamp is stored under the box key, which is where
                            // WatchVideoTime(String, String) reads it back.
                            SPUtils.put(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT(), System.currentTimeMillis());
                            Log.e("pgaipcbqgamehome", "BAOQUTIMEGIFT--->onVideoClose()" + System.currentTimeMillis());
                        } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT().equals(funcParam)) {
                            SPUtils.put(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT(), System.currentTimeMillis());
                            Log.e("pgaipcbqgamehome", "BAOQUVIDEOGIFT--->onVideoClose()" + System.currentTimeMillis());
                        }
                        WatchVideoTime("OPERATE_WATCH_VIDEO", funcParam);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                });
    }

    /**
     * Shows the reward dialog for the given group; closing it sets the app status back to IDLE and
     * re-requests the box counts so that every box UI refreshes.
     */
    private void showRewardNoticeDialog(String rewardNoticeGroup) {
        DialogApi.getInstance().showRewardNoticeDialog(_mActivity, rewardNoticeGroup, 1, true, true, new DialogManager.OnRewardNoticeDialogCallback() {

            @Override
            public boolean onNoticeResult(RewardNoticeBean bean) {
                return true;
            }

            @Override
            public void onReward(BonusResultBean data) {
            }

            @Override
            public void onDialogDismiss() {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                mPresenter.getCmGameConfig(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT() + ","
                        + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUGAMEGIFT() + ","
                        + ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT());
            }
        });
    }

    /**
     * Starts one repeating wobble: every 3 s, after a 200 ms delay, a 1.6 s rotation swings from
     * 18 degrees down to 0. It returns at once while a schedule already exists, so repeated calls
     * from setOnlineTime add nothing.
     */
    private void pocketSwingAnim(View view) {
        if (view == null) {
            return;
        }
        if (mAnimRxTimerUtils != null) {
            return;
        }
        if (mAnimRxTimerUtils == null) {
            mAnimRxTimerUtils = RxTimerUtils.get();
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 18f, -18f, 13f, -13f, 8f, -8f, 3f, -3f, 0);
        animator.setDuration(1600);
        animator.setRepeatCount(0);
        mAnimRxTimerUtils.interval(3000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                postDelayed(new Worker() {
                    @Override
                    public void work(Object... objects) {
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
     * Cancels the schedule and clears the field so that a later pocketSwingAnim may start again.
     */
    private void stopSwingAnim() {
        if (mAnimRxTimerUtils != null) {
            mAnimRxTimerUtils.cancel();
        }
        mAnimRxTimerUtils = null;
    }

    /**
     * 倒计时
     *
     * @param funcOpt
     */
    public void WatchVideoTime(String funcOpt, String funcParam) {
        Log.e("pgaipcbqgamehome", "funcOpt--->" + funcOpt + "  --- funcParam" + funcParam);

        if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            long top = 0;
            if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT().equals(funcParam)) {//在线
                top = (long) SPUtils.get(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT(), 0L);
            } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT().equals(funcParam)) {//视频宝箱
                top = (long) SPUtils.get(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT(), 0L);
            }
            long time = System.currentTimeMillis() - top;
            time = time - QuickManager.INSTANCE.getIntervalTime();
            if (time < 0) {
                long l_time;
                if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUTIMEGIFT().equals(funcParam)) {
                    l_time = Math.abs(time);
                    if (mTimeCountDownMap.get(mIvOnlineTreasure) != null) {
                        mTimeCountDownMap.get(mIvOnlineTreasure).cancel();
                    }
                    RxTimerUtils rxTimerUtils = RxTimerUtils.get();
                    rxTimerUtils.countdown(l_time, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long number) {
                            mOnlineCooling = true;
                        }

                        @Override
                        public void onComplete() {
                            mOnlineCooling = false;
                        }
                    });
                    mTimeCountDownMap.put(mIvOnlineTreasure, rxTimerUtils);
                } else if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUVIDEOGIFT().equals(funcParam)) {
                    l_time = Math.abs(time);
                    if (mTimeCountDownMap.get(mTvVideoWatch) != null) {
                        mTimeCountDownMap.get(mTvVideoWatch).cancel();
                    }
                    RxTimerUtils rxTimerUtils = RxTimerUtils.get();
                    rxTimerUtils.countdown(l_time, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long number) {
                            updateVideoUi();
                            if (mVideoTreasureDigit >= mVideoboxNum) {
                                // If a claim reaches the daily cap during the countdown, the timer
                                // stops and the capped state takes over.
                                mTimeCountDownMap.get(mTvVideoWatch).cancel();
                                mVideoWatchCooling = false;
                            } else {
                                mVideoWatchCooling = true;
                                mTvVideoWatch.setText(DateUtils.millis2String(number, "ss") + " 秒可继续开启宝箱");
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mVideoTreasureDigit >= mVideoboxNum) {
                                mTimeCountDownMap.get(mTvVideoWatch).cancel();
                            }
                            mVideoWatchCooling = false;
                            updateVideoUi();
                        }
                    });
                    mTimeCountDownMap.put(mTvVideoWatch, rxTimerUtils);
                }

            }
        }
    }
}
