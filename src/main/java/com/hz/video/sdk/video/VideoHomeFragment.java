/*
 * Hosts a short-video feed, either a KsContentPage child fragment or a CpuAdView inside
 * video_layout, and turns watched items into reward triggers. Each counted item advances field
 * counters that drive the daily withdrawal progress, inserted feed ads, red-packet gifts, the
 * surprise red and the count reward dialog, while a one-shot Rx timer separately offers a timed
 * reward. Progress that must last the day is kept in TodaySpUtils. The time and count reward
 * dialogs check AppEventManager's status and queue an event instead of showing when it is not
 * idle. initView builds the page once, while onSupportVisible and onSupportInvisible start and
 * stop the timers and the online-time boxes.
 */
package com.hz.video.sdk.video;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.video.sdk.IView.IVideoView;
import com.hz.video.sdk.dialog.VideoOnlineBoxDialog;
import com.hz.video.sdk.dialog.VideoRewardDialog;
import com.hz.video.sdk.presenter.VideoPresenter;
import com.hz.video.sdk.utils.VideoOnlineTimeManager;
import com.hz.video.sdk.utils.VideoUtils;
import com.hz.video.sdk.widget.FloatVideoRedWindowView;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AliPayAuthDialog;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.ErrorTipsDialog;
import com.hz.wzsdk.core.ui.dialog.WzEveryWithDrawalDialog;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * As an IVideoView it receives the presenter's results (user info, daily withdrawal), and as a
 * network observer it rebuilds the feed in onConnect. Most state is plain fields touched from UI
 * callbacks and RxTimerUtils callbacks, so methods here assume they run on the main thread.
 */
public class VideoHomeFragment extends BaseCoreFragment implements IVideoView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * Passed as the channel argument of every CpuAdView built in showBdVideo; nothing else reads
     * it.
     */
    private static final int CHANNEL_ID = 1094;
    /**
     * Slides the surprise red out to the left after its ten-second display; any running animator
     * is cancelled before a new one is built so two never fight over translationX.
     */
    private ObjectAnimator foldAnim;
    private ImageView mIvVideoSurpriseRed;
    private RelativeLayout mRlSurpriseRed;
    private LottieAnimationView mLavSurprise;
    private LottieAnimationView lav_red1, lav_red2;
    private ImageView mIvOnlineBox;
    private RelativeLayout mRlVideoOnline;
    private LottieAnimationView mLovVideoOnline;
    private TextView mTvVideoOnlineCountdown;
    private TextView mTvUserInfoId;
    /**
     * Created lazily by the first loadAd call and reused afterwards, so its placeId and maxNum are
     * set once.
     */
    private NativeExpressTask mNativeExpressTask;
    /**
     * Created on a KsContentPage load error; dismissed when a page later finishes loading or when
     * the CpuAdView reports content status, which also drops the reference.
     */
    private ErrorTipsDialog errorTipsDialog;
    private RelativeLayout mRlVideoFdCount;
    private TextView mTvVideoFdPer;
    private TextView mTvVideoFdCount;
    private LottieAnimationView mLovVideoFdCount;
    private RelativeLayout mRlVideoFd;
    private TextView mTvVideoFdCountdown;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set by showVideo; showBdVideo checks it and, when non-null, pauses, stops and removes its
     * fragment so only one feed stays attached.
     */
    protected KsContentPage mKsContentPage;
    private TextView mRtvHeadAmount;
    private FrameLayout video_layout;
    private TextView mRtvHeadGold;
    private AddCustomServiceView video_logo;
    private RelativeLayout mRlEveryWithDrawal;
    private FrameLayout ad;
    private TextView mTvVideoAmount;
    private TextView mTvVideoGold;
    private LottieAnimationView mLovVideoFd;
    private LinearLayout mLlVideoTimeoutTips;
    /**
     * Count of watched items that triggers the count reward dialog, re-read from VideoUtils on
     * each show; a value of 0 is replaced by 10 when first used, which also prevents a modulo by
     * zero.
     */
    private int rewardNum;
    /**
     * Items counted since the last count reward dialog closed; showCountDialog's dismiss resets it
     * to 0, so the threshold test restarts each cycle.
     */
    private int watchNum;
    /**
     * Last KsContentPage position that started playing; only a higher position counts as a new
     * item. Example: pageNum 5, position 6 counts; scrolling back to 4 counts nothing but lowers
     * pageNum to 4, so 5 counts again afterwards.
     */
    private int pageNum;
    /**
     * Interval of the timed reward in milliseconds; 0 or less stops startTime from scheduling
     * anything.
     */
    private long rewardIntervalTime;
    /**
     * Handle of the pending timed-reward timer; disposed and nulled when the page hides so a
     * hidden page never fires the dialog.
     */
    private Disposable timeDis;
    /**
     * Guards startTime against scheduling twice; it is cleared when the timer fires, errors, or
     * the page hides.
     */
    private boolean hasStartTime = false;
    /**
     * True while a time or count reward dialog has data and is open; both the timer and the item
     * counter skip their dialog while it is set.
     */
    private boolean isDialogShow;
    /**
     * Items counted during the current visible session; reset in onSupportVisible, sent with event
     * 25 on hide and appended to the count reward scene key.
     */
    private int allwatchNum;
    private boolean isDarkMode = false;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private CpuAdView mCpuView;
    private VideoOnlineTimeManager.TimeCallback mOnlineTimeCallback;
    private FloatVideoRedWindowView mVideoRedFloat;
    /**
     * Items counted since the fragment was created; never reset, and used with modulo to space
     * feed ads and red-packet gifts.
     */
    private int watchVideoNum = 0;
    private RxTimerUtils rxTimerUtils;
    /**
     * Set while the bubble video cooldown runs; both bubble clicks are refused with a toast while
     * it is true.
     */
    private boolean mVideoBubbleCooling;
    /**
     * Seconds of the gift countdown shown in rl_video_fd; multiplied by 1000 before it reaches
     * setCountTimer, which works in milliseconds.
     */
    private int videoTimeGift;
    /**
     * Every this many counted items a red-packet gift is offered; 0 or less turns that trigger
     * off.
     */
    private int videoGiftNum;
    /**
     * Number of counted items before the surprise red appears; 0 or less turns it off.
     */
    private int actionvideogiftnum;
    /**
     * Countdown for the gift in rl_video_fd; set to null once the server reports the gift limit,
     * and every later use checks for null so the countdown is not restarted.
     */
    private RxTimerUtils countTimer;
    /**
     * One-minute idle timer restarted on each interaction; when it ends the gift countdown pauses.
     */
    private RxTimerUtils touchTimer;
    /**
     * Random spacing, in counted items, between inserted feed ads; stays 0 when the configured
     * bounds are not both positive, which turns the ads off.
     */
    private int videoNum;
    private int appScreenWidth;
    /**
     * Number of red bubbles allowed today, from 0 to 2, persisted under Video_Bubble_Size; -1
     * marks the daily limit and blocks any increase from the VideoBubble event.
     */
    private int videoBubbleSize;
    /**
     * Items counted since the surprise red was last claimed or hit its limit; compared with
     * actionvideogiftnum.
     */
    private int watchVideoSurpriseNum = 0;
    /**
     * Two-second dwell timer shared by both feeds; cancelling it when a page is left means an item
     * left within two seconds is not counted.
     */
    private RxTimerUtils timerUtils;
    private RxTimerUtils surpriseTimerUtils;


    /**
     * Filled by the InjectPresenter mechanism of the base class; every server request here goes
     * through it.
     */
    @InjectPresenter
    VideoPresenter presenter;


    /**
     * Type-1 withdrawal dialog built once in initView and reused; isShowing is checked before it
     * is queued again.
     */
    private WzEveryWithDrawalDialog mWithDrawalDialogDrawal;
    /**
     * Type-0 dialog offering a video for a milestone bonus; built anew for each bonus result.
     */
    private WzEveryWithDrawalDialog mWithDrawalDialogWatch;
    /**
     * Daily withdrawal progress: counted items since the last withdrawal, clamped to mMaxEveryNum
     * for display.
     */
    private int mNowEveryNum;
    /**
     * Items needed before the withdrawal dialog opens; from dynamic config, 0 when absent.
     */
    private int mMaxEveryNum;
    /**
     * Milestones below mMaxEveryNum, sorted ascending, at which a bonus offer is fetched.
     */
    private List<Integer> mIntervalEveryList;

    private TextView mTvEveryWithDrawal;
    /**
     * Day-scoped TodaySpUtils key holding mNowEveryNum, so progress survives a restart within the
     * same day.
     */
    private String EVERY_WITHDRAWAL_WATCH_VIDEO_NUM = "EVERY_WITHDRAWAL_WATCH_VIDEO_NUM";
    private String EVERY_WITHDRAWAL_END_OF_ACTIVITY = "EVERY_WITHDRAWAL_END_OF_ACTIVITY"; // 当日活动结束，true已结束，false未结束

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered here and removed in onDestroy; onConnect rebuilds the feed on every network
        // change callback.
        NetworkUtils.addNetworkChangeObserver(this);
        // All four timers must exist before any listener or delayed task below can use them.
        timerUtils = RxTimerUtils.get();
        countTimer = RxTimerUtils.get();
        touchTimer = RxTimerUtils.get();
        surpriseTimerUtils = RxTimerUtils.get();
        // Weak reference used by dialogs and the reward checks, so a pending callback does not
        // keep the activity alive.
        mActivity = new WeakReference<>(getActivity());

        video_logo = findViewById(R.id.video_logo);
        video_layout = findViewById(R.id.video_layout);
        mRtvHeadAmount = findViewById(R.id.rtv_head_amount);
        mRtvHeadGold = findViewById(R.id.rtv_head_gold);
        mTvVideoAmount = findViewById(R.id.tv_video_amount);
        mTvVideoGold = findViewById(R.id.tv_video_gold);
        ad = findViewById(R.id.ad_container);
        mRlVideoFd = findViewById(R.id.rl_video_fd);
        mTvVideoFdCountdown = findViewById(R.id.tv_video_fd_countdown);
        mLlVideoTimeoutTips = findViewById(R.id.ll_video_timeout_tips);
        mRlVideoFdCount = findViewById(R.id.rl_video_fd_count);
        mTvVideoFdCount = findViewById(R.id.tv_video_fd_count);
        mTvVideoFdPer = findViewById(R.id.tv_video_fd_per);
        mLovVideoFdCount = findViewById(R.id.lov_video_fd_count);
        mLovVideoFd = findViewById(R.id.lov_video_fd);
        mTvUserInfoId = findViewById(R.id.tv_userinfo_id);
        mRlEveryWithDrawal = findViewById(R.id.rl_video_every_withdrawal);
        mTvEveryWithDrawal = findViewById(R.id.tv_video_every_withdrawal);
        // Submitting needs a logged-in user with alipayBind equal to 1 before getAlipayDaily is
        // requested; otherwise it asks for the bind or a login first.
        mWithDrawalDialogDrawal = new WzEveryWithDrawalDialog(getActivity(), 1, null, new WzEveryWithDrawalDialog.onDialogDismissListener() {
            @Override
            public void onDialogSubmit() {
                if (HZWzLogin.isLogin()) {
                    MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
                    if (minInfo != null && minInfo.getAlipayBind() == 1) {
                        presenter.getAlipayDaily();
                    } else {
                        showAuthAlipayDialog(1);
                    }
                } else {
                    // After a login the user info is refreshed and only an unbound account gets
                    // the bind dialog; a bound account gets no request here and submits again from
                    // the entry.
                    HZWzLogin.login(_mActivity, new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
                                @Override
                                public void onDispatched(MineInfo mineInfo) {
                                    if (mineInfo == null || mineInfo.getAlipayBind() != 1) {// 支付宝未绑定
                                        showAuthAlipayDialog(1);
                                    }
                                }

                                @Override
                                public void onDispatchFailed(String msg) {
                                    ToastUtils.toast(msg);
                                }
                            });
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.toast(errorMsg);
                        }

                        @Override
                        public void onVisitor() {
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }
                    });
                }

            }

            @Override
            public void onDialogDismiss() {
                // Dismissing starts the 30-second cooling window, so items watched just after
                // closing do not count toward progress.
                mCoolingTime = System.currentTimeMillis();
            }
        });
        // Must exist before initDynamicConfig, which adds the milestones to it.
        mIntervalEveryList = new ArrayList<>();
        initDynamicConfig();
        mRlVideoOnline = findViewById(R.id.rl_video_online);
        mIvOnlineBox = findViewById(R.id.iv_online_box);
        mLovVideoOnline = findViewById(R.id.lov_video_online);
        mTvVideoOnlineCountdown = findViewById(R.id.tv_video_online_countdown);
        mIvVideoSurpriseRed = findViewById(R.id.iv_video_surprise_red);
        mRlSurpriseRed = findViewById(R.id.rl_surprise_red);
        mLavSurprise = findViewById(R.id.lav_surprise);
        lav_red1 = findViewById(R.id.lav_red1);
        lav_red2 = findViewById(R.id.lav_red2);
        appScreenWidth = ScreenUtils.getAppScreenWidth(mContext);
        // Bubble count survives restarts within the day; a fresh day yields the default of 2.
        videoBubbleSize = TodaySpUtils.getInt("Video_Bubble_Size", 2);
        Log.e(TAG, "气泡个数0: " + videoBubbleSize);
        // Shows as many bubbles as allowed, each at a random horizontal spot; 0 or -1 leaves both
        // at their layout visibility.
        if (videoBubbleSize == 2) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
        } else if (videoBubbleSize == 1) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
        }
        // VideoUtils.getVideoType chooses the feed: 0 builds the KsContentPage fragment, any other
        // value builds the CpuAdView.
        if (VideoUtils.getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
        mTvVideoGold.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE"));
        mRtvHeadGold.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE"));
        mTvVideoAmount.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL"));
        mRtvHeadAmount.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL"));
        presenter.putContentDetail("10017");
        video_logo.setOnClickListener(view -> {
        });
        // Picks videoNum uniformly between the two bounds, inclusive, whichever is larger.
        // Example: min 3, max 5 gives 3 + random × 3, a value in [3, 6), cast down to 3, 4 or 5.
        int adVideoMinNum = VideoUtils.getAdVideoMinNum();
        int adVideoMaxNum = VideoUtils.getAdVideoMaxNum();
        videoTimeGift = VideoUtils.getVideoTimeGift();
        videoGiftNum = VideoUtils.getVideoGiftNum();
        actionvideogiftnum = VideoUtils.getActionvideogiftnum();
        if (adVideoMaxNum > 0 && adVideoMinNum > 0) {
            if (adVideoMaxNum > adVideoMinNum) {
                videoNum = (int) (adVideoMinNum + (Math.random() * (adVideoMaxNum - adVideoMinNum + 1)));
            } else if (adVideoMaxNum == adVideoMinNum) {
                videoNum = adVideoMinNum;
            } else {
                videoNum = (int) (adVideoMaxNum + (Math.random() * (adVideoMinNum - adVideoMaxNum + 1)));
            }
            Log.e(TAG, "视频流随机间隔个数: " + videoNum);
        }
        // Ten seconds after start the gift widget appears: ready at once if the first gift is
        // still unclaimed, otherwise counting down videoTimeGift seconds.
        if (VideoUtils.getVideoFd()) {
            postDelayed(new Worker() {
                @Override
                public void work(Object... objects) {
                    if (VideoUtils.getVideoFdFirst()) {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mTvVideoFdCountdown.setText("可领取");
                        mLovVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.playAnimation();
                    } else {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.setVisibility(View.GONE);
                        mLovVideoFd.cancelAnimation();
                        mTvVideoFdCountdown.setText(DateUtils.second2Time(Long.valueOf(videoTimeGift)));
                        // Seconds times 1000, since the countdown works in milliseconds; 60
                        // becomes 60000.
                        setCountTimer(videoTimeGift * 1000);
                    }
                }
            }, 10000);
        } else {
            // With the gift feature off, the widget, streak badge and idle tip are all hidden and
            // no countdown starts.
            mRlVideoFd.setVisibility(View.GONE);
            mRlVideoFdCount.setVisibility(View.GONE);
            mLlVideoTimeoutTips.setVisibility(View.GONE);
        }
        // Starts the idle minute right away, then shows the streak badge from the stored streak.
        setTouchTimer();
        getLxFd();
    }

    /**
     * Time the cooling window started; checkEveryWithdrawal ignores items for mCoolingMaxTime
     * after it.
     */
    private long mCoolingTime; // 冷却开始时间，冷却时长30秒
    private long mCoolingMaxTime = 30 * 1000;

    /**
     * Rebuilds the withdrawal entry from dynamic config and today's stored progress; it hides the
     * entry first and shows it only when milestones exist and today's activity has not ended.
     */
    private void initDynamicConfig() {
        // Set 30 seconds in the past so the very first counted item is already outside the cooling
        // window.
        mCoolingTime = System.currentTimeMillis() - mCoolingMaxTime;
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        mRlEveryWithDrawal.setVisibility(View.GONE);
        boolean endActivity = TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false);
        if (endActivity) {
            return;
        }
        mNowEveryNum = TodaySpUtils.getInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, 0);
        // Any missing level of config leaves the entry hidden and mMaxEveryNum unchanged.
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getActionCash() != null
                && dynamic.getAppIn().getActionCash().getActionCashPass() != null
                && dynamic.getAppIn().getActionCash().getActionCashPass().size() > 0) {
            List<NewDynamicConfig.AppIn.ActionCashBean.ActionCashPass> actionCashPass = dynamic.getAppIn().getActionCash().getActionCashPass();
            mMaxEveryNum = dynamic.getAppIn().getActionCash().getActionCashNum();
            // Only milestones below the maximum are kept, because reaching the maximum opens the
            // withdrawal dialog instead. Example: max 10 with passes 3, 10, 7 gives [3, 7].
            for (int i = 0; i < actionCashPass.size(); i++) {
                if (actionCashPass.get(i).getActionCashPassNum() < mMaxEveryNum) {
                    mIntervalEveryList.add(actionCashPass.get(i).getActionCashPassNum());
                }
            }
            Collections.sort(mIntervalEveryList);
            mRlEveryWithDrawal.setVisibility(View.VISIBLE);
            updateEveryWithdrawalUi();
        }
    }

    /**
     * On a successful bind the daily withdrawal is requested at once; on cancel the cooling window
     * restarts and the counter display is refreshed.
     */
    private void showAuthAlipayDialog(int dialogType) {
        AliPayAuthDialog dialog = new AliPayAuthDialog(_mActivity, "", new AliPayAuthDialog.AuthCallback() {
            @Override
            public void authSuccess() {
                presenter.getAlipayDaily();
            }

            @Override
            public void cancel() {
                mCoolingTime = System.currentTimeMillis();
                ToastUtils.toastBig("支付宝绑定失败，已存入余额");
                updateEveryWithdrawalUi();
            }
        });
        // Queued rather than shown directly, so it waits behind any dialog DialogQueueManager is
        // already holding.
        DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, false);
    }

    /**
     * Advances progress by one counted item and fires milestone or withdrawal offers. The
     * increment is only in memory here; it reaches TodaySpUtils when a reward flow or a failed
     * bonus fetch stores it.
     */
    private void checkEveryWithdrawal() {
        boolean endActivity = TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false);
        if (endActivity) {
            return;
        }
        // Items counted within 30 seconds of a dismissal or cancel are dropped entirely, not
        // deferred.
        long timeDifference = System.currentTimeMillis() - mCoolingTime;
        if (timeDifference < mCoolingMaxTime) {
            Log.e("pgaipcVideoHome", "cooling--->" + timeDifference);
            return;
        }
        Log.e("pgaipcVideoHome", "mNowEveryNum---->" + mNowEveryNum);
        Log.e("pgaipcVideoHome", "mMaxEveryNum---->" + mMaxEveryNum);
        mNowEveryNum++;
        updateEveryWithdrawalUi();
        // Example: max 10, milestones [3, 7], count 2 becomes 3, so the ACTIONNUMGIFT bonus is
        // fetched; count 10 or more queues the withdrawal dialog instead.
        if (mMaxEveryNum > 0 && mIntervalEveryList.size() > 0) {
            if (mMaxEveryNum > mNowEveryNum && mIntervalEveryList.contains(mNowEveryNum)) {
                getBounds(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT());
            } else if (mNowEveryNum >= mMaxEveryNum) {
                if (mWithDrawalDialogDrawal.isShowing()) {
                    return;
                }
                DialogQueueManager.INSTANCE.addTask(getActivity(), mWithDrawalDialogDrawal, false);
            }
        }
    }

    /**
     * Hides the entry once today's activity ended; otherwise shows progress as count/max, clamping
     * the count first, so 12 of 10 shows and keeps 10/10.
     */
    private void updateEveryWithdrawalUi() {
        boolean endActivity = TodaySpUtils.getBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, false);
        if (endActivity) {
            mRlEveryWithDrawal.setVisibility(View.GONE);
            return;
        }
        if (mNowEveryNum > mMaxEveryNum) {
            mNowEveryNum = mMaxEveryNum;
        }
        mTvEveryWithDrawal.setText(mNowEveryNum + "/" + mMaxEveryNum);
    }

    /**
     * Places a bubble at a random left margin that keeps a 50dp bubble fully on screen. Example:
     * width 1080, bubble 150 px, random 1000 is moved to 930. The cast needs the bubble's parent
     * to be a RelativeLayout.
     */
    private void setMargin(LottieAnimationView view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        Random random = new Random();
        int bubbleWidth = (int) ResUtils.getDimens(R.dimen.dp_50);
        int i = random.nextInt(appScreenWidth);
        if (i + bubbleWidth >= appScreenWidth) { // 防止气泡显示不全
            i = appScreenWidth - bubbleWidth;
        }
        layoutParams.leftMargin = i;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fetches bonus info for one of three scenes: the withdrawal milestone, the single gift, or
     * the red-packet gift. The milestone scene offers a video through a type-0 dialog; the other
     * two show a VideoRewardDialog.
     */
    private void getBounds(String sceneParam) {
        DataApi.getInstance().getBonusInfo(sceneParam, new DataApi.BonusInfoCallback() {
            @Override
            public void onSuccess(BonusInfoBean bean) {
                if (sceneParam.equals(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT())) {
                    mWithDrawalDialogWatch = new WzEveryWithDrawalDialog(getActivity(), 0, bean, new WzEveryWithDrawalDialog.onDialogDismissListener() {
                        @Override
                        public void onDialogSubmit() {
                            watchVideo(mTvEveryWithDrawal, ContentConfig.mBaseFinalBean.getHzAdLocation().getEvery_withdrawal_cash_video(),
                                    ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT());
                        }

                        // Giving up undoes the increment that reached the milestone. Example:
                        // milestone 3, count 3 falls back to 2, so the next counted item after
                        // cooling reaches 3 again and repeats the offer.
                        @Override
                        public void onDialogDismiss() {
                            ToastUtils.toastBig("放弃领奖，这个视频白刷啦！");
                            mCoolingTime = System.currentTimeMillis();
                            mNowEveryNum--;
                            updateEveryWithdrawalUi();
                        }
                    });
                    DialogQueueManager.INSTANCE.addTask(getActivity(), mWithDrawalDialogWatch, false);
                } else {
                    VideoRewardDialog dialog = new VideoRewardDialog(_mActivity, sceneParam, new VideoRewardDialog.OnRewardNoticeDialogCallback() {
                        @Override
                        public void onReward(BonusResultBean bonusResultBean, String rewardNumber) {
                            if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(rewardNumber)) {
                                mTvVideoFdCountdown.setText(DateUtils.second2Time(Long.valueOf(videoTimeGift)));
                                mLovVideoFd.setVisibility(View.GONE);
                                mLovVideoFd.cancelAnimation();
                                setCountTimer(videoTimeGift * 1000);
                                getLxFd();
                            }
                            presenter.getMineInfo();
                            setTouchTimer();
                        }

                        @Override
                        public void onDismiss() {
                            setTouchTimer();
                            getLxFd();
                        }
                    });
                    dialog.setmRewardNoticeBean(bean);
                    DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, false);
                    // Once the first single gift is offered, later sessions start with a countdown
                    // instead of showing it ready.
                    if (sceneParam.equals(VideoUtils.SHORTVIDEOSINGLEGIFT)) {
                        VideoUtils.putVideoFdFirst(false);
                    }
                }
            }

            @Override
            public void onFail(String sceneParam, String msg) {
                Log.e("pgaipcvideohome", "getBounds: sceneParam：" + sceneParam + "    msg:" + msg);
                // Only a "return is null" failure changes state; other failures are logged and
                // ignored.
                if ("return is null".equals(msg)) {
                    // The red-packet gift is switched off persistently by putVideoFdDialog(false),
                    // so the item counter stops offering it.
                    if (VideoUtils.SHORTVIDEOVIDEOGIFT.equals(sceneParam)) {
                        VideoUtils.putVideoFdDialog(false);
                    } else if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(sceneParam)) {
                        // The single gift is switched off and its views and countdown removed;
                        // countTimer becomes null so setTouchTimer no longer restarts it.
                        VideoUtils.putVideoFd(false);
                        mRlVideoFd.setVisibility(View.GONE);
                        mRlVideoFdCount.setVisibility(View.GONE);
                        mLlVideoTimeoutTips.setVisibility(View.GONE);
                        mLovVideoFd.cancelAnimation();
                        mLovVideoFd.setVisibility(View.GONE);
                        countTimer.cancel();
                        countTimer = null;
                        ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                    } else if (sceneParam.equals(ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONNUMGIFT())) {
                        // Persists the in-memory progress so today's count is kept even when no
                        // milestone bonus exists.
                        TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, mNowEveryNum);
                        updateEveryWithdrawalUi();
                    }
                }
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the entry queues the withdrawal dialog only at or past the maximum; below it, a
        // toast states how many items are required.
        mRlEveryWithDrawal.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            if (mNowEveryNum >= mMaxEveryNum) {
                if (mWithDrawalDialogDrawal.isShowing()) {
                    return;
                }
                DialogQueueManager.INSTANCE.addTask(getActivity(), mWithDrawalDialogDrawal, false);
            } else {
                ToastUtils.toastBig("观看" + mMaxEveryNum + "个短视频即可进行提现");
            }
        });
        mRlVideoFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                setTouchTimer();
                // The label text doubles as state: only the ready text, set by the countdown's end
                // or the first-gift path, lets a tap request the gift.
                if ("可领取".equals(mTvVideoFdCountdown.getText().toString())) {
                    getBounds(VideoUtils.SHORTVIDEOSINGLEGIFT);
                }
            }
        });
        mRlVideoOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                try {
                    setTouchTimer();
                    // Any missing level in the config chain throws; the catch turns that into a
                    // no-op click.
                    List<NewDynamicConfig.VideoOnlineBox> timeList = DynamicManager.getInstance().getDynamic().getShortvideoapp().getOnlineTimeList();
                    showOnlineBoxDialog(timeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lav_red1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Refused while the previous bubble video's cooldown runs, so bubble rewards are
                // spaced by QuickManager's interval.
                if (mVideoBubbleCooling) {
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
                if (mVideoBubbleCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red2);
            }
        });
        mRlSurpriseRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                watchVideo();
            }
        });
    }

    /**
     * Plays a rewarded video for the withdrawal milestone through QuickManager, then shows the
     * reward notice for rewardKey. Progress is stored whether the video closes or fails.
     */
    private void watchVideo(View view, String adLocation, String rewardKey) {
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", adLocation, new QuickManager.OnQuicklistener() {

            @Override
            public void onVideoClose() {
                DialogApi.getInstance().showRewardNoticeDialog(getActivity(), rewardKey, 1, new DialogManager.OnRewardNoticeDialogCallback() {


                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, mNowEveryNum);
                        updateEveryWithdrawalUi();
                        // A limit flag of 1 means no toast or report; otherwise currency type 1
                        // shows gold, any other type shows an amount, and type 2 also swaps the
                        // icon.
                        if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                            String content = "";
                            String goldOrYuan = "";
                            if (rewardNoticeBean.getCurrencyType() == 1) {
                                // 领取金币
                                goldOrYuan = "金币";
                                content = "+" + rewardNoticeBean.getShowRewardGold() + goldOrYuan;
                            } else {
                                // 领取红包
                                goldOrYuan = "元";
                                content = "+" + rewardNoticeBean.getShowRewardAmount() + goldOrYuan;
                            }
                            int icWindowGold = R.drawable.ic_notice_dialog_gold;
                            if (rewardNoticeBean.getCurrencyType() == 2) {
                                icWindowGold = R.drawable.ic_window_red;
                            }
                            ToastUtils.toastReward(icWindowGold, "看视频", content);
                            presenter.getEveryWithDrawalReport();
                        }
                        return false;
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {

                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });
            }

            @Override
            public void onFail(String modOpt, String msg) {
                Log.e("pgaipcvideo", "modOpt--->" + modOpt + "  --- msg--->" + msg);
                TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, mNowEveryNum);
                updateEveryWithdrawalUi();
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onSuccess(String s) {

            }
        });

    }

    /**
     * Plays the surprise-red rewarded video and shows the ACTIONVIDEOGIFT#1 reward notice. Either
     * result hides the red and restarts its item count.
     */
    private void watchVideo() {
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getAction_video_gift_video(), new QuickManager.OnQuicklistener() {
            @Override
            public void onVideoClose() {
                DialogApi.getInstance().showRewardNoticeDialog(_mActivity, ContentConfig.mBaseFinalBean.getRewardpoints().getACTIONVIDEOGIFT() + "#1",
                        1, new DialogManager.OnRewardNoticeDialogCallback() {

                            @Override
                            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                                if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                                    mRlSurpriseRed.setVisibility(View.GONE);
                                    mLavSurprise.cancelAnimation();
                                    watchVideoSurpriseNum = 0;
                                    return true;
                                } else {
                                    // At the limit SurpriseVideoRed is stored false for the day,
                                    // which the item counter checks, so the red does not return
                                    // until the next day.
                                    ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                                    watchVideoSurpriseNum = 0;
                                    TodaySpUtils.put("SurpriseVideoRed", false);
                                    mRlSurpriseRed.setVisibility(View.GONE);
                                    mLavSurprise.cancelAnimation();
                                    return false;
                                }
                            }

                            @Override
                            public void onReward(BonusResultBean bonusResultBean) {

                            }

                            @Override
                            public void onDialogDismiss() {
                                presenter.getMineInfo();
                            }
                        });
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
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * Plays the bubble's rewarded video on the news_list location. A successful play hides the
     * tapped bubble and lowers the stored count; closing records the time and starts the cooldown.
     */
    private void watchVideo(LottieAnimationView view) {
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_list(), new QuickManager.OnQuicklistener() {

            @Override
            public void onVideoClose() {
                // Stored before WatchVideoTime reads it, so the cooldown is measured from this
                // close.
                SPUtils.put("VideoBubbleRed", System.currentTimeMillis());
                WatchVideoTime("OPERATE_WATCH_VIDEO");
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onSuccess(String s) {
                view.setVisibility(View.GONE);
                // A count of 0 or the -1 limit marker is left unchanged.
                if (videoBubbleSize > 0) {
                    videoBubbleSize -= 1;
                    Log.e(TAG, "气泡个数1: " + videoBubbleSize);
                    TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                }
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
     * Shows the NEWSLISTGIFT#1 reward for a bubble video. At the limit it hides both bubbles and
     * stores -1, which also blocks new bubbles for the rest of the day.
     */
    private void showBubbleDialog() {
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSLISTGIFT() + "#" + 1,
                1, new DialogManager.OnRewardNoticeDialogCallback() {


                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                            return true;
                        } else {
                            videoBubbleSize = -1;
                            TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                            lav_red1.setVisibility(View.GONE);
                            lav_red2.setVisibility(View.GONE);
                            ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                            return false;
                        }
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {

                    }

                    @Override
                    public void onDialogDismiss() {
                        presenter.getMineInfo();
                    }
                });
    }

    /**
     * Shows the bubble reward, then starts a cooldown for whatever remains of QuickManager's
     * interval since the last close. Example: interval 30000 ms, close 1000 ms ago gives l =
     * -29000, so a 29000 ms countdown runs.
     */
    public void WatchVideoTime(String key) {
        showBubbleDialog();
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", key)) {
            long bubbleTime1 = (long) SPUtils.get("VideoBubbleRed", 0l);
            long intervalTime = QuickManager.INSTANCE.getIntervalTime();
            long l = System.currentTimeMillis() - bubbleTime1 - intervalTime;
            // A non-negative l means the interval already passed, and no cooldown starts.
            if (l < 0) {
                long countTime = Math.abs(l);
                rxTimerUtils = RxTimerUtils.get();
                rxTimerUtils.countdown(countTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long l) {
                        mVideoBubbleCooling = true;
                    }

                    @Override
                    public void onComplete() {
                        mVideoBubbleCooling = false;
                        rxTimerUtils.cancel();
                        rxTimerUtils = null;
                    }
                });
            }
        }
    }


    /**
     * After the dialog closes the box list is read again and the entry redrawn, because claims
     * inside the dialog change the per-box day flags.
     */
    private void showOnlineBoxDialog(List<NewDynamicConfig.VideoOnlineBox> timeList) {
        VideoOnlineBoxDialog dialog = new VideoOnlineBoxDialog(_mActivity, timeList);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    List<NewDynamicConfig.VideoOnlineBox> timeList = DynamicManager.getInstance().getDynamic().getShortvideoapp().getOnlineTimeList();
                    initOnlineBoxUi(timeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Counts down countTime milliseconds; each tick divides by 1000 for the label, and the end
     * sets the ready text the click handler looks for.
     */
    private void setCountTimer(long countTime) {
        countTimer.countdown(countTime, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long l) {
                mTvVideoFdCountdown.setText(DateUtils.second2Time(Long.valueOf(l / 1000)));
            }

            @Override
            public void onComplete() {
                mTvVideoFdCountdown.setText("可领取");
                countTimer.cancel();
                mLovVideoFd.setVisibility(View.VISIBLE);
                mLovVideoFd.playAnimation();

            }
        });
    }

    /**
     * Restarts the one-minute idle window. Each interaction resumes the gift countdown; after a
     * minute without one the countdown pauses and, if the gift is on, the idle tip shows.
     */
    private void setTouchTimer() {
        // 一分钟关闭定时
        touchTimer.cancel();
        mLlVideoTimeoutTips.setVisibility(View.GONE);
        // Resumes from countTimer.getCtTime(); skipped after the gift limit nulled countTimer.
        if (countTimer != null) {
            setCountTimer(countTimer.getCtTime());
        }
        touchTimer.countdown(60 * 1000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long l) {
            }

            @Override
            public void onComplete() {
                if (VideoUtils.getVideoFd()) {
                    mLlVideoTimeoutTips.setVisibility(View.VISIBLE);
                }
                if (countTimer != null) {
                    countTimer.pauseCountDown();
                }
            }
        });
    }

    /**
     * User info is fetched here on first load, which is why onSupportVisible skips the fetch on
     * its first call.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // 请求个人信息
        presenter.getMineInfo();
    }

    /**
     * Stores watched seconds, detaches the online callback before stopping its timer, cancels the
     * timed reward, pauses the feed and red float, then reports event 24's end and event 25 with
     * allwatchNum.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopVideoTimer();
        VideoOnlineTimeManager.getInstance().removeCallback(mOnlineTimeCallback);
        VideoOnlineTimeManager.getInstance().stopTimer();


        // Clearing hasStartTime lets the next onSupportVisible schedule a fresh timer; time
        // elapsed before hiding is not carried over.
        if (null != timeDis) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        }
        if (mCpuView != null) {
            mCpuView.onPause();
        }
        if (mVideoRedFloat != null) {
            mVideoRedFloat.onPause();
        }
        DataApi.getInstance().addEventEndAction(24);
        DataApi.getInstance().addEventAction(25, String.valueOf(allwatchNum));
    }


    /**
     * Restarts the watch-seconds counter and the timed reward, resumes the feed, shows or resumes
     * the red float, resets the session count, and sets up the online boxes.
     */
    @Override
    public void onSupportVisible(boolean first) {
        super.onSupportVisible(first);

        starVideoTimer();
        rewardNum = VideoUtils.getRewardNum();

        // When a timer is still pending it is cancelled and the old interval reused; otherwise the
        // interval is read again. Either way startTime below schedules the full interval.
        if (null != timeDis) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        } else {
            rewardIntervalTime = VideoUtils.getRewardInterval();
        }
        startTime();
        // The first show leaves the user info fetch to onFirstLoadRemoteData.
        if (!first) {
            presenter.getMineInfo();
        }
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        DataApi.getInstance().addEventStartAction(24);
        // The red float laps while the videos show: built on the first show, paused while hidden.
        if (mVideoRedFloat == null) {
            mVideoRedFloat = new FloatVideoRedWindowView(_mActivity);
            mVideoRedFloat.setPosition(appScreenWidth - getResources().getDimensionPixelSize(R.dimen.dp_66), getResources().getDimensionPixelSize(R.dimen.dp_120));
            mVideoRedFloat.show();
        } else {
            mVideoRedFloat.onResume();
        }
        allwatchNum = 0;
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getShortvideoapp() != null && dynamic.getShortvideoapp().getOnlineTimeList() != null
                && !dynamic.getShortvideoapp().getOnlineTimeList().isEmpty()) {
            // The online timer only runs when online boxes are configured. Without boxes, the
            // entry is hidden, keeping its place above the gift box, and the timer stopped.
            VideoOnlineTimeManager.getInstance().startTimer();
            initOnlineBoxUi(dynamic.getShortvideoapp().getOnlineTimeList());
        } else {
            mRlVideoOnline.setVisibility(View.INVISIBLE);
            VideoOnlineTimeManager.getInstance().stopTimer();
        }
    }

    /**
     * Redraws the online-box entry from accumulated online seconds and the per-box day flags. The
     * old callback is removed first, so at most one callback updates the label.
     */
    private void initOnlineBoxUi(List<NewDynamicConfig.VideoOnlineBox> timeList) {
        VideoOnlineTimeManager.getInstance().removeCallback(mOnlineTimeCallback);
        if (timeList == null || timeList.isEmpty()) {
            mRlVideoOnline.setVisibility(View.INVISIBLE);
            return;
        }
        mRlVideoOnline.setVisibility(View.VISIBLE);
        //标识是否有未领取的时长
        boolean hasRest = false;
        NewDynamicConfig.VideoOnlineBox unCheckBox = null;// 获取下一个未达成的宝箱
        // Boxes are scanned in list order, stopping at the first not yet reached; any reached box
        // without its claimed flag makes the entry ready. Example: boxes 60, 300, 600 s, online
        // 350 s, 300 unclaimed gives the ready state.
        for (NewDynamicConfig.VideoOnlineBox onlineBox : timeList) {
            boolean reachTime = VideoOnlineTimeManager.getInstance().getOnlineTime() >= onlineBox.getTimeBoxSecond();
            if (!reachTime) {
                unCheckBox = onlineBox;
                break;
            }
            boolean received = TodaySpUtils.getBoolean("sp_video_online_time_get" + onlineBox.getTimeBoxSecond(), false);
            if (!received) {
                hasRest = true;
            }
        }
        if (hasRest) {
            mTvVideoOnlineCountdown.setText("可领取");
            mLovVideoOnline.setVisibility(View.VISIBLE);
            mIvOnlineBox.setVisibility(View.GONE);
        } else {
            // All reached boxes claimed: the callback counts down to the next one. Example: next
            // 600 s, online 350 s shows 250 s left until the label turns ready.
            if (unCheckBox != null) {
                NewDynamicConfig.VideoOnlineBox nextOnlineBox = unCheckBox;
                VideoOnlineTimeManager.getInstance().setTimeCallback(mOnlineTimeCallback = new VideoOnlineTimeManager.TimeCallback() {
                    @Override
                    public void totalOnlineTime(long totalOnlineTime) {
                        long remainTime = nextOnlineBox.getTimeBoxSecond() - totalOnlineTime;
                        if (remainTime > 0) {
                            mTvVideoOnlineCountdown.setText(DateUtils.second2Time(Long.valueOf(remainTime)));
                            mLovVideoOnline.setVisibility(View.GONE);
                            mIvOnlineBox.setVisibility(View.VISIBLE);
                        } else {
                            mTvVideoOnlineCountdown.setText("可领取");
                            mLovVideoOnline.setVisibility(View.VISIBLE);
                            mIvOnlineBox.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Every box reached and claimed, so the entry shows the finished label with the
                // static icon.
                mLovVideoOnline.setVisibility(View.GONE);
                mIvOnlineBox.setVisibility(View.VISIBLE);
                mTvVideoOnlineCountdown.setText("已领完");

            }
        }
    }


    /**
     * Schedules one timed-reward check after rewardIntervalTime; it does not repeat on its own,
     * and is started again when the dialog closes, returns no data, or the timer errors.
     */
    private void startTime() {
        if (hasStartTime) {
            LogUtils.e("短视频定时", "已经开始计时了");
            return;
        }
        // Set even when the interval is 0 or less, so later calls return early until the page
        // hides or the flag is cleared.
        hasStartTime = true;
        LogUtils.e("短视频定时", "计时开始，间隔时间为：" + rewardIntervalTime);
        if (rewardIntervalTime <= 0) {
            return;
        }
        // Waits on the io scheduler and delivers on the main thread, because onNext touches
        // dialogs and views.
        Observable.timer(rewardIntervalTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                timeDis = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                hasStartTime = false;
                LogUtils.e("短视频定时", "计时中，间隔时间为：" + rewardIntervalTime);
                // With a reward dialog open the tick is dropped; the dialog's dismiss calls
                // startTime again.
                if (isDialogShow) {
                    LogUtils.e("短视频定时", "isDialogShow：" + isDialogShow);
                    return;
                }
                // When the app is busy the reward is queued as an AppEventManager event instead of
                // shown.
                if (AppEventManager.INSTANCE.isIdle()) {
                    LogUtils.e("短视频定时", "当前空闲状态，展示短视频定时奖励弹窗");
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                    showTimeDialog();
                } else {
                    LogUtils.e("短视频定时", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                    AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                hasStartTime = false;
                LogUtils.e("短视频定时", "定时错误:" + e.getMessage());
                // An error clears the guard and schedules again immediately.
                startTime();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shows the timed reward for scene getVideoSecond()#1. Any path that ends without an open
     * dialog sets the status back to IDLE so later rewards are not blocked.
     */
    private void showTimeDialog() {
        if (mActivity == null || mActivity.get() == null) {
            LogUtils.e("短视频定时", "页面无效，无法展示短视频定时奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        DialogApi.getInstance().showRewardNoticeDialog(mActivity != null ? mActivity.get() : getActivity(),
                ContentConfig.mBaseFinalBean.getRewardpoints().getVideoSecond() + "#" + 1,
                1, true, false, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        // Data means the dialog opens, and the timer waits for its dismiss; no
                        // data restarts the timer.
                        if (rewardNoticeBean != null) {
                            LogUtils.e("短视频定时", "后台请求成功");
                            isDialogShow = true;
                        } else {
                            LogUtils.e("短视频定时", "后台请求数据为空，继续计时");
                            isDialogShow = false;
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                            startTime();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogDismiss() {
                        isDialogShow = false;
                        LogUtils.e("短视频定时", "弹窗关闭");
                        startTime();
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                        LogUtils.e("短视频定时", "奖励触发");
                    }
                });
    }

    /**
     * Handle of the one-second counter; disposed on hide and before each restart so two counters
     * never add twice.
     */
    Disposable watchTimedis;
    /**
     * Seconds watched since last stored; stopVideoTimer adds it to the day's total and sets it to
     * 0.
     */
    int watchTime;

    //统计观看视频存储时长
    public void starVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        // Observable.interval ticks once a second on RxJava's computation scheduler, since no
        // scheduler is given.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        watchTimedis = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        watchTime++;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds the session's seconds to the stored daily watch time. Example: 120 stored today plus 45
     * this session stores 165.
     */
    public void stopVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        // A new day replaces the stored total with this session's seconds. Otherwise the session
        // is added to today's total. Either way watchTime is reset once it is stored.
        boolean today = com.hz.sdk.core.utils.DateUtils.isToday(com.hz.sdk.core.utils.SPUtils.getInstance().getLong("video_day_time", 0));
        if (today) {
            int watchTimePre = com.hz.sdk.core.utils.SPUtils.getInstance().getInt("video_watch_time", 0);
            int allTime = watchTime + watchTimePre;
            com.hz.sdk.core.utils.SPUtils.getInstance().put("video_watch_time", allTime);
            watchTime = 0;
        } else {
            long time = System.currentTimeMillis();
            // The current time becomes the new day marker that the next call's isToday check
            // compares against.
            com.hz.sdk.core.utils.SPUtils.getInstance().put("video_day_time", time);
            com.hz.sdk.core.utils.SPUtils.getInstance().put("video_watch_time", watchTime);
            watchTime = 0;
        }
    }

    /**
     * Removes both queued reward events and tears down the CpuAdView and the red float along with
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.removeNetworkChangeObserver(this);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);

        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        if (mVideoRedFloat != null) {
            mVideoRedFloat.remove();
        }
    }

    /**
     * Hands the presenter's result to MineInfoDispatcher; the header fields are updated from
     * MineInfo events in onEvent.
     */
    @Override
    public void getUserInfoResult(MineInfo info) {
        MineInfoDispatcher.getInstance().dispatchMineInfo(info);
    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean rewardNoticeBean, String scene) {

    }

    @Override
    public void onProDetail(NodesInfo nodesInfo) {

    }

    /**
     * String events open the time or count reward dialog, or add a bubble; a MineInfo event
     * refreshes the header.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String eventTag = ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog();
            if (TextUtils.equals(eventTag, (String) event)) {
                // The status is set before the dialog so other triggers see the app as busy.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                showTimeDialog();
            } else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog(), (String) event)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                showCountDialog();
            }
            if ("VideoBubble".equals(event)) {
                // Adds a bubble only while the count is 0 or 1; at 2 or at the -1 limit the event
                // is ignored. The first hidden bubble is shown at a new random position.
                if (videoBubbleSize >= 0 && videoBubbleSize < 2) {
                    videoBubbleSize++;
                    Log.e(TAG, "气泡个数2: " + videoBubbleSize);
                    TodaySpUtils.put("Video_Bubble_Size", videoBubbleSize);
                    if (lav_red1.getVisibility() == View.GONE) {
                        lav_red1.setVisibility(View.VISIBLE);
                        setMargin(lav_red1);
                    } else if (lav_red2.getVisibility() == View.GONE) {
                        lav_red2.setVisibility(View.VISIBLE);
                        setMargin(lav_red2);
                    } else {
                        Log.e(TAG, "已存在2个气泡");
                    }
                }
            }
        }
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    /**
     * Writes gold and amount into the header and strips either prefix from the user id, so
     * "会员ID：123" displays as "123".
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        mRtvHeadGold.setText(String.valueOf(mineInfo.getGold()));
        mRtvHeadAmount.setText(String.valueOf(mineInfo.getAmount()));
        String id = "";
        if (!TextUtils.isEmpty(mineInfo.getUserId())) {
            id = mineInfo.getUserId().replace("会员ID：", "").replace("游客ID：", "");
        }
        mTvUserInfoId.setText(id);
    }

    /**
     * Handles the daily withdrawal result. Status 0 means no bind and refreshes user info; any
     * other status stores today's progress as 0 before status-specific handling.
     */
    @Override
    public void onAlipayDaily(EveryWithdrawalBean data) {
        if (data == null) {
            Log.e("pgaipcvideohome", " 提现失败--->");
            return;
        }
        if (data.getStatus() == 0) {
            ToastUtils.toastBig("未绑定支付宝");
            presenter.getMineInfo();
            return;
        }
        // For statuses 1 and 2 initDynamicConfig reloads the stored 0, so this in-memory 1 stays
        // only for status 3 and unknown codes.
        mNowEveryNum = 1;
        TodaySpUtils.putInt(EVERY_WITHDRAWAL_WATCH_VIDEO_NUM, 0);
        if (data.getStatus() == 1) {
            initDynamicConfig();
            EarnWithdrawalSuccessDialog dialog = new EarnWithdrawalSuccessDialog(mActivity.get(), AccountInfoUtils.floatToString(data.getAmount()), 1);
            DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, false);
        } else if (data.getStatus() == 2) {
            initDynamicConfig();
            ToastUtils.toastBig("很抱歉，没有抢到提现机会，请再接再厉");
        } else if (data.getStatus() == 3) {
            // Status 3 marks the activity ended for today; every later check returns early and the
            // entry stays hidden.
            TodaySpUtils.putBoolean(EVERY_WITHDRAWAL_END_OF_ACTIVITY, true);
            updateEveryWithdrawalUi();
            ToastUtils.toastBig("今日提现机会已抢完，请明日再来");
        } else {
            Log.e("pgaipcvideohome", "提现失败已存入余额：" + data.getStatus());
        }
    }

    /**
     * Shows the streak badge when the stored streak exceeds 1 and the gift is on. Bonus steps pair
     * up: 2–3 gives +3%, 4–5 +5%, 6–7 +7%, 8–9 +9%, 10 or more +10%.
     */
    private void getLxFd() {
        int fdNum = VideoUtils.getVideoLxFd();
        Log.e(TAG, "连续领取个数：" + fdNum);
        if (fdNum > 1 && VideoUtils.getVideoFd()) {
            mRlVideoFdCount.setVisibility(View.VISIBLE);
            mLovVideoFdCount.playAnimation();
            mTvVideoFdCount.setText(String.valueOf(fdNum));
            switch (fdNum) {
                case 2:
                case 3:
                    mTvVideoFdPer.setText("金币收益+3%");
                    break;
                case 4:
                case 5:
                    mTvVideoFdPer.setText("金币收益+5%");
                    break;
                case 6:
                case 7:
                    mTvVideoFdPer.setText("金币收益+7%");
                    break;
                case 8:
                case 9:
                    mTvVideoFdPer.setText("金币收益+9%");
                    break;
                default:
                    if (fdNum >= 10) {
                        mTvVideoFdPer.setText("金币收益+10%");
                    }
                    break;
            }
        } else {
            mRlVideoFdCount.setVisibility(View.GONE);
            mLovVideoFdCount.cancelAnimation();
            mLlVideoTimeoutTips.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the feed and refreshes info, idle window and badge for every callback, whatever
     * isConnected says.
     */
    @Override
    public void onConnect(boolean isConnected) {
        if (VideoUtils.getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
        presenter.getMineInfo();
        setTouchTimer();
        getLxFd();
    }

    @Override
    public void onDisconnect() {

    }

    /**
     * After ten seconds the surprise red slides 100dp to the left over 600 ms; it stays visible,
     * only shifted.
     */
    private void surpriseTimerCountDown() {
        if (surpriseTimerUtils != null) {
            surpriseTimerUtils.countdown(10 * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long l) {

                }

                @Override
                public void onComplete() {
                    if (foldAnim != null) {
                        foldAnim.cancel();
                    }
                    // getResources needs an attached fragment, so the slide is skipped if the page
                    // is gone.
                    if (isAdded()) {
                        foldAnim = ObjectAnimator.ofFloat(mRlSurpriseRed, "translationX", 0, -getResources().getDimensionPixelSize(R.dimen.dp_100));
                        foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            }
                        });
                        foldAnim.setDuration(600);
                        foldAnim.start();
                    }
                    if (surpriseTimerUtils != null) {
                        surpriseTimerUtils.cancel();
                    }
                }
            });
        }
    }

    /**
     * Builds the KsContentPage feed 150 ms later and attaches its fragment to video_layout. Its
     * video listener counts items and fires the reward triggers.
     */
    private void showVideo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    // The page closed within the 150 ms: there is no page to build.
                    return;
                }
                KsScene scene = new KsScene.Builder(ContentConfig.mTTConfigBean.getVideo().getContentId())
                        .needShowMiniWindow(false)
                        .build();
                //加载内容页
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                // 设置页面加载监听
                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadStart:" + i);
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadFinish:" + i);
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String s) {
                        Log.d("ContentPage", "onLoadError:" + s);
                        showErrorTipsDialog();
                    }
                });
                //页面切换监听
                mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "页面Enter:" + contentItem);
                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "页面Resume:" + contentItem);
                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "页面Pause" + contentItem);
                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "页面Leave: " + contentItem);
                        // Leaving a page hides any inserted ad and cancels the dwell timer, so an
                        // item left within two seconds is not counted.
                        ad.setVisibility(View.GONE);//关闭广告容器
                        timerUtils.cancel();
                        setTouchTimer();
                    }
                });
                //视频监听
                HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
                hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
                hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));
                hzAdInfo.setNetworkType(NetworkType.KS);
                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                        // Items are counted only while this fragment is visible.
                        if (isSupportVisible()) {
                            // Material type 2 items are recorded as ad shows and never counted as
                            // watched.
                            if (contentItem.materialType == 2) {
                                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
                            }
                            Log.e(TAG, "watchVideoNum：" + watchVideoNum + "====videoNum:" + videoNum);
                            if (contentItem.materialType != 2) {
                                timerUtils.countdown(2 * 1000, new RxTimerUtils.OnRxCountdown() {
                                    @Override
                                    public void doNext(long l) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        checkEveryWithdrawal();
                                        watchVideoNum++;
                                        watchVideoSurpriseNum++;
                                        Log.e(TAG, "watchVideoNum:" + watchVideoNum);
                                        // Example: videoNum 4 inserts a feed ad one second after
                                        // the 4th, 8th, 12th counted item.
                                        if (videoNum > 0 && watchVideoNum % videoNum == 0) {
                                            postDelayed(new Worker() {
                                                @Override
                                                public void work(Object... objects) {
                                                    Log.e(TAG, "加载信息流广告");
                                                    loadAd();
                                                }
                                            }, 1000);
                                        }
                                        // Example: cancelReward 2 makes intervalReward go 1, 2, 3
                                        // on eligible triggers; only the third fetches the gift
                                        // and resets it. cancelReward and intervalReward are
                                        // static fields of VideoUtils.
                                        if (videoGiftNum > 0 && watchVideoNum % videoGiftNum == 0 && VideoUtils.getVideoFdDialog()) {
                                            Log.e(TAG, "触发红包弹窗");
                                            if (VideoUtils.cancelReward > 0) {
                                                VideoUtils.intervalReward += 1;
                                                if (VideoUtils.cancelReward < VideoUtils.intervalReward) {
                                                    getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                                    VideoUtils.intervalReward = 0;
                                                }
                                            } else {
                                                getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                            }
                                        }
                                        // Shows the surprise red once enough items were counted,
                                        // the day's limit was not hit, and it is not already
                                        // showing; setTranslationX(0) undoes a previous slide.
                                        if (actionvideogiftnum > 0 && watchVideoSurpriseNum >= actionvideogiftnum && TodaySpUtils.getBoolean("SurpriseVideoRed", true) && mRlSurpriseRed.getVisibility() == View.GONE) {
                                            mRlSurpriseRed.setVisibility(View.VISIBLE);
                                            mRlSurpriseRed.setTranslationX(0);
                                            mLavSurprise.playAnimation();
                                            surpriseTimerCountDown();
                                        }
                                    }
                                });
                            } else {
                                Log.e(TAG, "该页面为广告页面");
                            }

                            Log.d("ContentPage", "视频PlayStart: " + contentItem);
                            int position = contentItem.position;
                            LogUtils.e("短视频定数", "onDPPageChange:" + position);
                            if (position > pageNum) {
                                allwatchNum++;
                                watchNum++;
                                // 观看数量
                                LogUtils.e("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                                // The replacement is stored in the field, so it holds until
                                // onSupportVisible re-reads it.
                                if (rewardNum == 0) {
                                    rewardNum = 10;
                                }
                                // Example: rewardNum 10 triggers at watchNum 10; the dismiss
                                // resets watchNum, so the next trigger needs ten more.
                                if (watchNum % rewardNum == 0) {
                                    if (isDialogShow) {
                                        LogUtils.e("短视频定数", "isDialogShow:" + isDialogShow);
                                        return;
                                    }
                                    if (AppEventManager.INSTANCE.isIdle()) {
                                        LogUtils.e("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                                        showCountDialog();
                                    } else {
                                        LogUtils.e("短视频定数", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                                        AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
                                    }
                                }
                            }
                            pageNum = position;
                        }

                    }

                    @Override
                    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                    }

                    @Override
                    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayResume: " + contentItem);
                    }

                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                        if (contentItem.materialType == 2) {
                            HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", 0L);
                        }
                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                        Log.d("ContentPage", "视频PlayError: " + contentItem);
                        if (contentItem.materialType == 2) {
                            HZAdStat.adError("drawvideo", hzAdInfo.getNetworkPlacementId(), "ks", hzAdInfo.getHzPlaceId(), new HZAdError(String.valueOf(i), String.valueOf(i1)));
                        }
                    }
                });
                // Replaces any existing child in video_layout with the content page's fragment.
                Fragment fragment = mKsContentPage.getFragment();
                // commitNowAllowingStateLoss runs the add at once, even after state was saved.
                getChildFragmentManager().
                        beginTransaction().
                        replace(R.id.video_layout, fragment).
                        commitNowAllowingStateLoss();
            }
        }, 150);
    }

    /**
     * Shows the ad container and loads a native express ad into it for the short_video_info_ad
     * location; the container is hidden again when the user leaves the page.
     */
    private void loadAd() {
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
            mNativeExpressTask.maxNum = 5;
        }
        ad.setVisibility(View.VISIBLE);
        mNativeExpressTask.showNativeExpress(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getShort_video_info_ad(), ad);
    }

    /**
     * Weak reference to the host activity; dialogs read it and the reward dialogs bail out when it
     * is empty.
     */
    private WeakReference<Activity> mActivity;

    /**
     * Queues an error dialog whose refresh button builds the CpuAdView feed, which also removes
     * the KsContentPage fragment.
     */
    private void showErrorTipsDialog() {
        errorTipsDialog = new ErrorTipsDialog(mActivity.get());
        errorTipsDialog.setDialogText("遇到了点小问题，刷新下试试吧~", "刷新");
        errorTipsDialog.setErrorTipsCallback(new ErrorTipsDialog.ErrorTipsCallback() {
            @Override
            public void clickBtn() {
                if (errorTipsDialog != null) {
                    errorTipsDialog.showProgress("刷新中");
                }
                showBdVideo();
            }
        });
        DialogQueueManager.INSTANCE.addTask(getActivity(), errorTipsDialog, false);
    }

    /**
     * Builds a CpuAdView feed, replacing any previous one, and requests its data. Content
     * impressions feed the same counters and reward triggers as the other feed.
     */
    private void showBdVideo() {
        String deviceId = HZParameter.getDeviceId();
        String customUserId = "";
        // The custom user id is 16 characters: the start of the device id, or of a random UUID
        // with dashes removed when no device id exists.
        if (!TextUtils.isEmpty(deviceId)) {
            customUserId = deviceId.substring(0, 16);
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            customUserId = id.substring(0, 16);
        }

        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize) // SDK字号大小
                .setLpDarkMode(isDarkMode) // SDK日夜间模式
                .setCustomUserId(
                        customUserId) // 设置自定义userId
                .addExtra("locknews", "1")
                .build();
        HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
        hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
        hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        hzAdInfo.setNetworkType(NetworkType.BAIDU);
        // The old view is removed and destroyed before the new one is built, so at most one
        // CpuAdView is attached.
        if (mCpuView != null) {
            video_layout.removeView(mCpuView);
            mCpuView.onDestroy();
        }
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, requestParams, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String s) {
                Log.i(TAG, "loadDataError: " + s);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick: ");
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_CLICK", 0L);
            }

            @Override
            public void onAdImpression(String s) {
                Log.i(TAG, "onAdImpression: " + s);
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");

            }

            @Override
            public void onContentImpression(String s) {
                Log.i(TAG, "onContentImpression: " + s);
                // The dwell-based triggers match the KsContentPage path; cancelling timerUtils on
                // leave drops items viewed for under two seconds.
                timerUtils.countdown(2 * 1000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long l) {

                    }

                    @Override
                    public void onComplete() {
                        checkEveryWithdrawal();
                        watchVideoNum++;
                        watchVideoSurpriseNum++;
                        Log.e(TAG, "watchVideoNum:" + watchVideoNum);
                        if (videoNum > 0 && watchVideoNum % videoNum == 0) {
                            postDelayed(new Worker() {
                                @Override
                                public void work(Object... objects) {
                                    Log.e(TAG, "加载信息流广告");
                                    loadAd();
                                }
                            }, 1000);
                        }
                        if (videoGiftNum > 0 && watchVideoNum % videoGiftNum == 0 && VideoUtils.getVideoFdDialog()) {
                            Log.e(TAG, "触发红包弹窗");
                            if (VideoUtils.cancelReward > 0) {
                                VideoUtils.intervalReward += 1;
                                if (VideoUtils.cancelReward < VideoUtils.intervalReward) {
                                    getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                    VideoUtils.intervalReward = 0;
                                }
                            } else {
                                getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                            }
                        }
                        if (actionvideogiftnum > 0 && watchVideoSurpriseNum >= actionvideogiftnum && TodaySpUtils.getBoolean("SurpriseVideoRed", true) && mRlSurpriseRed.getVisibility() == View.GONE) {
                            mRlSurpriseRed.setVisibility(View.VISIBLE);
                            mRlSurpriseRed.setTranslationX(0);
                            mLavSurprise.playAnimation();
                            surpriseTimerCountDown();
                        }
                    }
                });
                // Unlike the KsContentPage path, the count reward counts every impression at once,
                // with no position check and no dwell.
                allwatchNum++;
                watchNum++;
                // 观看数量
                LogUtils.e("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                if (rewardNum == 0) {
                    rewardNum = 10;
                }
                if (watchNum % rewardNum == 0) {
                    if (isDialogShow) {
                        LogUtils.e("短视频定数", "isDialogShow:" + isDialogShow);
                        return;
                    }
                    if (AppEventManager.INSTANCE.isIdle()) {
                        LogUtils.e("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                        showCountDialog();
                    } else {
                        LogUtils.e("短视频定数", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                        AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
                    }
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // 关闭错误提示，并记录回调中的自定义参数
                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                    errorTipsDialog.dismiss();
                    errorTipsDialog.cancelTimer();
                    errorTipsDialog = null;
                }
                // The status map is only logged; the types are checked before each cast so
                // unexpected values are skipped.
                if (map != null) {
                    Object o = map.get("type");
                    Object id = map.get("contentId");
                    Object act = map.get("act");
                    Object duration = map.get("vduration");
                    Object progress = map.get("vprogress");
                    Object contentH = map.get("webContentH");
                    Object scroolY = map.get("webScroolY");
                    StringBuilder builder = new StringBuilder();
                    if (o instanceof String) {
                        String type = (String) o;
                        builder.append("type = ").append(type);
                    }
                    if (id instanceof String) {
                        String cid = (String) id;
                        builder.append(",contentId = ").append(cid);
                    }
                    if (act instanceof String) {
                        String ac = (String) act;
                        builder.append(",act =  ").append(ac);
                    }
                    if (duration instanceof Integer) {
                        int d = (int) duration;
                        builder.append(",vduration =  ").append(d);
                    }
                    if (progress instanceof Integer) {
                        int p = (int) progress;
                        builder.append(",vprogress = ").append(p);
                    }
                    if (contentH instanceof Integer) {
                        int h = (int) contentH;
                        builder.append(", webContentH = ").append(h);
                    }
                    if (scroolY instanceof Integer) {
                        int sy = (int) scroolY;
                        builder.append(",webScroolY = ").append(sy);
                    }
                    Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
                }
                // Hides any inserted ad, cancels the dwell timer and restarts the idle minute.
                ad.setVisibility(View.GONE);//关闭广告容器
                timerUtils.cancel();
                setTouchTimer();
            }

            @Override
            public void onExitLp() {
                //退出详情页
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each call replaces the previous CpuAdView in the container and mCpuView. That includes
        // refreshes from network reconnects and the error dialog.
        video_layout.addView(mCpuView, layoutParams);
        mCpuView.requestData();
        video_logo.setVisibility(View.GONE);
        // The KsContentPage fragment is paused and stopped before removal; any throwable is caught
        // so the CpuAdView feed still comes up.
        if (mKsContentPage != null) {
            try {
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();
                getChildFragmentManager().beginTransaction().remove(mKsContentPage.getFragment()).commitNowAllowingStateLoss();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Shows the count reward for getVideoNum()#allwatchNum. Closing resets watchNum and, when no
     * timer is pending, restarts the timed reward.
     */
    private void showCountDialog() {
        if (mActivity == null || mActivity.get() == null) {
            LogUtils.e("短视频定数", "页面无效，无法展示短视频次数奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        DialogApi.getInstance().showRewardNoticeDialog(mActivity != null ? mActivity.get() : getActivity(),
                ContentConfig.mBaseFinalBean.getRewardpoints().getVideoNum() + "#" + allwatchNum,
                1, true, false, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        if (rewardNoticeBean != null) {
                            LogUtils.e("短视频定数", "后端请求数据成功");
                            isDialogShow = true;
                        } else {
                            LogUtils.e("短视频定数", "后端请求数据失败");
                            isDialogShow = false;
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                            // Restarts the timed reward only when none is already scheduled, so
                            // two timers never run.
                            if (!hasStartTime) {
                                startTime();
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                        LogUtils.e("短视频定数", "弹窗奖励");
                    }

                    @Override
                    public void onDialogDismiss() {
                        LogUtils.e("短视频定数", "弹窗关闭");
                        isDialogShow = false;
                        if (!hasStartTime) {
                            startTime();
                        }
                        watchNum = 0;
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
