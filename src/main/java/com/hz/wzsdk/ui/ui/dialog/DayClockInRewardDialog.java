/*
 * Shows a centered, non-cancelable reward dialog whose title, tips and button text depend on the
 * status passed in, and which displays a random gold figure. A cooldown decides whether the
 * sign-in button is shown or replaced by a seconds countdown. The cooldown is the configured video
 * interval measured from a time stored in SPUtils under "loop_watch_reward_time_" plus taskType,
 * and the click handler checks it again. When it has expired, a click starts a rewarded video
 * through QuickManager. When that video closes, the callback receives position, ecpm, signType and
 * the ad platform read from QuickManager. Dismissing cancels the countdown timer.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.Random;

public class DayClockInRewardDialog extends AdDialog {
    private ImageView mIvClose;
    private TextView mTvTitle;
    private TextView mTvTips;
    private RelativeLayout mRlSignIn;
    private TextView mTvSignIn;
    private MultipleTextView mTvGold;
    private ClockInDialogCallback dialogCallback;
    private int position;
    /**
     * Used both as the suffix of the SPUtils key and as the task argument to QuickManager.start,
     * so changing it changes which stored timestamp gates the video.
     */
    private String taskType = "hour_clock";
    /**
     * Chooses the texts and signType in initView: status 2 gives signType 2, status 3 gives 1,
     * status 0 gives 3, and any other status keeps the layout texts and leaves signType at 0.
     */
    private int status;
    private int signType;
    private Activity activity;
    /**
     * Read once when the dialog object is built and compared against differences of
     * System.currentTimeMillis(), so it is in milliseconds.
     */
    private long intervalTime = ConfigManager.getInstance().getStaticConfig().getVideoIntervalTime();
    private RxTimerUtils videoTimer;
    private TextView mTvWatchCount;
    private TextView mTvWatchTips;

    public DayClockInRewardDialog(Activity context, int status, int position) {
        super(context);
        this.activity = context;
        this.status = status;
        this.position = position;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.95f);
        videoTimer = RxTimerUtils.get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_day_clock_in;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected void initView() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mRlSignIn = (RelativeLayout) findViewById(R.id.rl_sign_in);
        mTvSignIn = (TextView) findViewById(R.id.tv_sign_in);
        mTvWatchTips = (TextView) findViewById(R.id.tv_watch_tips);
        mTvWatchCount = (TextView) findViewById(R.id.tv_watch_count);
        mTvGold = (MultipleTextView) findViewById(R.id.tv_gold);
        // nextInt(10889) yields 0 to 10888, so the shown score lies between 8000 and 18888; it is
        // only displayed and is not passed to the callback.
        int score = new Random().nextInt(10889) + 8000;
        mTvGold.setContentText("+" + score);
        switch (status) {
            case 2:
                mTvTitle.setText("整点领金币");
                mTvTips.setText("整点签到获取奖励");
                mTvSignIn.setText("立即领取");
                signType = 2;
                break;
            case 3:
                mTvTitle.setText("提前签到");
                mTvTips.setText("提前签到获取奖励");
                mTvSignIn.setText("立即签到");
                signType = 1;
                break;
            case 0:
                mTvTitle.setText("补签");
                mTvTips.setText("立即补签获取奖励");
                mTvSignIn.setText("立即补签");
                signType = 3;
                break;
            default:
                break;
        }
        // Must run after the findViewById calls above, because it toggles the visibility of the
        // watch-count, sign-in and tips views.
        initVideoPlayView();
    }

    @Override
    protected void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRlSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // remain is interval minus the time elapsed since the stored timestamp; with no
                // stored value the default 0 makes elapsed huge and remain negative. Example: an
                // interval of 30000 with a stored time 10 s ago gives remain 20000, so a toast is
                // shown instead of a video.
                long remain = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0));
                Log.d("DayClock", "-----leftTime-----" + remain);
                if (remain > 0) {
                    ToastUtils.toast("视频准备中，请稍后再试");//视频准备中
                } else {
                    watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getDay_sign_video_ad());
                }
            }
        });
    }

    public void watchVideo(String zijieId) {
        // Only onFail (log) and onVideoClose do anything; success, shown and complete events are
        // ignored.
        QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO", zijieId, taskType, new QuickManager.OnQuicklistener() {

            @Override
            public void onFail(String tag, String message) {
                Log.e("TAG", "onFail: " + message);
            }

            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onRewardVideoShown(HZAdInfo bean) {
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {

                // ecpm and platform are read from QuickManager's singleton fields at close time,
                // so they reflect whatever QuickManager holds when the video is closed.
                String ecpm = QuickManager.INSTANCE.ecpm;
                String adPlatform = QuickManager.INSTANCE.adp;
                Log.e("TAG", "ecpm: " + ecpm + "==adp:" + adPlatform + "==adType:" + QuickManager.INSTANCE.adType);
                if (dialogCallback != null) {
                    dialogCallback.onVideoClose(position,ecpm, signType,adPlatform);
                }

            }

        });
    }

    private void initVideoPlayView() {
        long leftTime = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0));
        Log.d("DayClock", "-----leftTime-----" + leftTime);
        if (leftTime > 0) {//不能看
            mTvWatchCount.setVisibility(View.VISIBLE);
            mTvSignIn.setVisibility(View.GONE);
            mTvWatchTips.setVisibility(View.GONE);
            // Integer division floors, so a remainder under one second would read 0; it is shown
            // as 1 instead. Example: 750 ms gives "1秒后领取" and 4500 ms gives "4秒后领取".
            if (leftTime/1000 == 0) {
                mTvWatchCount.setText("1秒后领取");
            } else {
                mTvWatchCount.setText(leftTime/1000 + "秒后领取");
            }


            // Stops any countdown already running on this timer instance before starting a new
            // one, so two countdowns cannot both write to mTvWatchCount.
            videoTimer.cancel();
            videoTimer.countdown(leftTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    mTvWatchCount.setText(time/1000 + "秒后领取");
                }

                @Override
                public void onComplete() {
                    // Restores the same visibility as the no-wait branch below once the countdown
                    // ends.
                    mTvWatchCount.setVisibility(View.GONE);
                    mTvSignIn.setVisibility(View.VISIBLE);
                    mTvWatchTips.setVisibility(View.VISIBLE);
                }
            });
        } else {  //可以看视频领取
            mTvWatchCount.setVisibility(View.GONE);
            mTvSignIn.setVisibility(View.VISIBLE);
            mTvWatchTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops countdown callbacks from updating views after the dialog is gone.
        if (videoTimer != null) {
            videoTimer.cancel();
        }
    }

    public void setDialogCallback(ClockInDialogCallback callback) {
        dialogCallback = callback;
    }


    /**
     * Implemented by the caller to learn which item's video closed, together with the ad revenue
     * data and the sign type chosen from status.
     */
    public interface ClockInDialogCallback {
        void onVideoClose(int position, String ecpm,int signType,String adp);
    }
}
