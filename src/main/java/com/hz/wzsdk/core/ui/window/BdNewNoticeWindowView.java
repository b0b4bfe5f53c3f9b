/*
 * Runs a floating reading-reward window. A countdown of the configured news reward interval drives
 * a circular progress ring and a time label. When the time runs out, the window turns into a "领取"
 * (claim) button; tapping it plays a reward video and then shows a reward dialog. A per-day
 * boolean in `SPUtils` records whether rewards are still available today, and a static flag
 * remembers that the countdown already finished, so a newly created window opens straight in the
 * claim state. The ring's end asks `BdNewWindowPresenter` for reward info, and the result comes
 * back through `getNoticeInfo()` as a floating "+amount" bubble.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;
import com.hz.wzsdk.core.iview.window.IRedWindowView;
import com.hz.wzsdk.core.presenter.BdNewWindowPresenter;
import com.hz.wzsdk.core.ui.window.red.CircleControl;
import com.hzappwz.wzsdkzip.R;

/**
 * @ClassName BdNewNoticeWindowView
 * @Description 浮窗，阅读悬赏
 */
public class BdNewNoticeWindowView extends BaseWindow implements IRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * Activity kept for launching the reward video and the reward dialog.
     */
    private Activity activity;
    private CircleControl mCircleControl;//定时
    private TextView tv_bdnew_countdown;
    /**
     * Countdown length in milliseconds, refreshed from the dynamic config on every `update()`.
     */
    private long mReadTime = 0;
    private RelativeLayout mRlFloatHeader;
    private RelativeLayout mLlRedTip;
    private RoundImageView ivBg;
    private TextView mTvRedTip;
    private FrameLayout frame_red;
    /**
     * Preference key with today's date appended, so each day starts with no stored value; the date
     * is taken once, when the class is initialized.
     */
    public static String NEWS_BDNEW_INFO_RED = "NEWS_BDNEW_INFO_RED" + DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    /**
     * No stored value counts as true, so a new day allows rewards until
     * `setNewsInfoRedToday(false)` runs.
     */
    public boolean getNewsInfoRedToday() {
        return SPUtils.getBoolean(NEWS_BDNEW_INFO_RED, true);
    }

    public void setNewsInfoRedToday(boolean newsInfoRedToday) {
        SPUtils.putBoolean(NEWS_BDNEW_INFO_RED, newsInfoRedToday);
    }

    /**
     * 红包状态
     */
    public enum RedState {
        GUIDE,
        END,
        COUNTDOWN,
        LOADING,
        LIMIT;
    }

    /**
     * Only `getNoticeInfo()` changes it, setting `LIMIT` when no reward info comes back.
     */
    private RedState redState = RedState.COUNTDOWN;

    @InjectPresenter
    private BdNewWindowPresenter mPresenter;
    private RxTimerUtils timerUtils;
    protected LottieAnimationView ivAnim1;
    protected ImageView avIcon;
    protected CircleProgressBar progressBar;
    private TextView mTvAnimReward;
    private boolean isClickRed = false;
    private boolean isGetRed = false;
    private LottieAnimationView lav_get_tips;

    /**
     * Static, so the finished-countdown state lasts across window instances until the reward
     * dialog is dismissed.
     */
    private static boolean isBigRedGet = false;

    public BdNewNoticeWindowView(Activity activity) {
        super(activity);
        this.activity=activity;

        // Registers for network changes; `onConnect` then stops the ring and the reward animation.
        NetworkUtils.addNetworkChangeObserver(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_window_bdnew;
    }

    @Override
    protected void initView() {
        progressBar = mFloatView.findViewById(R.id.cpb_bdnew_progress_bar);
        ivBg = mFloatView.findViewById(R.id.iv_bdnew_bg);
        avIcon = mFloatView.findViewById(R.id.av_bdnew_icon);
        mTvAnimReward = mFloatView.findViewById(R.id.tv_bdnew_reward_anim);
        mRlFloatHeader = mFloatView.findViewById(R.id.rl_bdnew_float_header);
        frame_red = mFloatView.findViewById(R.id.frame_red);
        mTvRedTip = mFloatView.findViewById(R.id.tv_bdnew_red_tip);
        mLlRedTip = mFloatView.findViewById(R.id.ll_bdnew_red_tip);
        tv_bdnew_countdown = mFloatView.findViewById(R.id.tv_bdnew_countdown);
        ivAnim1 = mFloatView.findViewById(R.id.lav_bdnew_anim_1);
        lav_get_tips = mFloatView.findViewById(R.id.lav_get_tips);

        // Shared timer helper that drives the text countdown started in `update()`.
        timerUtils = RxTimerUtils.get();

        // A ring left over from an earlier `initView()` is destroyed before the state is rebuilt.
        if (mCircleControl != null) {
            mCircleControl.destroy();
        }
        // With rewards left today, the window shows either the claim state or the full interval as
        // its first label; with none left, it is hidden and removed.
        if (getNewsInfoRedToday()) {
            if(isBigRedGet){
                tv_bdnew_countdown.setText("领取");
                isClickRed = true;
                lav_get_tips.setVisibility(View.VISIBLE);
                lav_get_tips.playAnimation();
            }else{
                // `getTime()` is in milliseconds, so an interval of 90000 becomes
                // `second2Time(90)` for the label.
                tv_bdnew_countdown.setText(DateUtils.second2Time(getTime()/1000));
                isClickRed = false;
                lav_get_tips.setVisibility(View.GONE);
                lav_get_tips.cancelAnimation();
            }
        } else {
            lav_get_tips.setVisibility(View.GONE);
            //今日新闻阅读奖励次数已达上限
            hide();
            remove();
        }

        // Taps only start the video when `isClickRed` is true, meaning the countdown has finished.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (isClickRed) {
                    watchVideoFd();
                }

            }
        });
    }

    /**
     * Returns the notify-reward interval from the dynamic news config, or 0 when any level is null
     * or the value isn't positive; 0 makes `update()` close the window.
     */
    private long getTime() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getNews() != null) {
            if (dynamic.getAppIn().getNews().getNotifyRewardIntervalTime() > 0) {
                return dynamic.getAppIn().getNews().getNotifyRewardIntervalTime() ;
            }
        }
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public boolean needLifeCycle() {
        return false;
    }

    /**
     * Public entry point: if the views or timer were never bound, it binds them through
     * `initView()` first, then starts `update()`.
     */
    public void countDown() {
        if (timerUtils == null || progressBar == null) {
            Log.e("BdNewNoticeWindowView", "countDown: view is not init");
            initView();
        }
        update();
    }


    private void update() {
        mReadTime = getTime();
        // This branch means the countdown already finished in an earlier window: it shows the
        // claim state again and restarts only the ring, with no text countdown.
        if(isBigRedGet){//已经到时间，玩家选择不看，再次进来
            if (getNewsInfoRedToday()) {//当天有阅读次数
                tv_bdnew_countdown.setText("领取");
                isClickRed = true;
                lav_get_tips.setVisibility(View.VISIBLE);
                lav_get_tips.playAnimation();
            } else {
                //相当于激励结束
                lav_get_tips.setVisibility(View.GONE);
                hide();
                remove();
            }
            // A positive interval restarts the ring; a zero interval hides and removes the window.
            if (mReadTime > 0) {
                mCircleControl = new CircleControl(mReadTime, progressBar, new CircleControl.OnCircleControlCallback() {
                    @Override
                    public void onStart(int type) {

                    }

                    @Override
                    public void onFinish(int type) {//最终的时间
                        // When the ring finishes, the presenter is asked for reward info under the
                        // news-time reward key plus "#1"; the answer comes back through
                        // `getNoticeInfo()`.
                        mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getNewsTimeReward() + "#1", type);
                    }
                });
                mCircleControl.start();
            } else {
                hide();
                remove();
            }
        }else {
            // First run: the ring and the text countdown both start from the same `mReadTime`, so
            // they end together.
            if (mReadTime > 0) {
                mCircleControl = new CircleControl(mReadTime, progressBar, new CircleControl.OnCircleControlCallback() {
                    @Override
                    public void onStart(int type) {

                    }

                    @Override
                    public void onFinish(int type) {//最终的时间
                        mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getNewsTimeReward() + "#1", type);
                    }
                });
                mCircleControl.start();

                // `doNext` receives the remaining milliseconds, which are converted to seconds for
                // the label.
                timerUtils.countdown(mReadTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long number) {
                        tv_bdnew_countdown.setText(DateUtils.second2Time(number / 1000));
                    }

                    @Override
                    public void onComplete() {
                        // At zero, the window switches to claim mode and sets the static flag, but
                        // only if today's rewards aren't used up; otherwise it closes.
                        if (getNewsInfoRedToday()) {
                            tv_bdnew_countdown.setText("领取");
                            isClickRed = true;
                            isBigRedGet = true;
                            lav_get_tips.setVisibility(View.VISIBLE);
                            lav_get_tips.playAnimation();
                        } else {
                            lav_get_tips.setVisibility(View.GONE);
                            hide();
                            remove();
                        }
                    }
                });
            } else {
                hide();
                remove();
            }
        }
    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean redFloatWindowBean) {

    }

    @Override
    public void onStart() {

    }

    private void watchVideoFd() {
        // Starts a rewarded video for the news-read ad location through `QuickManager`; the reward
        // flow runs only after the video closes.
        QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_read_video(),
                new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String code) {

                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                    }

                    // After the video, the reward dialog is requested with the news-read video
                    // reward key plus "#1".
                    @Override
                    public void onVideoClose() {
                        DialogApi.getInstance().showRewardNoticeDialog(activity, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSREADVIDEOREWARD() + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
                            @Override
                            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                                // Returning true lets the dialog go on; a null bean or `limitFlag`
                                // 1 marks today as used up, so later windows close at once.
                                if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                                    return true;
                                } else {
                                    ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                                    setNewsInfoRedToday( false);
                                    hide();
                                    remove();
                                }
                                return false;
                            }

                            @Override
                            public void onDialogDismiss() {//关闭弹框
                                // Closing the dialog clears both claim flags, so the next window
                                // counts down from the start again.
                                isBigRedGet = false;
                                isClickRed = false;
                                lav_get_tips.setVisibility(View.GONE);
                                hide();
                                remove();
                            }

                            @Override
                            public void onReward(BonusResultBean bonusResultBean) {
                            }
                        });


                    }

                    @Override
                    public void onFail(String modOpt, String scene) {
                        LogUtils.d("dev", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + scene);
                    }
                });
    }

    @Override
    public void onRequestError(String errMsg) {

    }

    @Override
    public void onPause() {
        // The ring pauses and resumes with the host, while the text countdown in `timerUtils` is
        // not touched here.
        if (mCircleControl != null) {
            mCircleControl.pause();
        }
    }

    @Override
    public void onResume() {
        if (mCircleControl != null) {
            mCircleControl.resume();
        }
    }

    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    public void addEventResult(boolean status) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean bean, int point) {
        // A null bean means the reward count is used up, so no bubble is shown.
        if (bean == null) {
            //奖励次数已用完
            redState = RedState.LIMIT;
            return;
        }
        showPaopao(bean);
    }

    private void showPaopao(RewardNoticeBean bean) {
        // The label defaults to the cash amount with "元"; currency type 1 switches it to gold, for
        // example 50 gives "+50金币".
        String reward = bean.getRewardAmount() + "元";
        if (bean.getCurrencyType() == 1) {
            reward = bean.getRewardGold() + "金币";
        }
        showPaopao(reward);
    }

    private void showPaopao(String money) {
        mTvAnimReward.setVisibility(View.VISIBLE);
        mTvAnimReward.setText("+" + money);
        // `mActivity` comes from `BaseWindow` and supplies the context for loading the bubble
        // animation.
        Animation anim = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (ivAnim1 != null) {
                    //开启奖励动画
                    ivAnim1.setVisibility(View.VISIBLE);
                    avIcon.setVisibility(View.GONE);
                    ivAnim1.playAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvAnimReward.setVisibility(View.INVISIBLE);
                // When the bubble ends, the icon comes back in place of the animation and the ring
                // is destroyed, so it doesn't run again.
                if (mCircleControl != null) {
                    //关闭奖励动画
                    ivAnim1.setVisibility(View.GONE);
                    avIcon.setVisibility(View.VISIBLE);
                    mCircleControl.destroy();
                }
                if (ivAnim1 != null) {
                    //关闭奖励动画
                    ivAnim1.cancelAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTvAnimReward.startAnimation(anim);
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onConnect(boolean connected) {
        // Any connectivity change stops the ring and the reward animation, and `countDown()` has
        // to be called to start them again.
        if (mCircleControl != null) {
            mCircleControl.destroy();
        }
        if(ivAnim1!=null){
            ivAnim1.cancelAnimation();
        }
    }

    @Override
    public void onDisconnect() {

    }


    @Override
    public void onStop() {
        // Stopping destroys the ring instead of pausing it, so `onResume` can't continue it later.
        if (mCircleControl != null) {
            mCircleControl.destroy();
        }
        if(ivAnim1!=null){
            ivAnim1.cancelAnimation();
        }
    }

}
