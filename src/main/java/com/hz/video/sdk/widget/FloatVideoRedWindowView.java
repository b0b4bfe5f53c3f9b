/*
 * Shows a floating red-packet ball over an activity that runs a repeating circular countdown and,
 * at the end of each circle, asks the presenter for a small timed reward. After a configured
 * number of circles the ball enters the END state, where a tap plays a rewarded video and then
 * requests a larger reward. Presenter results come back through getNoticeInfo, which picks the
 * reward path by type and records daily limits through TodaySpUtils. The shared state is redState
 * together with the two limit flags. Timing and circle counts come from the dynamic config, read
 * in initView and refreshed in onEvent.
 */
package com.hz.video.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.video.sdk.IView.IVideoRedWindowView;
import com.hz.video.sdk.presenter.VideoRedFloatWindowPresenter;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.window.red.CircleControl;
import com.hzappwz.wzsdkzip.R;

public class FloatVideoRedWindowView extends BaseWindow implements IVideoRedWindowView {
    protected RoundImageView ivBg;
    /*icon*/
    protected ImageView avIcon;
    /*倒计时*/
    protected CircleProgressBar progressBar;
    protected LottieAnimationView ivAnim1;
    private CircleControl mCircleControl;
    @InjectPresenter
    private VideoRedFloatWindowPresenter mPresenter;
    /**
     * Starts in COUNTDOWN. In the code shown it becomes END only after a full set of circles, and
     * it returns to COUNTDOWN when the reward dialog is dismissed or the big-reward limit is
     * reached.
     */
    private RedState redState = RedState.COUNTDOWN;
    private TextView mTvAnimReward;
    private TextView mTvProgress;
    /**
     * Length of one circle in seconds. It is converted to milliseconds only when the CircleControl
     * is built.
     */
    private int singleCircleTime;
    /**
     * Number of circles needed before the big reward unlocks. Zero, the value when no config is
     * available, makes initCircle remove the window.
     */
    private int circleNum;
    /**
     * Both flags are restored from TodaySpUtils, so a limit reached earlier in the day survives
     * the window being recreated.
     */
    private boolean isSingleLimit = false;
    private boolean isBigLimit = false;
    /**
     * Set only when a CircleControl exists, so pausing before initCircle creates one leaves it
     * false.
     */
    private boolean isPaused = false;
    public static final String SP_SINGLE_CIRCLE_LIMIT = "sp_single_circle_limit";
    public static final String SP_BIG_CIRCLE_LIMIT = "sp_big_circle_limit";
    public FloatVideoRedWindowView(Activity activity) {
        super(activity);
    }



    @Override
    protected int getLayout() {
        return R.layout.layout_video_window_red;
    }

    @Override
    protected void initView() {
        // Both values must be non-zero for either to be taken. A partial config keeps the previous
        // values, which are 0 on first creation.
        NewDynamicConfig dynConfig = DynamicManager.getInstance().getDynamic();
        if (dynConfig != null
                && dynConfig.getAppIn() != null
                && dynConfig.getAppIn().getVideo() != null
                && dynConfig.getAppIn().getVideo().getShortvideoballsecond() != 0
                && dynConfig.getAppIn().getVideo().getShortvideoballgiftnum() != 0) {
            //单圈时间
            singleCircleTime = dynConfig.getAppIn().getVideo().getShortvideoballsecond();
            //大奖圈数
            circleNum = dynConfig.getAppIn().getVideo().getShortvideoballgiftnum();
        }
        isSingleLimit = (boolean) TodaySpUtils.getBoolean(SP_SINGLE_CIRCLE_LIMIT, false);
        isBigLimit = (boolean) TodaySpUtils.getBoolean(SP_BIG_CIRCLE_LIMIT, false);
        progressBar = mFloatView.findViewById(R.id.progress_bar);
        ivBg = mFloatView.findViewById(R.id.iv_bg);
        avIcon = mFloatView.findViewById(R.id.av_icon);
        mTvProgress = mFloatView.findViewById(R.id.tv_circle_progress);
        mTvAnimReward = mFloatView.findViewById(R.id.tv_reward_anim);
        ivAnim1 = mFloatView.findViewById(R.id.lav_anim_1);
        // The tap checks a fast double click first, then the daily big-reward limit, then the
        // state. Only END starts a video, and only when a network is present.
        setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if(isBigLimit){
                    ToastUtils.toast("今日奖励已达上限");
                    return;
                }
                if (redState == RedState.END) {
                    if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                        ToastUtils.toast(R.string.hzwz_tips_no_network);
                        return;
                    }
                    watchVideo();
                } else if (redState == RedState.COUNTDOWN || redState == RedState.LIMIT) {
                    // In COUNTDOWN or LIMIT the tap only shows how many circles are required, for
                    // example "满5圈可领惊喜大奖" when circleNum is 5.
                    ToastUtils.toast(String.format("满%d圈可领惊喜大奖",circleNum));
                }
            }

        });
        initCircle();
    }

    private void watchVideo() {
        // Only onVideoClose acts. Closing the video always triggers the big-reward notice request,
        // whatever happened during playback.
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getBall_gift_video(), new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String type) {

            }

            @Override
            public void onFail(String errorMsg, String type) {

            }

            @Override
            public void onVideoClose() {
                mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUBALLVIDEOGIFT());
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {

            }
        });
    }

    /**
     * Builds a fresh circle timer. Any existing timer is destroyed first, so two timers never
     * drive the same progress bar.
     */
    private void initCircle() {
        // Without a usable config there is nothing to count, so the ball removes itself instead of
        // running.
        if (circleNum == 0 || singleCircleTime == 0) {
            remove();
            return;
        }
        mTvProgress.setVisibility(View.VISIBLE);
        if (mCircleControl != null) {
            mCircleControl.destroy();
        }
        // The long multiplication keeps large values from overflowing an int. For example, 30
        // seconds becomes 30000 ms.
        mCircleControl = new CircleControl(singleCircleTime * 1000L, progressBar, new CircleControl.OnCircleControlCallback() {
            @Override
            public void onStart(int cnt) {
                // cnt counts up from 1, so the label shows circles already finished. With
                // circleNum 5, cnt 1 gives "0/5" and cnt 7 gives "1/5".
                int anInt = (cnt - 1) % circleNum;
                Log.e("TAG", "mCircleControl onStart: " + anInt);
                mTvProgress.setText(anInt + "/" + circleNum);
            }

            @Override
            public void onFinish(int cnt) {
                // A remainder of 0 means a set has just been completed. It is shown as the full
                // count: with circleNum 5, cnt 5 displays "5/5", while cnt 7 displays "2/5".
                int anInt = cnt % circleNum;
                Log.e("TAG", "mCircleControl onFinish: " + anInt);
                if (anInt == 0) {
                    anInt = circleNum;
                }
                mTvProgress.setText(anInt + "/" + circleNum);
                // A timed reward is requested after every circle, including the last circle of a
                // set. The next circle is started from getNoticeInfo once that reply arrives.
                mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUBALLTIMEGIFT());
                if (anInt == circleNum) {
                    // The END transition is skipped once the daily big limit is hit or while END
                    // is already active, so the Lottie animation is not restarted.
                    if (!isBigLimit && redState!= RedState.END) {
                        redState = RedState.END;
                        playAnimation(redState);
                    }
                }
            }
        });
        mCircleControl.start();
    }

    /**
     * Reports whether onPause last paused the timer.
     */
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void layout(WindowManager.LayoutParams param) {

    }

    @Override
    public void onStart() {

    }

    /**
     * onPause and onResume forward to the timer only after initCircle has created it.
     */
    @Override
    public void onPause() {
        if (mCircleControl != null) {
            mCircleControl.pause();
            isPaused = true;
        }
    }

    @Override
    public void onResume() {
        if (mCircleControl != null) {
            mCircleControl.resume();
            isPaused = false;
        }
    }

    /**
     * Tears down the timer before detaching the window, so that no callbacks run against removed
     * views.
     */
    @Override
    public void onDestroy() {
        if (mCircleControl != null) {
            mCircleControl.destroy();
        }
        remove();
    }

    @Override
    public void onRequestError(String errorMsg) {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Hides the static icon for every state. Only END shows and plays the Lottie animation, so for
     * other states the icon stays hidden until a reset path makes it visible again.
     */
    private void playAnimation(RedState redState) {
        LogUtils.e("JChan", "redState " + redState);
        avIcon.setVisibility(View.GONE);
        switch (redState) {
            case END:
                ivAnim1.setVisibility(View.VISIBLE);
                ivAnim1.playAnimation();
                break;
            case LOADING:
            case COUNTDOWN:
            case GUIDE:
            default:
                break;
        }
    }

    /**
     * type is the reward point the request was made with. It separates the per-circle timed gift
     * from the video gift.
     */
    @Override
    public void getNoticeInfo(RewardNoticeBean body, String type) {
        // A limitFlag of 1 or a null body is treated as a limit. Otherwise the user's info is
        // refreshed before the reward is shown.
        if (body != null && body.getLimitFlag() != 1) {
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            if (ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUBALLTIMEGIFT().equals(type)) {
                // A timed reward shows a floating "+amount" bubble and starts the circle timer
                // again.
                showPaopao(body);
                //圈数继续
                mCircleControl.start();
            } else {
                showNoticeDialog(body);
            }
        } else {
            // On a timed-gift limit the limit flag is persisted but the circles keep running. In
            // END the timer is rebuilt from scratch with destroy followed by start.
            if(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUBALLTIMEGIFT().equals(type)){
                isSingleLimit = true;
                TodaySpUtils.putBoolean(SP_SINGLE_CIRCLE_LIMIT, true);
                if(RedState.COUNTDOWN == redState) {
                    mCircleControl.start();
                }else if(RedState.END == redState){
                    mCircleControl.destroy();
                    mCircleControl.start();
                }
            }else {
                // On a video-gift limit the ball goes back to COUNTDOWN with the static icon, and
                // further taps are blocked for the rest of the day by the click check.
                isBigLimit = true;
                TodaySpUtils.putBoolean(SP_BIG_CIRCLE_LIMIT, true);
                redState = RedState.COUNTDOWN;
                ivAnim1.cancelAnimation();
                ivAnim1.setVisibility(View.GONE);
                avIcon.setVisibility(View.VISIBLE);
                ToastUtils.toast("今日奖励已达上限");
            }
        }
    }

    @Override
    public void getNoticeInfoFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Shows the cash amount with 元 by default. currencyType 1 switches the text to the gold amount
     * with 金币.
     */
    private void showPaopao(RewardNoticeBean showRewardBean) {
        String rewardText = "";
        String rewardTextAmout = "";
        rewardTextAmout += showRewardBean.getRewardAmount() + "元";
        rewardText = rewardTextAmout;
        if (showRewardBean.getCurrencyType() == 1) {
            rewardText = showRewardBean.getRewardGold() + "金币";
        }
        showPaopao(rewardText);
    }

    /**
     * 显示奖励通知弹框
     *
     * @param body
     */
    private void showNoticeDialog(RewardNoticeBean body) {
        // A missing, finishing or destroyed activity cannot host a dialog, so the reward dialog is
        // dropped.
        if (mActivity == null || mActivity.get() == null
                || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            Log.e("悬浮球红包", "悬浮球弹框停止转动");
            return;
        }
        Log.e("悬浮球红包", "mActivity:" + mActivity.get() + " -- " + mActivity.get().isFinishing() + " --- " + mActivity.get().isDestroyed());
        // Marks the app as showing a reward notice. onDismiss sets it back to IDLE.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_NOTICE);
        RewardNoticeDialog rewardNoticeDialog = new RewardNoticeDialog(this.mActivity.get(), body, new RewardNoticeDialog.OnRewardNoticeDialogCallback() {
            @Override
            public void readyToShow() {

            }

            // Dismissing the dialog resets the ball from END to the countdown look. If the
            // timed-gift limit has been reached, the whole window is removed.
            @Override
            public void onDismiss() {
                redState = RedState.COUNTDOWN;
                ivAnim1.cancelAnimation();
                ivAnim1.setVisibility(View.GONE);
                avIcon.setVisibility(View.VISIBLE);
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if(isSingleLimit){
                    remove();
                }
            }

            @Override
            public void onReward(BonusResultBean body) {
                getRewardResult(body);
            }
        });
        // The dialog is queued rather than shown directly, so DialogQueueManager decides when it
        // appears next to other dialogs.
        DialogQueueManager.INSTANCE.addTask(mActivity.get(), rewardNoticeDialog);
    }

    /**
     * 红包效果
     */
    private void showPaopao(String amout) {
        // The label is made visible only for the duration of the float-up animation and hidden
        // again when it ends.
        mTvAnimReward.setVisibility(View.VISIBLE);
        mTvAnimReward.setText("+" + amout);
        //加载泡泡浮起动画
        Animation paopaoUpAnimation = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
        paopaoUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvAnimReward.setVisibility(View.INVISIBLE);
            }
        });
        mTvAnimReward.startAnimation(paopaoUpAnimation);
    }

    /**
     * Handles the dialog's reward result. A null result only restarts the timer. A non-null result
     * shows the displayed amount as a bubble, as showPaopao does, without restarting the timer.
     */
    private void getRewardResult(BonusResultBean bonusResultBean) {
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        if (bonusResultBean == null) {
            Log.e("悬浮球红包", "getRewardResult()-->" + bonusResultBean);
            mCircleControl.start();
            return;
        }
        if (bonusResultBean != null) {
            String rewardText = "";
            String rewardTextAmout = "";
            rewardTextAmout += bonusResultBean.getShowRewardAmount() + "元";
            rewardText = rewardTextAmout;
            // The comment marks 0 as cash, the default, and 1 as gold.
            if (bonusResultBean.getCurrencyType() == 1/*提现类型 ： 0 - 现金（默认） 1-金币*/) {
                String goldShowText = bonusResultBean.getShowRewardGold() + "金币";
                rewardText = goldShowText;
            }
            mTvAnimReward.setVisibility(View.VISIBLE);
            mTvAnimReward.setText("+" + rewardText);
            //加载泡泡浮起动画
            Animation paopaoUpAnimation = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
            paopaoUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvAnimReward.setVisibility(View.INVISIBLE);
                }
            });
            mTvAnimReward.startAnimation(paopaoUpAnimation);
        }
    }

    /**
     * Only the config fields are updated. circleNum is read live by the labels, callbacks and tap
     * toast, while a running CircleControl keeps the period it was built with.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof NewDynamicConfig) {
            NewDynamicConfig dynConfig = (NewDynamicConfig) event;
            if (dynConfig.getAppIn() != null
                    && dynConfig.getAppIn().getVideo() != null
                    && dynConfig.getAppIn().getVideo().getShortvideoballsecond() != 0
                    && dynConfig.getAppIn().getVideo().getShortvideoballgiftnum() != 0) {
                //单圈时间
                singleCircleTime = dynConfig.getAppIn().getVideo().getShortvideoballsecond();
                //大奖圈数
                circleNum = dynConfig.getAppIn().getVideo().getShortvideoballgiftnum();
            }
        }
    }

    /**
     * Visual and interaction states of the ball. The shown code assigns only COUNTDOWN and END,
     * and handles LOADING and GUIDE as no-ops in playAnimation.
     */
    public enum RedState {
        GUIDE,
        END,
        COUNTDOWN,
        LOADING,
        LIMIT
    }
}
