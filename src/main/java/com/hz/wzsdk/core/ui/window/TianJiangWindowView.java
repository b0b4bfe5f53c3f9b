/*
 * Shows a floating box that appears after a configured wait and then hides itself after a
 * 30-second countdown, repeating for the rest of the day. startTimer runs a one-second waiting
 * timer until mNowTime reaches mShowTime, then hands off to startCountDownTimer, which drives the
 * progress bar and text. Both timers share mNowTime, and each phase resets or cancels the other's
 * timer. Tapping the box opens a dialog whose open button plays a reward video and whose close
 * button restarts the wait. A per-day counter and a per-day limit flag, both read through
 * TodaySpUtils, lengthen or stop the wait.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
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
import com.hz.wzsdk.core.presenter.TianJiangPresenter;
import com.hz.wzsdk.core.ui.dialog.WzTianJiangDialog;
import com.hzappwz.wzsdkzip.R;

/**
 *  天降红包
 */
public class TianJiangWindowView extends BaseWindow implements IRedWindowView, NetworkChangeReceiver.NetStateChangeObserver {

    private RelativeLayout mRlFloatMain;
    private RxTimerUtils mRxTimerUtils;
    private RxTimerUtils mCountDOwnRxTimerUtils;
    private ProgressBar mProgressBar;
    /**
     * Static, so it is shared by every instance; it is reloaded from the dynamic config on each
     * startTimer call and compared against elapsed milliseconds in mNowTime.
     */
    private static long mShowTime = 0;
    private static long mDlayedTime = 0;
    private RedState redState = RedState.COUNTDOWN;
    private boolean isForceHide = false;
    /**
     * Elapsed milliseconds of whichever phase is running, wait or countdown; each tick adds 1000.
     */
    private long mNowTime = 0;
    /**
     * Visible countdown length in milliseconds, set back to 30000 whenever a countdown starts from
     * the waiting phase.
     */
    private long mHideTime = 30000;
    @InjectPresenter
    private TianJiangPresenter mPresenter;
    private boolean mIsAuthClose;
    protected LottieAnimationView mLavBgAnim;
    //今日
    public String mTodaySpTag;
    private TextView mTvCountDown;
    private Activity mActivity;
    private WzTianJiangDialog mTianJiangDialog;

    /**
     * tag makes the daily counter key unique per window, so two windows with different tags keep
     * separate expiry counts.
     */
    public TianJiangWindowView(Activity context,String tag) {
        super(context);
        // The network callbacks below are empty, so registering has no effect on the timers.
        NetworkUtils.addNetworkChangeObserver(this);
        mTodaySpTag = "tianjiang"+tag;
        mActivity = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_tianjiang;
    }

    @Override
    protected void initView() {
        mRlFloatMain = mFloatView.findViewById(R.id.rl_tianjiang_float_main);
        mProgressBar = mFloatView.findViewById(R.id.pb_tianjiang_home_progress);
        mLavBgAnim = mFloatView.findViewById(R.id.lav_tianjiang_float_redbg);
        mTvCountDown = mFloatView.findViewById(R.id.tv_tianjiang_title);
        mProgressBar.setProgress(0);
        // Runs only after the views are bound, because the tick callbacks write to mRlFloatMain,
        // mTvCountDown and mProgressBar.
        startTimer();
    }


    /**
     * A missing config at any level, or a show time of 0 or less, zeroes both values, which makes
     * startTimer skip the waiting timer.
     */
    private void initDynamicConfig() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getTianJiangBox() != null
                && dynamic.getAppIn().getTianJiangBox().getShowTime() > 0) {
            //距天降宝箱出现所需要的秒数
            mShowTime = dynamic.getAppIn().getTianJiangBox().getShowTime();
            //每次出现推迟的秒数
            mDlayedTime = dynamic.getAppIn().getTianJiangBox().getDelayedTime();
        } else {
            mShowTime = 0;
            mDlayedTime = 0;
        }
    }

    public void startTimer(){
        initDynamicConfig();
        // The day's limit flag is keyed by the reward-point tag and set once the reward notice
        // reports the limit is reached.
        boolean limit = TodaySpUtils.getBoolean(ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward(), false);
        if (mShowTime>0&&!limit) {
            Log.e("pgaipctianjiang","sptag-->"+mTodaySpTag);
            Log.e("pgaipctianjiang","mShowTime-->"+mShowTime);
            Log.e("pgaipctianjiang","mDlayedTime-->"+mDlayedTime);
            // A running countdown is stopped and mNowTime cleared so the new wait starts from
            // zero.
            if (mCountDOwnRxTimerUtils!=null){
                mCountDOwnRxTimerUtils.cancel();
                mNowTime = 0;
            }

            //处理次数
            int times = TodaySpUtils.getInt(mTodaySpTag,0);
            // Each countdown that expired unclaimed today adds one delay, e.g. show time 60000,
            // delay 10000 and 2 expiries give 80000.
            if (times>0) {
                mShowTime = mShowTime + times*mDlayedTime;
            }
            Log.e("pgaipctianjiang","mShowTime-->"+mShowTime+ "  -- "+times);
            if (mRxTimerUtils==null) {
                mRxTimerUtils = RxTimerUtils.get();
            }
            // Cancelling first keeps a single waiting interval alive even when startTimer is
            // called again from the dialog callbacks.
            mRxTimerUtils.cancel();
            mRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    mNowTime += 1000;
                    // The first tick that reaches the show time also starts the countdown, which
                    // cancels and discards this timer, so the handoff happens once.
                    if (mNowTime >= mShowTime) {
                        mRlFloatMain.setVisibility(View.VISIBLE);
                        startCountDownTimer();
                    } else {
                        mRlFloatMain.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }else {
            Log.e("pgaipctianjiang","mShowTime-->"+mShowTime+"  ---limit-- "+limit);
            // With the limit reached the box stays hidden and no timer restarts; with no show time
            // configured its visibility is left unchanged.
            if (limit) {
                mRlFloatMain.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 倒计时
     */
    final void startCountDownTimer() {
        // mRxTimerUtils is non-null only when coming from the waiting phase; when resuming after a
        // failed video it is already null, so mNowTime is kept and the countdown continues from
        // where it stopped.
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mHideTime = 30000;
            mNowTime = 0;
            mTvCountDown.setText(mHideTime / 1000+"秒后隐藏");
            mProgressBar.setProgress(100);
            mRxTimerUtils = null;
        }
        if (mCountDOwnRxTimerUtils==null) {
            mCountDOwnRxTimerUtils = RxTimerUtils.get();
        }
        mCountDOwnRxTimerUtils.cancel();
        mCountDOwnRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                mNowTime += 1000;
                if (mNowTime < mHideTime) {
                    mRlFloatMain.setVisibility(View.VISIBLE);
                    mTvCountDown.setText((mHideTime - mNowTime) / 1000+"秒后隐藏");
                    // At mNowTime 12000 of 30000 the bar shows 100 - 40 = 60 and the text reads 18
                    // seconds.
                    mProgressBar.setProgress((100 - (int) ((long) mNowTime * 100 / mHideTime)));
                } else {
                    mRlFloatMain.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    mTvCountDown.setText("0秒后隐藏");
                    // Expiry bumps today's counter before restarting the wait, so each unclaimed
                    // appearance pushes the next one back by one delay.
                    int times = TodaySpUtils.getInt(mTodaySpTag,0);
                    TodaySpUtils.putInt(mTodaySpTag,times+1);
                    startTimer();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initData() {
        setOnClickListener(v -> {
            // The countdown is frozen while the dialog is open, and today's expiry counter is
            // cleared so the next wait has no added delay.
            if (mCountDOwnRxTimerUtils != null) {
                mCountDOwnRxTimerUtils.cancel();
            }
            TodaySpUtils.putInt(mTodaySpTag,0);
            mTianJiangDialog = new WzTianJiangDialog(mActivity, new WzTianJiangDialog.OnCountDownListener() {
                @Override
                public void onOpenClick() {
                    watchVideo();
                }

                @Override
                public void onCloseClick() {
                    // Closing restarts the wait from the base show time, since the counter was
                    // just cleared.
                    startTimer();
                }
            });
            mTianJiangDialog.show();
        });
    }

    public void watchVideo() {
        String beauty = ContentConfig.mBaseFinalBean.getHzAdLocation().getTianjiang_video();
        // The reward video uses the ad location from the base config; only failure and video close
        // are acted on.
        QuickManager.INSTANCE.start(mActivity, 2, "OPERATE_WATCH_VIDEO", beauty,
                new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String modOpt) {

                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        // On failure the visible countdown resumes instead of restarting the wait.
                        startCountDownTimer();
                        LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo info) {
                    }

                    @Override
                    public void onVideoClose() {
                        showRewardNoticeDialog();
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }
                });
    }

    private void showRewardNoticeDialog() {
        // The notice type is the reward-point tag with "#1" appended, the same tag used as the
        // daily limit key.
        String type = ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward()+"#1";
        DialogApi.getInstance().showRewardNoticeDialog(mActivity, type, 1, true, true,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {
                    }

                    @Override
                    public boolean onNoticeResult(RewardNoticeBean bonusResultBean) {
                        // A null notice or a limit flag of 1 sets the day's limit flag, so the
                        // startTimer call that follows hides the box instead of starting another
                        // wait.
                        if (bonusResultBean==null||bonusResultBean.getLimitFlag()==1){
                            ToastUtils.toast("奖励点上限");
                            TodaySpUtils.putBoolean(ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward(),true);
                        }
                        startTimer();

                        return true;
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Dismissing the notice returns the app event status to IDLE.
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        Log.e("pgaipcbqgamewindow", "onPause--->暂停");
        // Both timers are cancelled and dropped, so the next startTimer or startCountDownTimer
        // call obtains fresh ones.
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }
        if (mCountDOwnRxTimerUtils != null) {
            mCountDOwnRxTimerUtils.cancel();
            mCountDOwnRxTimerUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public boolean needLifeCycle() {
        return false;
    }

    @Override
    public void onConnect(boolean state) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onError(String onError) {

    }

    @Override
    public void onRequestError(String s) {

    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean bean) {

    }

    @Override
    public void addEventResult(boolean result) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean rewardNoticeBean, int taskId) {
        // A null notice marks the state as LIMIT; a non-null notice leaves it unchanged.
        if (rewardNoticeBean == null) {
            redState = RedState.LIMIT;
            return;
        }
    }

    public enum RedState {
        GUIDE, END, COUNTDOWN, LOADING, LIMIT
    }
}
