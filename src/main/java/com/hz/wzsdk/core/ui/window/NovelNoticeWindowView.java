/*
 * Runs a floating reading-reward window that loops a circular progress timer and counts finished
 * rounds up to a configured maximum. After the last round it switches to END and plays a Lottie
 * animation; a click in that state plays a rewarded video, then shows a reward notice dialog that
 * returns the window to COUNTDOWN. Each finished round asks the presenter for reward info, and the
 * answer arrives in getNoticeInfo. That answer either floats a "+amount" bubble and restarts the
 * circle, or enters LIMIT and starts a 5000 ms timer that hides the window. Lifecycle callbacks
 * pause and resume the circle and the close timer, and initView must set the interval and round
 * count before startCircle runs.
 */
package com.hz.wzsdk.core.ui.window;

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
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.guide.listener.AnimationListenerAdapter;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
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
 * <p>类型说明：看书悬浮窗
 */
public class NovelNoticeWindowView extends BaseWindow implements IRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * 当前状态
     */
    private RedState redState = RedState.COUNTDOWN;

    private RxTimerUtils mRxTimerUtils;
    //关闭的时间
    private RxTimerUtils mCloseTimerUtils;
    //最大圈数
    private static int mMaxTurn = 0;
    //动画时间
    private long mServerTime = 0L;
    /**
     * Injected presenter; its getRewardNoticeInfo request is answered through getNoticeInfo, which
     * drives the next state change.
     */
    @InjectPresenter
    private BdNewWindowPresenter mPresenter;
    //圆圈控制
    private CircleControl mCircleControl;
    /**
     * 环形进度条
     */
    protected CircleProgressBar progressBar;

    /**
     * Hidden when the window reaches END and shown again when the reward dialog is dismissed.
     */
    private ImageView mIvIcon;//空心红包icon
    /**
     * Played only on the transition to END; cancelled on dialog dismiss, on network connect and in
     * onStop.
     */
    private LottieAnimationView mLavAnim;//拆红包动画
    /**
     * Shows either the floating reward bubble text or the limit-reached text.
     */
    private TextView mTvAnimReward;//红包上方提示语
    private TextView mTvTitle;//"可领红包" 文本
    /**
     * Shows the starting interval as a time first, then "turn/max" once the circle reports
     * progress.
     */
    private TextView mTvNovelCountdown;//倒计时文本
    /**
     * 状态
     */
    public enum RedState {
        /**
         * 引导
         */
        GUIDE,
        /**
         * 结束
         */
        END,
        /**
         * 倒计时
         */
        COUNTDOWN,
        /**
         * 加载中
         */
        LOADING,
        /**
         * 上限
         */
        LIMIT
    }

    private boolean mIsProgressFull = false;//进度是否已满

    /**
     * Registering as a network observer is what makes onConnect and onDisconnect get called for
     * this window.
     */
    public NovelNoticeWindowView(Activity context) {
        super(context);
        NetworkUtils.addNetworkChangeObserver(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_window_novel;
    }

    @Override
    protected void initView() {
        progressBar = mFloatView.findViewById(R.id.cpb_novel_progress_bar);
        mIvIcon = mFloatView.findViewById(R.id.iv_novel_icon);
        mLavAnim = mFloatView.findViewById(R.id.lav_novel_anim);
        mTvAnimReward = mFloatView.findViewById(R.id.tv_novel_reward_anim);
        mTvTitle = mFloatView.findViewById(R.id.tv_novel_title);
        mTvNovelCountdown = mFloatView.findViewById(R.id.tv_novel_countdown);
        // The values are reset before the config is read, so a missing config level leaves them at
        // zero and the window is removed below.
        mIsProgressFull = false;
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        mMaxTurn = 0;
        mServerTime = 0L;
        // Each level of the dynamic config may be null, so every level is checked before the novel
        // values are read.
        if (dynamic!=null) {
            if (dynamic.getAppIn()!=null){
                if (dynamic.getAppIn().getNovel()!=null){
                    if (dynamic.getAppIn().getNovel().getNotifyRewardIntervalTime() > 0) {
                        mServerTime = dynamic.getAppIn().getNovel().getNotifyRewardIntervalTime();
                    }
                    if (dynamic.getAppIn().getNovel().getVideoRewardNum() > 0) {
                        mMaxTurn = dynamic.getAppIn().getNovel().getVideoRewardNum();
                    }
                }
            }
        }
        // Both values must be positive; mMaxTurn is the divisor in the circle callbacks, so a zero
        // would throw ArithmeticException there.
        if (mServerTime > 0 && mMaxTurn > 0) {
            Log.e("pgaipcnovel","maxturn-->"+mMaxTurn+" --- " +mServerTime);
            // Clicks do nothing unless the window is in END, the state reached after the last
            // round of a cycle.
            mFloatView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onClick(View v) {
                    // A fast repeated tap is ignored, which keeps one state from launching two
                    // videos.
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    if (redState == RedState.END) {
                        // With no network, a toast is shown and the window stays in END so the
                        // user can retry.
                        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                            ToastUtils.toast(R.string.hzwz_tips_no_network);
                            return;
                        }
                        watchVideo();
                    }
                }
            });
            // Any earlier control is destroyed first, so running initView again leaves only one
            // timer driving the progress bar.
            if (mCircleControl != null) {
                mCircleControl.destroy();
            }
            //显示初始分钟计数
            mTvNovelCountdown.setText(DateUtils.second2Time(mServerTime / 1000));
            startCircle();
        } else {
            // Without a positive interval and round count the window cannot run, so it is hidden
            // and detached.
            hide();
            remove();
        }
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

    /** 看视频 */
    public void watchVideo() {
        String location = ContentConfig.mBaseFinalBean.getHzAdLocation().getNovel_reading_video();
        // The reward notice dialog is opened from onVideoClose, so it appears when the video
        // closes whether or not play completed.
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", location, new QuickManager.OnQuicklistener() {

            @Override
            public void onSuccess(String trackId) {
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("xiaoming", "签到任务失败回调" + "  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {
                showRewardNoticeDialog();
            }

        });
    }

    //金币通知弹窗
    private void showRewardNoticeDialog() {
        String codeId = ContentConfig.mBaseFinalBean.getRewardpoints().getNOVELREADVIEDOREWARD();
        // The "#1" suffix is appended to the reward point code, the same form used for the
        // per-round request in startCircle.
        final String rewardpointId = codeId + "#1";
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), rewardpointId, 1, true, true, new DialogManager.OnRewardNoticeDialogCallback() {


            @Override
            public boolean onNoticeResult(RewardNoticeBean data) {
                // Returning true here lets the dialog handle the notice result itself.
                return true;
            }

            @Override
            public void onReward(BonusResultBean data) {

            }

            @Override
            public void onDialogDismiss() {
                //设置状态
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                // Dismissing the dialog restarts the cycle view: the Lottie animation stops and
                // the hollow icon and counter come back.
                redState = RedState.COUNTDOWN;
                mLavAnim.cancelAnimation();
                mLavAnim.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.VISIBLE);
                mTvNovelCountdown.setVisibility(View.VISIBLE);
            }
        });
    }

    public void startCircle() {
        // The control runs one circle of mServerTime milliseconds and reports the 1-based circle
        // index i to both callbacks.
        mCircleControl = new CircleControl(mServerTime, progressBar, new CircleControl.OnCircleControlCallback() {
            @Override
            public void onStart(int i) {
                // The count of rounds already done in the current cycle: with mMaxTurn 3, i=1
                // shows 0/3, i=3 shows 2/3 and i=4 wraps back to 0/3.
                int turn = (i - 1) % mMaxTurn;

                Log.e("TAG", "mCircleControl onStart: " + turn);
                //显示计数
                mTvNovelCountdown.setText(turn + "/" + mMaxTurn);
            }

            @Override
            public void onFinish(int i) {
                // The count done after this circle: with mMaxTurn 3, i=4 gives 1; i=3 gives 0,
                // which is mapped to 3 so the label reads 3/3.
                int turn = i % mMaxTurn;
                Log.e("TAG", "mCircleControl onFinish: " + turn);
                //最终显示最大计数
                if (turn == 0) {
                    turn = mMaxTurn;
                }
                mTvNovelCountdown.setText(turn + "/" + mMaxTurn);
                //动画结束请求奖励信息
                mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getNovelTimeReward() + "#1", 1);
                // The state check keeps the END transition and its animation from running again
                // while already in END.
                if (turn == mMaxTurn && redState != RedState.END) {
                    redState = RedState.END;
                    //隐藏空心红包bg,倒计时
                    mIvIcon.setVisibility(View.INVISIBLE);
                    mTvNovelCountdown.setVisibility(View.GONE);
                    //显示标题,lottieAnim
                    mTvTitle.setVisibility(View.VISIBLE);
                    mLavAnim.setVisibility(View.VISIBLE);
                    mLavAnim.playAnimation();
                }
            }
        });
        mCircleControl.start();
    }

    @Override
    public void onPause() {
        Log.e("pgaipcnovelwindow","onPause--->");
        // Pausing cancels the close timer, so a LIMIT window that is paused is not hidden until
        // onResume schedules the timer again.
        if(mRxTimerUtils != null){
            mRxTimerUtils.cancel();
        }
        if(mCloseTimerUtils != null){
            mCloseTimerUtils.cancel();
        }
        if(mCircleControl != null){
            mCircleControl.pause();
        }
    }

    @Override
    public void addEventResult(boolean arg) {

    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean data) {

    }

    @Override
    public void onResume() {
        // The close timer cancelled in onPause is scheduled again here, but only while the window
        // is in LIMIT.
        if(redState == RedState.LIMIT) {
            startTimerUtils();
        }
        if (mCircleControl != null) {
            mCircleControl.resume();
        }
    }

    private void startTimerUtils() {
        // The close timer is created lazily on first use and reused after that.
        if (mCloseTimerUtils == null) {
            mCloseTimerUtils = RxTimerUtils.get();
        }

        if (mCloseTimerUtils != null) {
            // The existing countdown is paused before a fresh 5000 ms timer is set; when it fires,
            // doNext hides the window.
            mCloseTimerUtils.pauseCountDown();
        }
        mCloseTimerUtils.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                hide();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroying the window detaches it from the window manager.
        remove();
    }

    @Override
    public void getNoticeInfo(RewardNoticeBean data, int type) {
        // A null answer is treated as the reward limit: the limit text shows, the close timer
        // starts and the circle is not restarted.
        if (data==null){
            redState = RedState.LIMIT;
            mTvAnimReward.setVisibility(View.VISIBLE);
            mTvAnimReward.setText("已达上限");
            startTimerUtils();
        }else {
            showPaopao(data);
            // A non-null answer always restarts the circle, even when showPaopao has just switched
            // to LIMIT because limitFlag is 1.
            mCircleControl.start();
        }
    }
    private void showPaopao(RewardNoticeBean data) {
        // A limitFlag of 1 means the reward cap is reached, so the same limit text and close timer
        // are used as for a null answer.
        if (data.getLimitFlag() == 1) {
            Log.e("pgaipcnovel","已达上限--->"+data.getLimitFlag());
            redState = RedState.LIMIT;
            mTvAnimReward.setVisibility(View.VISIBLE);
            mTvAnimReward.setText("已达上限");
            startTimerUtils();
        } else {
            String rewardAmount = data.getRewardAmount() + "元";
            // A currency type of 1 shows gold, for example rewardGold 100 becomes "+100金币"; any
            // other type shows the amount with 元.
            String rewardAmounts = data.getCurrencyType() == 1 ? data.getRewardGold() + "金币" : rewardAmount;
            String paopao = "+" + rewardAmounts;
            showPaopao(paopao);
        }
    }

    private void showPaopao(String text) {
        mTvAnimReward.setVisibility(View.VISIBLE);
        mTvAnimReward.setText(text);
        // The bubble animation hides the text again when it ends, so the view is free for the next
        // reward.
        Animation animation = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mTvAnimReward.setVisibility(View.INVISIBLE);
            }
        });
        mTvAnimReward.startAnimation(animation);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onConnect(boolean isWifi) {
        // Both onConnect and onStop stop the Lottie animation; a null check guards calls that come
        // before initView has found the view.
        if (mLavAnim != null) {
            mLavAnim.cancelAnimation();
        }
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onStop() {
        if (mLavAnim != null) {
            mLavAnim.cancelAnimation();
        }
    }

    @Override
    public void onStart() {

    }
}
