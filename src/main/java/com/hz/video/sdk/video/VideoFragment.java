/*
 * Hosts a short-video feed page that embeds either a Kuaishou content page or a Baidu CpuAdView,
 * chosen by the video type in the dynamic config, and layers several reward mechanisms on top of
 * it. Each feed path counts watched items: every videoNum items a native express ad is loaded into
 * the ad container, every videoGiftNum items a bonus dialog may open, and every rewardNum items a
 * count reward dialog is requested. Separately, a one-shot timer of rewardIntervalTime requests a
 * time reward dialog, and a red-packet countdown of videoTimeGift seconds pauses when a 60-second
 * inactivity timer runs out. The two reward dialogs coordinate through the shared AppEventManager
 * status: they open only when it is idle, are queued otherwise, and can also be opened from event
 * bus tags. Visibility callbacks start and stop the timers, and stopVideoTimer adds the seconds
 * watched to a per-day total in SPUtils.
 */
package com.hz.video.sdk.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.hz.lib.xui.utils.StatusBarUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.video.sdk.IView.IVideoView;
import com.hz.video.sdk.dialog.VideoRewardDialog;
import com.hz.video.sdk.presenter.VideoPresenter;
import com.hz.video.sdk.utils.VideoUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ErrorTipsDialog;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseCoreFragment implements IVideoView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * Passed as the channel argument to each CpuAdView built in showBdVideo.
     */
    private static final int CHANNEL_ID = 1094;
    /**
     * Guards startTime so that only one interval timer is pending at a time; it is cleared when
     * the timer fires, when it errors, and when timeDis is disposed on a visibility change.
     */
    private boolean hasStartTime = false;
    @InjectPresenter
    VideoPresenter videoPresenter;
    private LottieAnimationView mLovVideoFd;
    private NodeHeadView mNhvView;
    private AddCustomServiceView video_logo;
    private FrameLayout video_layout, ad;
    /**
     * Subscription of the pending interval timer, captured in onSubscribe so that
     * onSupportInvisible and onSupportVisible can cancel it.
     */
    private Disposable timeDis;
    /**
     * Delay in milliseconds before the time reward dialog is requested; it is read from config in
     * onSupportVisible only when no timer is pending.
     */
    private long rewardIntervalTime;
    /**
     * Number of newly watched items between count reward dialogs; a value of 0 is replaced by 10
     * at check time so the modulo never divides by zero.
     */
    private int rewardNum;
    /**
     * True while a reward notice dialog returned data and is on screen; while it is set, both the
     * time trigger and the count trigger do nothing.
     */
    private boolean isDialogShow;
    private ErrorTipsDialog errorTipsDialog;
    /**
     * Weak reference to the host activity; showTimeDialog and showCountDialog check it before
     * opening a dialog.
     */
    private WeakReference<Activity> mActivity;
    private TextView mTvVideoFdCount, mTvVideoFdPer, mTvVideoFdCountdown;
    /**
     * timerUtils runs the 2-second confirmation for each watched item, countTimer runs the
     * red-packet countdown and is set to null once the daily limit is hit, and touchTimer runs the
     * 60-second inactivity window.
     */
    private RxTimerUtils timerUtils, countTimer, touchTimer;
    /**
     * Created lazily on the first loadAd call and reused after that.
     */
    private NativeExpressTask mNativeExpressTask;
    private int watchVideoNum = 0;// 已浏览的视频数
    private int videoNum;// 每浏览多少个视频触发信息流广告
    private int videoGiftNum;// 每浏览多少个视频触发红包
    private int videoTimeGift;// 观看视频倒计时秒数(秒)
    /**
     * New items watched during the current visible span; reset in onSupportVisible, reported in
     * onSupportInvisible and appended to the count dialog's scene string.
     */
    private int allwatchNum;
    private RelativeLayout mRlVideoFd, mRlVideoFdCount;
    private LinearLayout mLlVideoTimeoutTips;
    /**
     * Current Baidu content view; showBdVideo replaces it and onDestroy destroys it.
     */
    private CpuAdView mCpuView;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    //是否开启内容详情页的夜间模式
    private boolean isDarkMode = false;
    //快手官方信息流视频对象
    protected KsContentPage mKsContentPage;
    /**
     * Seconds counted by the one-second interval in starVideoTimer; stopVideoTimer adds them to
     * the stored daily total.
     */
    int watchTime;
    Disposable watchTimedis;
    /**
     * Position of the last Kuaishou item that started playing; an item is counted only when its
     * position is greater than this value.
     */
    private int pageNum;
    /**
     * Items watched since the last count dialog was dismissed; showCountDialog resets it to 0 when
     * that dialog closes.
     */
    private int watchNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Binds the views before choosing the feed, because showBdVideo adds its view to video_layout
     * and hides video_logo straight away, and the feed callbacks later use the three timers
     * created here.
     */
    @Override
    protected void initView() {
        // Registers for network changes so that onConnect can rebuild the feed; onDestroy
        // unregisters it.
        NetworkUtils.addNetworkChangeObserver(this);
        StatusBarUtils.setDarkMode(_mActivity);
        timerUtils = RxTimerUtils.get();
        countTimer = RxTimerUtils.get();
        touchTimer = RxTimerUtils.get();//用户触摸屏幕的定点计时器
        mActivity = new WeakReference<>(getActivity());
        mNhvView = findViewById(R.id.nhv_head);
        video_logo = (AddCustomServiceView) findViewById(R.id.video_logo);
        video_layout = (FrameLayout) findViewById(R.id.video_layout);
        ad = (FrameLayout) findViewById(R.id.ad_container);
        mRlVideoFd = findViewById(R.id.rl_video_fd);
        mTvVideoFdCountdown = findViewById(R.id.tv_video_fd_countdown);
        mLlVideoTimeoutTips = findViewById(R.id.ll_video_timeout_tips);
        mRlVideoFdCount = findViewById(R.id.rl_video_fd_count);
        mTvVideoFdCount = findViewById(R.id.tv_video_fd_count);
        mTvVideoFdPer = findViewById(R.id.tv_video_fd_per);
        mLovVideoFdCount = findViewById(R.id.lov_video_fd_count);
        mLovVideoFd = findViewById(R.id.lov_video_fd);
        // A video type of 0 (also the fallback when config is missing) loads the Kuaishou page;
        // any other value loads the Baidu view.
        if (getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
        videoPresenter.putContentDetail("10017");
        // When both bounds are positive, videoNum becomes a random integer in the inclusive range
        // between them, in either order. If either bound is 0, videoNum stays 0 and no feed ad is
        // ever loaded.
        int minNum = getAdVideoMinNum();
        int maxNum = getAdVideoMaxNum();
        videoTimeGift = getVideoTimeGift();
        videoGiftNum = getVideoGiftNum();
        if (maxNum > 0 && minNum > 0) {
            if (maxNum > minNum) {
                // With min 3 and max 5, Math.random()*3 lies in [0,3), so 3 plus that value
                // truncates to 3, 4 or 5.
                videoNum = (int) (minNum + Math.random() * (maxNum - minNum + 1));
            } else if (maxNum == minNum) {
                videoNum = minNum;
            } else {
                // Bounds given in reverse, such as min 5 and max 3, use the same formula with the
                // roles swapped and again produce 3, 4 or 5.
                videoNum = (int) (maxNum + Math.random() * (minNum - maxNum + 1));
            }
            Log.e(TAG, "视频流随机间隔个数: " + videoNum);
        }
        // When the red-packet feature is on, it appears after 10 seconds: on the first claim it is
        // claimable at once with the animation playing, and after that it starts a countdown from
        // videoTimeGift.
        if (VideoUtils.getVideoFd()) {
            postDelayed(new Worker() {
                @Override
                public void work(Object... args) {
                    if (VideoUtils.getVideoFdFirst()) {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mTvVideoFdCountdown.setText("可领取");
                        mLovVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.playAnimation();// 播放动画
                    } else {
                        mRlVideoFd.setVisibility(View.VISIBLE);
                        mLovVideoFd.setVisibility(View.GONE);
                        mLovVideoFd.cancelAnimation();// 停止动画
                        mTvVideoFdCountdown.setText(DateUtils.second2Time((long) videoTimeGift));
                        // For example, a videoTimeGift of 30 seconds becomes a 30000 ms countdown.
                        setCountTimer(videoTimeGift * 1000);// 倒计时秒数*1000，单位毫秒
                    }
                }
            }, 10 * 1000);
        } else {
            // With the feature off, the red packet, the streak badge and the timeout tip all stay
            // hidden.
            mRlVideoFd.setVisibility(View.GONE);
            mRlVideoFdCount.setVisibility(View.GONE);
            mLlVideoTimeoutTips.setVisibility(View.GONE);
        }
        setTouchTimer();// 监听用户触摸的计时器，引导用户点击红包
        // A click claims only when the label reads 可领取, which happens when the countdown has
        // finished or on a first-time reveal; during the countdown a click only restarts the
        // inactivity window.
        mRlVideoFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                setTouchTimer();// 用户触摸屏幕

                // 现在判断是否是领取红包状态
                String textTv = mTvVideoFdCountdown.getText().toString();
                if ("可领取".equals(textTv)) {
                    getBounds(VideoUtils.SHORTVIDEOSINGLEGIFT);
                }

            }
        });
        getLxFd();
    }


    /**
     * @param sceneParam 触发场景
     *                   SHORTVIDEOVIDEOGIFT 视频条数的红包  ；SHORTVIDEOSINGLEGIFT 视频单个的倒计时红包
     */
    private void getBounds(String sceneParam) {
        // Asks the server for the bonus of the given scene. On success a VideoRewardDialog shows
        // it; on failure only the exact message "return is null" turns the matching scene off, so
        // any other failure leaves state as it was and the next trigger tries again.
        DataApi.getInstance().getBonusInfo(sceneParam, new DataApi.BonusInfoCallback() {
            @Override
            public void onSuccess(BonusInfoBean bean) {
                VideoRewardDialog videoRewardDialog = new VideoRewardDialog(_mActivity, sceneParam, new VideoRewardDialog.OnRewardNoticeDialogCallback() {
                    @Override
                    public void onDismiss() {
                        setTouchTimer();// 用户触摸屏幕
                        getLxFd();// 处理连续领取红包个数
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean, String scene) {
                        // Only the countdown gift restarts its cycle: the label goes back to the
                        // full time, so clicks do not claim until the new countdown completes.
                        // Count gifts leave the red packet untouched.
                        if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(scene)) {
                            mTvVideoFdCountdown.setText(DateUtils.second2Time((long) videoTimeGift));
                            mLovVideoFd.setVisibility(View.GONE);
                            mLovVideoFd.cancelAnimation();// 停止动画
                            setCountTimer(videoTimeGift * 1000);// 倒计时秒数*1000，单位毫秒
                            getLxFd();// 处理连续领取红包个数
                        }
                        // Asks the presenter to refresh the user info after any reward.
                        videoPresenter.getMineInfo();
                        setTouchTimer();
                    }
                });
                videoRewardDialog.setmRewardNoticeBean(bean);
                videoRewardDialog.show();
                // Marks the first claim as used, so the next reveal in initView starts with a
                // countdown instead of being claimable at once.
                if (sceneParam.equals(VideoUtils.SHORTVIDEOSINGLEGIFT)) {
                    VideoUtils.putVideoFdFirst(false);// 不是首次领取红包
                }
            }

            @Override
            public void onFail(String sceneParam, String msg) {
                Log.e(TAG, "getBounds: sceneParam：" + sceneParam + "    msg:" + msg);
                if ("return is null".equals(msg)) {
                    if (VideoUtils.SHORTVIDEOVIDEOGIFT.equals(sceneParam)) {
                        // Stops future count gifts, because both feed paths check getVideoFdDialog
                        // before calling getBounds.
                        VideoUtils.putVideoFdDialog(false);// 不进行红包领取了
                    } else {
                        if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(sceneParam)) {
                            // Turns the whole red-packet feature off and tears down its UI.
                            // Setting countTimer to null makes setTouchTimer and its timeout skip
                            // any further countdown work.
                            VideoUtils.putVideoFd(false);// 不进行红包领取了
                            mRlVideoFd.setVisibility(View.GONE);
                            mRlVideoFdCount.setVisibility(View.GONE);
                            mLlVideoTimeoutTips.setVisibility(View.GONE);
                            mLovVideoFd.cancelAnimation();
                            mLovVideoFd.setVisibility(View.GONE);
                            countTimer.cancel();// 取消倒计时
                            countTimer = null;
                            ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                        }
                    }

                }
            }
        });
    }

    /**
     * Counts down millisInFuture and shows the remaining whole seconds on each tick, for example
     * 90000 ms gives 90 seconds formatted by second2Time. On completion the label switches to 可领取,
     * the text that the click handler checks before claiming.
     */
    private void setCountTimer(long millisInFuture) {
        countTimer.countdown(millisInFuture, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                mTvVideoFdCountdown.setText(DateUtils.second2Time(number / 1000));
            }

            @Override
            public void onComplete() {
                // 倒计时完成后显示 可领取 字样
                mTvVideoFdCountdown.setText("可领取");
                countTimer.cancel();// 倒计时结束，取消倒计时
                mLovVideoFd.setVisibility(View.VISIBLE);
                mLovVideoFd.playAnimation();// 播放动画
            }
        });
    }

    /**
     * 用户一分钟不触摸屏幕，会显示超时提示并暂停红包倒计时
     */
    private void setTouchTimer() {
        // Cancelling first means each call restarts a full 60-second window instead of stacking
        // timers.
        touchTimer.cancel();
        mLlVideoTimeoutTips.setVisibility(View.GONE); // 隐藏超时提示
        // Restarts the red-packet countdown with the value returned by getCtTime, since the
        // timeout below pauses it; this is skipped once countTimer is null after the daily limit.
        if (countTimer != null) {
            setCountTimer(countTimer.getCtTime()); // 继续倒计时
        }
        // 60 * 1000 gives a 60000 ms window; doNext is empty because only expiry matters.
        touchTimer.countdown(60 * 1000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
            }

            @Override
            public void onComplete() {
                // The tip appears only while the feature is still on, but the countdown is paused
                // whenever it exists.
                if (VideoUtils.getVideoFd()) {
                    mLlVideoTimeoutTips.setVisibility(View.VISIBLE); // 显示超时提示
                }
                if (countTimer != null) {
                    countTimer.pauseCountDown();// 暂停倒计时
                }
            }
        });
    }

    /**
     * Stops counting watch time and saves it, cancels the pending interval timer so no dialog is
     * requested off screen, pauses the Baidu view, and reports event 24 as ended and event 25 with
     * this span's allwatchNum.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopVideoTimer();
        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        }
        if (mCpuView != null) {
            mCpuView.onPause();
        }

        DataApi.getInstance().addEventEndAction(24);
        DataApi.getInstance().addEventAction(25, String.valueOf(allwatchNum));
    }

    /**
     * Restarts watch-time counting and re-reads rewardNum each time the page becomes visible.
     */
    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        starVideoTimer();
        rewardNum = getRewardNum();

        // If a timer is still pending it is disposed and restarted with the previous interval;
        // otherwise the interval is read again from config. After a normal hide timeDis is already
        // null, so the interval is refreshed, and the new timer always starts from the full
        // interval.
        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        } else {
            rewardIntervalTime = getRewardInterval();
        }
        startTime();

        if (mCpuView != null) {
            mCpuView.onResume();
        }

        DataApi.getInstance().addEventStartAction(24);
        // Starts a new visible span; the reporting in onSupportInvisible and the count dialog use
        // this tally.
        allwatchNum = 0;
    }

    /**
     * Walks config to the video section; if any level is missing it returns 3 * 60 * 1000 = 180000
     * ms.
     */
    public long getRewardInterval() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getRewardIntervalTime();
                }
            }
        }
        return 3 * 60 * 1000;
    }

    /**
     * Falls back to 10 items when the video config is missing.
     */
    public int getRewardNum() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getRewardNum();
                }
            }
        }
        return 10;
    }

    /**
     * Falls back to 0, which selects the Kuaishou page.
     */
    public int getVideoType() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getVideoType();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to 0, which, together with the max bound, leaves videoNum at 0 and disables feed
     * ads.
     */
    private int getAdVideoMinNum() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getShortvideoinfoadvideominnum();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to 0, which leaves videoNum at 0.
     */
    private int getAdVideoMaxNum() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getShortvideoinfoadvideomaxnum();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to 0 seconds, which gives a red-packet countdown of 0 ms.
     */
    private int getVideoTimeGift() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getShortvideotimegiftsecond();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to 0, which disables count gifts because the check requires videoGiftNum > 0.
     */
    private int getVideoGiftNum() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getVideo() != null) {
                    return dynamicConfig.getAppIn().getVideo().getShortvideovideogiftnum();
                }
            }
        }
        return 0;
    }

    /**
     * Starts a one-shot timer, not a repeating one. After it fires, a new timer starts only when a
     * time or count dialog closes, when one of them gets no data, or when the timer errors, so
     * each time reward follows at least one full interval after the previous one.
     */
    private void startTime() {
        if (hasStartTime) {
            LogUtils.e("短视频定时", "已经开始计时了");
            return;
        }
        hasStartTime = true;
        LogUtils.e("短视频定时", "计时开始，间隔时间为：" + rewardIntervalTime);
        // The delay runs on the io scheduler and the result is delivered on the main thread, where
        // the dialog and status code run.
        Observable.timer(rewardIntervalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timeDis = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Cleared before the checks so that the dialog callbacks can call
                        // startTime again.
                        hasStartTime = false;
                        LogUtils.e("短视频定时", "计时中，间隔时间为：" + rewardIntervalTime);
                        // While a dialog is showing, nothing is queued or restarted; that dialog's
                        // dismiss callback restarts the timer.
                        if (isDialogShow) {
                            LogUtils.e("短视频定时", "isDialogShow：" + isDialogShow);
                            return;
                        }
                        // When the app is busy with another event, the time reward is added to the
                        // AppEventManager queue instead of being shown.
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
                        // On error the timer is restarted straight away with the same interval.
                        startTime();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 时长定时，弹窗展示
     */
    private void showTimeDialog() {
        // The caller has already set a reward status, so it is reset to IDLE here; otherwise the
        // app would stay busy and queued events would be held back.
        if (mActivity == null || mActivity.get() == null) {
            LogUtils.e("短视频定时", "页面无效，无法展示短视频定时奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        // The scene string is the configured video-second point with "#1" appended.
        DialogApi.getInstance().showRewardNoticeDialog(mActivity != null ? mActivity.get() : getActivity(),
                ContentConfig.mBaseFinalBean.getRewardpoints().getVideoSecond() + "#1", 1, true, false,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean noticeBean) {
                        // A non-null bean means the dialog is going to show, so isDialogShow
                        // blocks the other trigger; with no data there is no dialog, so the status
                        // is freed and the timer restarts.
                        if (noticeBean != null) {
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
                        // Closing the dialog clears the flag, starts the next full interval and
                        // frees the app status.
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
     * Waits 150 ms before building the Kuaishou page, then attaches load, page and video listeners
     * and places the page's fragment in video_layout.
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

                // 构建快手内容页
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                // 监听页面加载事件
                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int type) {
                        Log.d("ContentPage", "onLoadStart:" + type);
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int type) {
                        Log.d("ContentPage", "onLoadFinish:" + type);
                        // A successful load closes any error dialog left over from an earlier
                        // failure.
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String msg) {
                        Log.d("ContentPage", "onLoadError:" + msg);
                        // The error dialog's refresh button calls showBdVideo, so retrying after a
                        // Kuaishou load error switches to the Baidu view.
                        showErrorTipsDialog();
                    }
                });
                // 监听页面生命周期 和 媒体状态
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
                        // Leaving an item hides the feed ad and cancels a pending 2-second
                        // confirmation, so an item left within 2 seconds adds nothing to
                        // watchVideoNum.
                        ad.setVisibility(View.GONE);
                        timerUtils.cancel();
                        setTouchTimer();// 用户触摸屏幕
                    }
                });
                // Built once per page for reporting ad statistics; the Kuaishou content id serves
                // as both the ad id and the network placement id.
                HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
                hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
                hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));
                hzAdInfo.setNetworkType(NetworkType.KS);
                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                        // Events are ignored while this fragment is not visible, so neither
                        // counting nor statistics happen in the background.
                        if (isSupportVisible()) {
                            if (contentItem.materialType == 2) {
                                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
                            }
                            Log.e(TAG, "watchVideoNum：" + watchVideoNum + "====videoNum:" + videoNum);
                            // materialType 为 2 时是广告页面
                            if (contentItem.materialType != 2) {
                                // A non-ad item counts toward watchVideoNum only after it has
                                // played for 2 seconds.
                                timerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                                    @Override
                                    public void doNext(long number) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        watchVideoNum++;
                                        Log.e(TAG, "watchVideoNum:" + watchVideoNum);
                                        // With a videoNum of 4, a feed ad loads one second after
                                        // watchVideoNum reaches 4, 8, 12 and so on.
                                        if (videoNum > 0) {
                                            if (watchVideoNum % videoNum == 0) {
                                                postDelayed(new Worker() {
                                                    @Override
                                                    public void work(Object... objects) {
                                                        Log.e(TAG, "加载信息流广告");
                                                        loadAd();
                                                    }
                                                }, 1000);
                                            }
                                        }
                                        if (videoGiftNum > 0) {
                                            // With a videoGiftNum of 5, gifts are due at 5, 10, 15
                                            // and so on, and only while count gifts are still
                                            // enabled.
                                            if (watchVideoNum % videoGiftNum == 0 && VideoUtils.getVideoFdDialog()) {
                                                Log.e(TAG, "触发红包弹窗");
                                                // A positive cancelReward thins out due gifts: with
                                                // cancelReward 2, the first two due hits raise
                                                // intervalReward to 1 and 2, and the third makes it
                                                // 3, which exceeds 2, so the dialog opens and the
                                                // counter resets. One hit in cancelReward + 1 gets
                                                // through.
                                                if (VideoUtils.cancelReward > 0) {
                                                    VideoUtils.intervalReward++;
                                                    if (VideoUtils.cancelReward < VideoUtils.intervalReward) {
                                                        getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                                        VideoUtils.intervalReward = 0;
                                                    }
                                                } else {
                                                    getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {
                                Log.e(TAG, "该页面为广告页面");
                            }
                            Log.d("ContentPage", "视频PlayStart: " + contentItem);
                            //处理观看视频个数
                            int position = contentItem.position;//获取当前位置
                            LogUtils.e("短视频定数", "onDPPageChange:" + position);
                            if (position > pageNum) {
                                ++allwatchNum;
                                ++watchNum;
                                LogUtils.e("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                                if (rewardNum == 0) {
                                    rewardNum = 10;
                                }
                                // With a rewardNum of 10, the count dialog is due when watchNum
                                // reaches 10; because dismissal resets watchNum, the next one
                                // needs another 10 items.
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
                        // Play-end statistics are reported only for ad items.
                        if (contentItem.materialType == 2) {
                            HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", 0L);
                        }
                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorCode, int extra) {
                        Log.d("ContentPage", "视频PlayError: " + contentItem);
                        // Play errors of ad items are reported with the error code and extra value
                        // as the error fields.
                        if (contentItem.materialType == 2) {
                            HZAdError adError = new HZAdError(String.valueOf(errorCode), String.valueOf(extra));
                            HZAdStat.adError("drawvideo", hzAdInfo.getNetworkPlacementId(), "ks", hzAdInfo.getHzPlaceId(), adError);  // 广告播放错误
                        }
                    }
                });
                // replace swaps out whatever fragment video_layout held, and
                // commitNowAllowingStateLoss applies the change at once even if the state has
                // already been saved.
                Fragment contentPageFragment = mKsContentPage.getFragment();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.video_layout, contentPageFragment).commitNowAllowingStateLoss();
            }
        }, 150);
    }

    /**
     * The task is created on the first call with the feed placement id and a maximum of 5. The
     * container is made visible here and hidden again when an item is left or a landing page
     * reports its status.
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
     * Builds a new dialog on every call and overwrites the field; the feed callbacks dismiss
     * whichever instance the field holds at that moment.
     */
    private void showErrorTipsDialog() {
        errorTipsDialog = new ErrorTipsDialog(mActivity.get());
        errorTipsDialog.setDialogText("遇到了点小问题，刷新下试试吧~", "刷新");
        errorTipsDialog.setErrorTipsCallback(new ErrorTipsDialog.ErrorTipsCallback() {
            @Override
            public void clickBtn() {
                // The dialog stays open with a progress message until onLpContentStatus or
                // onLoadFinish dismisses it.
                errorTipsDialog.showProgress("刷新中");
                showBdVideo();
            }
        });
        errorTipsDialog.show();
    }

    /**
     * 百度视频内容页
     */
    private void showBdVideo() {
        // The custom user id is at most 16 characters: a 20-character device id keeps its first
        // 16, and without a device id 16 of the UUID's 32 hex digits are used, so that id changes
        // on every call.
        String deviceId = HZParameter.getDeviceId();
        String appUserId;

        if (!TextUtils.isEmpty(deviceId)) {
            appUserId = deviceId.length() > 16 ? deviceId.substring(0, 16) : deviceId;
        } else {
            appUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        //内容详情页的一些属性参数
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(isDarkMode)
                .setCustomUserId(appUserId)
                .addExtra("locknews", "1")
                .build();

        // Reporting info for the Baidu draw ads; the placement id is the same app sid that is
        // passed to CpuAdView.
        HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
        hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
        hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        hzAdInfo.setNetworkType(NetworkType.BAIDU);

        if (mCpuView != null) {
            video_layout.removeView(mCpuView);
            mCpuView.onDestroy();
        }
        // Builds the Baidu view; its listener reports ad clicks and impressions, counts content
        // impressions, and reacts to landing-page status.
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                //请求失败回调，信息流内部请求失败
                Log.i(TAG, "loadDataError: " + message);
            }

            @Override
            public void onAdClick() {
                //广告点击
                Log.i(TAG, "onAdClick: ");
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_CLICK", 0L);
            }

            @Override
            public void onAdImpression(String adVender) {
                //广告曝光
                Log.i(TAG, "onAdImpression: " + adVender);
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");

            }

            @Override
            public void onContentImpression(String adVender) {//在这里进行下滑计时
                Log.i(TAG, "onContentImpression: " + adVender);
                // Content impressions go through the same 2-second confirmation, videoNum ad
                // interval and gift thinning as the Kuaishou path.
                timerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                    }

                    @Override
                    public void onComplete() {
                        watchVideoNum++;
                        Log.e(TAG, "watchVideoNum:" + watchVideoNum);
                        if (videoNum > 0) {
                            if (watchVideoNum % videoNum == 0) {
                                postDelayed(new Worker() {
                                    @Override
                                    public void work(Object... objects) {
                                        Log.e(TAG, "加载信息流广告");
                                        loadAd();
                                    }
                                }, 1000);
                            }
                        }
                        if (videoGiftNum > 0) {
                            if (watchVideoNum % videoGiftNum == 0 && VideoUtils.getVideoFdDialog()) {
                                Log.e(TAG, "触发红包弹窗");
                                if (VideoUtils.cancelReward > 0) {
                                    VideoUtils.intervalReward++;
                                    if (VideoUtils.cancelReward < VideoUtils.intervalReward) {
                                        getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                        VideoUtils.intervalReward = 0;
                                    }
                                } else {
                                    getBounds(VideoUtils.SHORTVIDEOVIDEOGIFT);
                                }
                            }
                        }
                    }
                });

                // Unlike the Kuaishou path, each content impression adds to both tallies at once,
                // with no position check.
                allwatchNum++;
                ++watchNum;
                LogUtils.e("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                // Replacing 0 with 10 keeps the modulo below from dividing by zero.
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
            public void onLpContentStatus(Map<String, Object> actData) {
                // Any landing-page status means content loaded, so a pending error dialog is
                // dismissed, its timer is cancelled and the field is cleared.
                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                    errorTipsDialog.dismiss();
                    errorTipsDialog.cancelTimer();
                    errorTipsDialog = null;
                }
                // Only entries of the expected type (String or Integer) are appended to the log
                // line; missing or differently typed entries are skipped.
                if (actData != null) {
                    Object object_type = actData.get("type");
                    Object object_contentId = actData.get("contentId");
                    Object object_act = actData.get("act");
                    Object object_vduration = actData.get("vduration");
                    Object object_vprogress = actData.get("vprogress");
                    Object object_webContentH = actData.get("webContentH");
                    Object object_webScroolY = actData.get("webScroolY");

                    StringBuilder stringBuilder = new StringBuilder();
                    if (object_type instanceof String) {
                        stringBuilder.append("type = ").append(object_type);
                    }

                    if (object_contentId instanceof String) {
                        stringBuilder.append(",contentId = ").append(object_contentId);
                    }
                    if (object_act instanceof String) {
                        //进入详情页标记
                        stringBuilder.append(",act =  ").append(object_act);
                    }
                    if (object_vduration instanceof Integer) {
                        //媒体时长
                        stringBuilder.append(",vduration =  ").append(object_vduration);
                    }

                    if (object_vprogress instanceof Integer) {
                        //媒体运行进度
                        stringBuilder.append(",vprogress = ").append(object_vprogress);
                    }
                    if (object_webContentH instanceof Integer) {
                        //内容页整体高度
                        stringBuilder.append(", webContentH = ").append(object_webContentH);
                    }
                    if (object_webScroolY instanceof Integer) {
                        //内容页Y轴滑动距离
                        stringBuilder.append(",webScroolY = ").append(object_webScroolY);
                    }
                    Log.d(TAG, "onLpCustomEventCallBack: " + stringBuilder.toString());
                }
                // As in the Kuaishou page-leave callback, the feed ad is hidden, the pending
                // 2-second confirmation is dropped and the inactivity window restarts.
                ad.setVisibility(View.GONE);
                timerUtils.cancel();
                setTouchTimer();// 用户触摸屏幕
            }

            @Override
            public void onExitLp() {
                //退出内容详情页(lp)
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Any earlier CPU view was removed and destroyed above, so a refresh or reconnect keeps
        // only one view in video_layout.
        video_layout.addView(mCpuView, layoutParams);
        //请求数据
        mCpuView.requestData();
        // Hidden once the Baidu view is in place.
        video_logo.setVisibility(View.GONE);

        // When switching from Kuaishou, its fragment is paused, stopped and removed. Any Throwable
        // is caught so that a failure here does not undo the Baidu view that has just been added.
        if (mKsContentPage != null) {
            try {
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();
                getChildFragmentManager().beginTransaction().remove(mKsContentPage.getFragment()).commitNowAllowingStateLoss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    //看视频（多少个）次后,闲置宝箱弹窗，
    private void showCountDialog() {
        // As in showTimeDialog, the caller has already set a reward status, so it is reset to IDLE
        // when there is no activity.
        if (mActivity == null || mActivity.get() == null) {
            LogUtils.e("短视频定数", "页面无效，无法展示短视频次数奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        // The scene string is the configured video-count point, "#", and the items watched in this
        // visible span; for example, 12 items gives "<point>#12".
        DialogApi.getInstance().showRewardNoticeDialog(mActivity != null ? mActivity.get() : getActivity(),
                ContentConfig.mBaseFinalBean.getRewardpoints().getVideoNum() + "#" + allwatchNum, 1, true, false, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean bean) {

                        LogUtils.e("短视频定数", bean != null ? "后端请求数据成功" : "后端请求数据失败");
                        if (bean == null) {
                            isDialogShow = false;
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                            // startTime already returns early when hasStartTime is set, so this
                            // check only skips its log line.
                            if (!hasStartTime) {
                                startTime();
                            }
                        } else {
                            isDialogShow = true;

                        }
                        return true;
                    }

                    @Override
                    public void onDialogDismiss() {
                        LogUtils.e("短视频定数", "弹窗关闭");
                        isDialogShow = false;
                        if (!hasStartTime) {
                            startTime();
                        }
                        // Resetting here means the next count dialog needs a full rewardNum more
                        // items after this one closes.
                        watchNum = 0;
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                        LogUtils.e("短视频定数", "弹窗奖励");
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

    /**
     * 开始视频计时
     */
    public void starVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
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
     * 结束视频计时
     */
    public void stopVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        //算出观看视频时长,每天统计一次
        boolean today = DateUtils.isToday(SPUtils.getInstance().getLong("video_day_time", 0));
        if (today) {
            int video_watch_time = SPUtils.getInstance().getInt("video_watch_time", 0);
            video_watch_time += watchTime;
            SPUtils.getInstance().put("video_watch_time", video_watch_time);
            watchTime = 0;
        } else {
            SPUtils.getInstance().put("video_day_time", System.currentTimeMillis());
            SPUtils.getInstance().put("video_watch_time", watchTime);
        }
    }


    public void download() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "PRODUCT_DETAIL", "10017auto");
    }


    /**
     * Handles string event bus tags on the main thread. The time tag opens the time dialog and the
     * count tag opens the count dialog, each after setting its own status, with no idle or
     * isDialogShow check; events of other types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object eventTag) {
        if (eventTag instanceof String) {
            String tag = ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog();
            if (TextUtils.equals(tag, (String) eventTag)) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                showTimeDialog();
            } else {
                String tag2 = ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog();
                if (TextUtils.equals(tag2, (String) eventTag)) {
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                    showCountDialog();
                }
            }
        }
    }

    /**
     * Unregisters the network observer, drops this page's queued reward events, destroys the Baidu
     * view, and restores the light status bar that initView switched to dark.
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
        StatusBarUtils.setLightMode(_mActivity);
    }

    /**
     * With no node info the header uses the local logo and title; otherwise the received info is
     * shown with its app name overridden. In both cases closing the header pops this fragment.
     */
    @Override
    public void onProDetail(NodesInfo info) {
        if (info == null) {
            mNhvView.initLocal(R.drawable.ic_video_title_logo, "短视频赚", new NodeHeadView.OnNodeHeadViewClick() {
                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onShareFail(String msg) {

                }

                @Override
                public void onClose() {
                    pop();
                }
            });
        } else {
            info.setAppName("短视频赚");
            mNhvView.init(info, new NodeHeadView.OnNodeHeadViewClick() {
                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onShareFail(String msg) {

                }

                @Override
                public void onClose() {
                    pop();
                }
            });
        }
    }

    /**
     * Animation on the streak badge; getLxFd plays it while the badge shows and cancels it when
     * the badge is hidden.
     */
    private LottieAnimationView mLovVideoFdCount;

    /**
     * 连续领取个数
     */
    private void getLxFd() {
        // A streak of 1 or less, or a disabled feature, hides the badge and the timeout tip and
        // returns, so the switch only sees values of 2 or more.
        int lxfd = VideoUtils.getVideoLxFd();
        Log.e(TAG, "连续领取个数：" + lxfd);
        // 超过1个才显示
        if (lxfd > 1 && VideoUtils.getVideoFd()) {
            mRlVideoFdCount.setVisibility(View.VISIBLE);
            mLovVideoFdCount.playAnimation();// 播放动画
        } else {
            mRlVideoFdCount.setVisibility(View.GONE);
            mLovVideoFdCount.cancelAnimation();// 停止动画
            mLlVideoTimeoutTips.setVisibility(View.GONE); // 超时提示
            return;
        }
        mTvVideoFdCount.setText(String.valueOf(lxfd));
        // Each pair of streak lengths maps to a bonus label: 2 or 3 gives +3%, 4 or 5 gives +5%, 6
        // or 7 gives +7%, and 8 or 9 gives +9%. Because values below 2 returned earlier, the
        // default branch only sees 10 and above.
        switch (lxfd) {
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
                if (lxfd >= 10) {
                    mTvVideoFdPer.setText("金币收益+10%");
                }
        }
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {

    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void onAlipayDaily(EveryWithdrawalBean bean) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean bean, String rewardtype) {

    }

    @Override
    protected void initData() {

    }

    /**
     * On reconnect the video type is read again and the feed is rebuilt: showVideo replaces the
     * page fragment, and showBdVideo destroys and replaces the old Baidu view. The inactivity
     * window and the streak badge are then refreshed.
     */
    @Override
    public void onConnect(boolean isWifi) {
        if (getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
        setTouchTimer();// 用户触摸屏幕
        getLxFd();
    }

    @Override
    public void onDisconnect() {

    }
}
