/*
 * Shows a floating red-packet window that counts down, fetches a reward when the countdown ends,
 * and after enough rounds offers a bigger reward behind a rewarded video. A 100 ms interval timer
 * adds to mNowTime and drives the visuals while redState is COUNTDOWN; at zero it switches to
 * LOADING and asks the presenter for reward info. The presenter answers through getNoticeInfo: a
 * normal reward plays a floating text animation whose end resets the countdown and counts a round,
 * while a null or limited answer sets LIMIT, which stops the interval. Once mNowTurn reaches
 * mMaxTurn the big packet appears, and a tap plays a video and then opens a reward dialog whose
 * dismissal resets the rounds. onPause cancels both timers and onResume restarts whichever one the
 * current state calls for.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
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
import com.hzappwz.wzsdkzip.R;

public class BqGameNoticeWindowView extends BaseWindow implements IRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {
    /**
     * Countdown length in milliseconds. It is static, so it is shared by every instance, and
     * initView overwrites it each time.
     */
    private static long mReadTime;//领取时间
    private TextView mTvTitle;
    protected LottieAnimationView mLavBgAnim;
    protected LottieAnimationView mLavOpenAnim;
    protected LottieAnimationView mLavBigReward;
    private ImageView mIvRedBg;
    private ProgressBar mProgressBar;
    private TextView mTvAnimReward;
    private RedState redState = RedState.COUNTDOWN;
    /**
     * Milliseconds since the current countdown began. It keeps growing during LOADING and is set
     * back to 0 only when the reward text animation ends.
     */
    private long mNowTime = 0;//计算倒计时
    private int mMaxTurn = 2;//触发轮数，0 表示不触发
    /**
     * Raised by one at the end of each reward text animation and reset to 0 when the big-reward
     * dialog is dismissed.
     */
    private int mNowTurn = 0;//当前轮数

    @InjectPresenter
    private BdNewWindowPresenter mPresenter;

    public BqGameNoticeWindowView(Activity activity) {
        super(activity);
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_bqgame;
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    protected void initView() {
        mLavOpenAnim = mFloatView.findViewById(R.id.lav_bqgame_animopen);
        mTvAnimReward = mFloatView.findViewById(R.id.tv_bdnew_reward_anim);
        mLavBigReward = mFloatView.findViewById(R.id.lav_bqgame_bigreward);
        mLavBigReward.setVisibility(View.INVISIBLE);//加个大红包，默认以小红包进行触发
        mProgressBar = mFloatView.findViewById(R.id.pb_bqgame_home_progress);
        mTvTitle = mFloatView.findViewById(R.id.tv_bqgame_title);
        mLavBgAnim = mFloatView.findViewById(R.id.lav_bqgame_animbg);
        mIvRedBg = mFloatView.findViewById(R.id.iv_bqgame_float_redbg);
        mLavBgAnim.playAnimation();
        mProgressBar.setProgress(0);
        // Takes the interval from the dynamic config only when the whole chain is non-null and the
        // value is positive. A missing config or a value of 0 falls back to 10000 ms.
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null
                && dynamic.getAppIn().getBqgame() != null
                && dynamic.getAppIn().getBqgame().getNotifyRewardIntervalTime() > 0) {
            mReadTime = dynamic.getAppIn().getBqgame().getNotifyRewardIntervalTime();
        } else {
            mReadTime = 10000;
        }
        startTimer();
    }

    private RxTimerUtils mRxTimerUtils;

    /**
     * Reuses the existing timer object if there is one. Each tick is 100 ms, so mNowTime goes up
     * by 100 per doNext call.
     */
    public void startTimer() {
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        mRxTimerUtils.interval(100, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                mNowTime += 100;
                // Integer division truncates the remaining time. With mReadTime 10000, the first
                // tick gives 9900/1000 = 9, so the title reads 9 at once. At mNowTime 9100 the
                // value is 900/1000 = 0, which starts the reward request.
                long mNowReadTime = (mReadTime - mNowTime) / 1000;
                // LIMIT is checked before the COUNTDOWN test so that the interval is cancelled
                // rather than left ticking and returning early.
                if (redState == RedState.LIMIT) {
                    Log.e("pgaipcbqgamewindow", "数据异常或已达上限，停止");
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                    return;
                }
                if (redState != RedState.COUNTDOWN) {
                    return;
                }
                if (mNowReadTime <= 0) {
                    mIvRedBg.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.GONE);
                    mLavOpenAnim.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(100);
                    mLavOpenAnim.playAnimation();
                    // Moving to LOADING before the request makes later ticks return at the
                    // COUNTDOWN check. Without it, every tick would send another request.
                    redState = RedState.LOADING;
                    //请求奖励
                    mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getBqGameReward() + "#1", 1);
                    return;
                }
                mTvTitle.setText((int) mNowReadTime + "秒奖励");
                mLavOpenAnim.setVisibility(View.GONE);
                mIvRedBg.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                //显示大红包——轮数触发控制
                if (mMaxTurn > 0 && mNowTurn >= mMaxTurn) {
                    mLavBigReward.setVisibility(View.VISIBLE);
                } else {
                    mLavBigReward.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        // Taps do nothing unless the big packet is available under the same round test used in the
        // timer. Fast repeated taps are ignored.
        setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            //大红包可领取——轮数触发控制
            if (mMaxTurn > 0 && mNowTurn >= mMaxTurn) {
                watchVideo();
            }
        });
    }

    /**
     * 观看视频操作
     */
    public void watchVideo() {
        // The video's ad location comes from the global config. Closing the video is the only
        // callback here that leads on to the reward dialog.
        String idCode = ContentConfig.mBaseFinalBean.getHzAdLocation().getBq_big_reward_video();
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", idCode, new QuickManager.OnQuicklistener() {
            @Override
            public void onVideoClose() {
                showRewardNoticeDialog();
            }

            @Override
            public void onSuccess(String mMsg) {

            }

            @Override
            public void onFail(String potintId, String mMsg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + potintId + "   msg:" + mMsg);
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {

            }
        });
    }

    /**
     * 领取奖励框
     */
    private void showRewardNoticeDialog() {
        //dialog显示
        String taskPiontId = ContentConfig.mBaseFinalBean.getRewardpoints().getBqGameBigReward() + "#1";//大红包
        // The big-reward point id gets the same "#1" suffix as the small reward. onNoticeResult
        // returning true lets the dialog continue with the notice it loaded.
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), taskPiontId, 1, true, true, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean mInfoBean) {
                return true;
            }

            @Override
            public void onReward(BonusResultBean mResultBean) {

            }

            @Override
            public void onDialogDismiss() {
                //恢复默认值
                mNowTurn = 0;
                //设置为IDLE
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                mLavBigReward.setVisibility(View.INVISIBLE);
            }
        });
    }

    //可用于当应用被切入后台时
    @Override
    public void onPause() {
        Log.e("pgaipcbqgamewindow", "onPause--->暂停");
        // Both timers are set to null so that onResume builds fresh ones. mNowTime is kept, so the
        // countdown resumes where it stopped.
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }
        if (mCloseRxTimerUtils != null) {
            mCloseRxTimerUtils.cancel();
            mCloseRxTimerUtils = null;
        }
    }

    //可用于当应用被切入前台时
    @Override
    public void onResume() {
        Log.e("pgaipcbqgamewindow", "onResume--->开始计时");
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        // In LIMIT the countdown is not restarted; only the 5-second close timer is scheduled.
        if (redState == RedState.LIMIT) {
            //当达到已达上限时，说明客户端要开始销毁
            startTimerUtils();
        } else {
            startTimer();
        }
    }

    /**
     * 销毁
     */
    private RxTimerUtils mCloseRxTimerUtils;

    /**
     * One-shot timer that hides the window 5 seconds after the limit is reached. It is called from
     * the limit branch of showPaopao and from onResume.
     */
    private void startTimerUtils() {
        if (mCloseRxTimerUtils == null) {
            mCloseRxTimerUtils = RxTimerUtils.get();
        }
        if (mCloseRxTimerUtils != null) {
            mCloseRxTimerUtils.pauseCountDown();
        }
        mCloseRxTimerUtils.timer(5 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                //当达到已达上限时，说明客户端要开始销毁
                hide();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 彻底销毁
     */
    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    public void addEventResult(boolean addResult) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean mInfoBean, int taskId) {
        // A null answer sets LIMIT, and the next interval tick cancels the timer.
        if (mInfoBean == null) {
            redState = RedState.LIMIT;
            return;
        }
        showPaopao(mInfoBean);
    }

    private void showPaopao(RewardNoticeBean mInfoBean) {
        // A limitFlag other than 1 means a reward was granted. currencyType 1 shows the gold
        // amount; any other value shows the cash amount in yuan.
        if (mInfoBean != null && mInfoBean.getLimitFlag() != 1) {
            String rewardText = mInfoBean.getRewardAmount() + "元";
            if (mInfoBean.getCurrencyType() == 1) {
                rewardText = mInfoBean.getRewardGold() + "金币";
            }
            Log.e("pgaipcbqgame", "已达上限--->" + rewardText);
            showPaopao("+" + rewardText);
        } else {
            //抛出上限
            Log.e("pgaipcbqgame", "已达上限--->" + mInfoBean);
            // Shows the limit text and schedules the window to hide. No round is counted and the
            // countdown is not reset.
            redState = RedState.LIMIT;
            mTvAnimReward.setVisibility(View.VISIBLE);
            mTvAnimReward.setText("已达上限");
            startTimerUtils();
        }
    }

    /**
     * Plays the floating reward text over the open animation. Its end is what moves the window
     * from LOADING back to COUNTDOWN, with mNowTime at 0 and one more round counted.
     */
    private void showPaopao(String mMsg) {
        mTvAnimReward.setVisibility(View.VISIBLE);
        mTvAnimReward.setText(mMsg);
        Animation animation = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mLavOpenAnim != null) {
                    mLavOpenAnim.setVisibility(View.VISIBLE);
                    mIvRedBg.setVisibility(View.GONE);
                    mLavOpenAnim.playAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvAnimReward.setVisibility(View.INVISIBLE);
                if (mLavOpenAnim != null) {
                    mLavOpenAnim.cancelAnimation();
                    mLavOpenAnim.setVisibility(View.GONE);
                }
                //文案：展示、红包
                mIvRedBg.setVisibility(View.VISIBLE);
                mNowTime = 0;
                redState = RedState.COUNTDOWN;
                mNowTurn++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTvAnimReward.startAnimation(animation);
    }

    @Override
    public void onConnect(boolean isFirst) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onError(String mError) {

    }

    @Override
    public void onRequestError(String mError) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Only COUNTDOWN, LOADING and LIMIT are set or checked in this class.
     */
    public enum RedState {
        GUIDE,
        END,
        COUNTDOWN,
        LOADING,
        LIMIT;
    }

    @Override
    public boolean needLifeCycle() {
        return false;
    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean mInfo) {

    }
}
