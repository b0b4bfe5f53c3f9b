/*
 * Shows a centered dialog with an online-time reward track and a rewarded-video gift button.
 * Construction builds the views, draws one VideoOnlineBox per configured time threshold, and
 * registers a TimeCallback so VideoOnlineTimeManager keeps pushing total online time into the
 * progress bar until dismissal removes it. The video button is blocked by a stored limit flag and
 * by a cooldown measured from a stored last-watch timestamp; while the cooldown runs, an
 * RxTimerUtils countdown replaces the button label. When a video closes, the cooldown view is
 * recomputed and a reward notice opens, which can set the limit flag.
 */
package com.hz.video.sdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.Worker;
import com.hz.video.sdk.utils.VideoOnlineTimeManager;
import com.hz.video.sdk.widget.VideoOnlineBox;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.HzAdApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoOnlineBoxDialog extends BaseDialog {
    private WeakReference<Activity> mActivity;
    /**
     * Thresholds in the order they are drawn; getProgress assumes ascending getTimeBoxSecond
     * values, and the last entry is the progress bar's maximum.
     */
    private List<NewDynamicConfig.VideoOnlineBox> timeList;
    private RelativeLayout rl_online_container, ad_container;
    private ProgressBar pb_online_progress;
    private HorizontalScrollView scroll;
    private LinearLayout ll_video_play;
    private TextView tv_play_video;


    private MultipleTextView mtv_count_down;
    private RxTimerUtils videoTimer;
    private final String SP_VIDEO_ONLINE_PLAY_COUNT = "sp_video_online_play_count";
    private final String SP_VIDEO_ONLINE_PLAY_LIMIT = "sp_video_online_play_limit";
    private String taskType = "video_online";
    /**
     * Read once when the dialog is created, so a config change while it is open is not seen here.
     */
    private long intervalTime = ConfigManager.getInstance().getStaticConfig().getVideoIntervalTime();
    /**
     * Number of videos already rewarded, kept via TodaySpUtils; the next notice request uses this
     * plus one.
     */
    private int videoCount = 0;


    /**
     * timeList must be non-empty, because initView reads the element at size - 1 and an empty list
     * throws IndexOutOfBoundsException.
     */
    public VideoOnlineBoxDialog(Activity context, List<NewDynamicConfig.VideoOnlineBox> timeList) {
        super(context, 0);
        this.timeList = timeList;
        this.mActivity = new WeakReference<>(context);
        // Must be set before initBaseView, because initVideoPlayView calls videoTimer.cancel()
        // during that call.
        videoTimer = RxTimerUtils.get();
        videoCount = TodaySpUtils.getInt(SP_VIDEO_ONLINE_PLAY_COUNT, 0);

        // The callback and intervalTime field initializers have already run at this point, so
        // initView can register callback and initVideoPlayView can use intervalTime.
        initBaseView();

        setCanceledOnTouchOutside(true);
        // 设置是否可用返回键取消
        setCancelable(true);
        setAttributes(Gravity.CENTER, 1);
    }


    private void initBaseView() {
        View view = View.inflate(getContext(), R.layout.layout_video_online_reward_box, null);
        setContentView(view);
        rl_online_container = view.findViewById(R.id.rl_online_container);
        ad_container = view.findViewById(R.id.ad_container);
        pb_online_progress = view.findViewById(R.id.pb_online_progress);
        scroll = view.findViewById(R.id.scroll);
        ll_video_play = view.findViewById(R.id.ll_video_play);
        tv_play_video = view.findViewById(R.id.tv_play_video);
        mtv_count_down = view.findViewById(R.id.mtv_count_down);


        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        initView();
        // initView registered callback with VideoOnlineTimeManager, so removing it here stops
        // progress updates from reaching a closed dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    VideoOnlineTimeManager.getInstance().removeCallback(callback);
                }
            }
        });

        initVideoPlayView();
        HzAdApi.getInstance().showFlowAd(mActivity.get(), ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_page_info_ad(), new Size(getContext().getResources().getDimensionPixelSize(R.dimen.dp_280), getContext().getResources().getDimensionPixelSize(R.dimen.dp_92)), ad_container);
        ll_video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The limit flag is set in showRewardNotice when the notice reports the limit, and
                // it wins over the cooldown check.
                if (TodaySpUtils.getBoolean(SP_VIDEO_ONLINE_PLAY_LIMIT, false)) {
                    ToastUtils.toast("今日礼包已领完");
                    return;
                }
                // Remaining cooldown in milliseconds; with no stored timestamp the default 0 makes
                // it hugely negative, so the first tap is allowed. A positive value means the
                // countdown is still showing, and the tap is ignored silently.
                long timeInterval = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0));
                if (timeInterval > 0) {
                    return;
                }
                QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getSingle_gift_video(), taskType, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onVideoClose() {
                        // Runs before the notice opens, so the button switches to the countdown if
                        // the last-watch timestamp has moved forward.
                        initVideoPlayView();
                        showRewardNotice();
                    }

                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                });
            }
        });
    }

    private void showRewardNotice() {
        // The request string appends the next play number, e.g. with videoCount 2 it ends in "#3".
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), ContentConfig.mBaseFinalBean.getRewardpoints().getSINGLEVIDEOGIFT() + "#" + (videoCount + 1), 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                // A null bean is handled the same as a reported limit: the flag is stored, the
                // button is grayed, and false is returned.
                if (rewardNoticeBean == null || rewardNoticeBean.getLimitFlag() == 1) {
                    ToastUtils.toast("今日礼包已领完");
                    TodaySpUtils.putBoolean(SP_VIDEO_ONLINE_PLAY_LIMIT, true);
                    ll_video_play.setBackgroundResource(R.drawable.shape_video_r17_gray);
                    return false;
                }
                return true;
            }

            @Override
            public void onDialogDismiss() {
                // The count is only incremented and saved when the notice closes, so the next
                // request uses the following number.
                videoCount++;
                TodaySpUtils.putInt(SP_VIDEO_ONLINE_PLAY_COUNT, videoCount);
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            }

            @Override
            public void onReward(BonusResultBean bonusResultBean) {

            }
        });
    }

    private void initVideoPlayView() {
        // Same cooldown calculation as the click handler, so the displayed state matches what a
        // tap would allow.
        long timeInterval = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0));
        boolean limited = TodaySpUtils.getBoolean(SP_VIDEO_ONLINE_PLAY_LIMIT, false);
        if (timeInterval > 0 && !limited) {
            mtv_count_down.setVisibility(View.VISIBLE);
            // Whole seconds, zero-padded below ten: 65000 ms shows "65s", and 7400 ms shows "07s".
            long sec = timeInterval / 1000;
            String timeStr = sec + "s";
            if (sec < 10) {
                timeStr = "0" + timeStr;
            }
            mtv_count_down.setContentText(timeStr);
            tv_play_video.setVisibility(View.GONE);

            // Stops any countdown still running from an earlier call, so two timers never write to
            // mtv_count_down.
            videoTimer.cancel();
            videoTimer.countdown(timeInterval, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    long sec = number / 1000;
                    String timeStr = sec + "s";
                    if (sec < 10) {
                        timeStr = "0" + timeStr;
                    }
                    mtv_count_down.setContentText(timeStr);
                }

                @Override
                public void onComplete() {
                    // At the end of the countdown the play label comes back; the cooldown is
                    // checked again on the next tap.
                    mtv_count_down.setVisibility(View.GONE);
                    tv_play_video.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mtv_count_down.setVisibility(View.GONE);
            tv_play_video.setVisibility(View.VISIBLE);
        }

        // Applied in either branch, so a limited button stays gray even when no cooldown is left.
        if (limited) {
            ll_video_play.setBackgroundResource(R.drawable.shape_video_r17_gray);
        }
    }

    boolean isScroll = false;
    /**
     * Lays out the track. The progress bar spans dp_112 per box, and box i sits at dp_71 plus i
     * steps of dp_112, except the first, whose offset is dp_30 plus dp_41.
     */
    protected void initView() {
        isScroll = false;
        int size = timeList.size();
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_112) * size;
        ViewGroup.LayoutParams params = pb_online_progress.getLayoutParams();
        params.width = width;

        pb_online_progress.setMax((int) timeList.get(size - 1).getTimeBoxSecond());
        // The initial value is the raw online time; later updates go through getProgress in
        // callback.
        pb_online_progress.setProgress((int) VideoOnlineTimeManager.getInstance().getOnlineTime());
        VideoOnlineTimeManager.getInstance().setTimeCallback(callback);

        for (int i = 0; i < size; i++) {
            VideoOnlineBox videoOnlineBox = new VideoOnlineBox(mActivity.get(), timeList.get(i).getTimeBoxSecond(), timeList);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_82),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_78));
            if (i == 0) {
                lp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_41);
            } else {
                lp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_71)
                        + getContext().getResources().getDimensionPixelSize(R.dimen.dp_112) * i;
            }
            videoOnlineBox.setLayoutParams(lp);
            rl_online_container.addView(videoOnlineBox);
            final long subLastTime = timeList.get(i).getTimeBoxSecond() - VideoOnlineTimeManager.getInstance().getOnlineTime();
            final long timeBoxSecond = timeList.get(i).getTimeBoxSecond();
            final int boxLeft = lp.leftMargin;
            // Scrolls only to the first box whose threshold has been reached and whose
            // "sp_video_online_time_get" flag for that second count is unset; isScroll blocks
            // later matches.
            if (subLastTime <= 0 && !TodaySpUtils.getBoolean("sp_video_online_time_get" + timeBoxSecond, false) && !isScroll) {
                isScroll = true;
                // Delayed so the scroll runs after the boxes just added to the container.
                rl_online_container.postDelayed(new Worker() {
                    @Override
                    public void work(Object... objects) {
                        scroll.scrollTo(boxLeft, 0);
                        Log.e("TAG", "滑动到可领取位置: " + timeBoxSecond);
                    }
                }, 100);
            }
        }
    }


    /**
     * Field initializer, so it exists before initView registers it during construction.
     */
    private VideoOnlineTimeManager.TimeCallback callback = new VideoOnlineTimeManager.TimeCallback() {
        @Override
        public void totalOnlineTime(long totalTime) {
            if (pb_online_progress != null) {
                pb_online_progress.setProgress(getProgress(totalTime));
            }

        }
    };


    /**
     * Maps online time onto equal-width segments, one per threshold, within a bar whose max is the
     * last threshold. With thresholds 60, 120 and 300, all is 300 and childAll is 100. At 30 s the
     * first unreached box is index 0, giving 30/60*100 = 50. At 90 s it is index 1, giving 100 +
     * (90-60)/(120-60)*100 = 150.
     */
    private int getProgress(long totalTime) {
        //最大进度条的长度,比如我有三个时间段
        float all = timeList.get(timeList.size() - 1).getTimeBoxSecond();
        //每一个时间段所占的进度长度
        float childAll = all * 1.0f / timeList.size();
        List<NewDynamicConfig.VideoOnlineBox> videoOnlineBoxes = timeList;
        // 第一个尚未达到的时间段，全部达到时为 null
        NewDynamicConfig.VideoOnlineBox videoOnlineBox = null;
        int index = 0;
        for (int i = 0; i < videoOnlineBoxes.size(); i++) {
            NewDynamicConfig.VideoOnlineBox box = videoOnlineBoxes.get(i);
            boolean result = totalTime >= box.getTimeBoxSecond();
            if (!result) {
                videoOnlineBox = box;
                index = i;
                break;
            }
        }
        try {
            if (videoOnlineBox != null) {
                //第一个时间段
                if (index == 0) {
                    return (int) (totalTime * 1.0f / videoOnlineBox.getTimeBoxSecond() * childAll);
                } else {
                    if (index < timeList.size()) {
                        return (int) (index * childAll + (totalTime - timeList.get(index - 1).getTimeBoxSecond()) * 1.0f / (videoOnlineBox.getTimeBoxSecond() - timeList.get(index - 1).getTimeBoxSecond()) * childAll);
                    } else {
                        return pb_online_progress.getMax();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when every threshold is met, e.g. 350 s returns 350; ProgressBar clamps this to
        // its max of 300.
        return (int) totalTime;
    }

    @Override
    public void dismiss() {
        // The countdown timer is stopped on every dismissal, as well as removing the callback in
        // the dismiss listener.
        super.dismiss();
        if (videoTimer != null) {
            videoTimer.cancel();
        }
    }
}
