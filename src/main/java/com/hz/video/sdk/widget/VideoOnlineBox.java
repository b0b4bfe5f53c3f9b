/*
 * A RelativeLayout tile that shows one online-time reward box, unlocked once the online time from
 * VideoOnlineTimeManager reaches mNeedTime. On construction, initData picks one of three states:
 * claimed (a flag read through TodaySpUtils under a key ending in the threshold), openable (Lottie
 * animation, enabled), or not yet reached. In the last case it registers callback, so each
 * totalOnlineTime report recomputes the remaining time and redraws the box. Clicking opens a
 * reward notice dialog. Its dismissal writes the claimed flag, unregisters the callback and asks
 * MineInfoDispatcher to refresh; detaching from the window also unregisters it.
 */
package com.hz.video.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.video.sdk.utils.VideoOnlineTimeManager;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hzappwz.wzsdkzip.R;

import java.util.List;

public class VideoOnlineBox extends RelativeLayout {

    /**
     * The full box configuration, used only by isNextBox to decide whether this box is the next
     * one to unlock.
     */
    private List<NewDynamicConfig.VideoOnlineBox> timeList;
    /**
     * Online time this box needs, in the same unit as getTimeBoxSecond and as
     * VideoOnlineTimeManager's online time; it is also the suffix of the claimed-flag key.
     */
    private long mNeedTime;
    private Activity activity;
    private ImageView mIvBox;
    private LottieAnimationView mLavBoxOpen;
    private TextView mTvBoxState, mTvGet;

    public VideoOnlineBox(Activity activity, long needTime, List<NewDynamicConfig.VideoOnlineBox> timeList) {
        super(activity);
        this.activity = activity;
        mNeedTime = needTime;
        this.timeList = timeList;
        View.inflate(activity, R.layout.item_video_online_box, this);
        // initView must run before initData, because initData reads the views it looks up and
        // returns early when mIvBox is missing.
        initView();
        initData();
    }

    private void initView() {
        mIvBox = findViewById(R.id.iv_box);
        mLavBoxOpen = findViewById(R.id.lav_box_open);
        mTvBoxState = findViewById(R.id.tv_box_state);
        mTvGet = findViewById(R.id.tv_get);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 2000 ms of the previous one are dropped, so a double tap cannot
                // open two dialogs.
                if (ClickUtils.isFastDoubleClick(v, 2000)) {
                    return;
                }
                // The dialog key joins the reward-points config value and mNeedTime / 60 with "#".
                // Integer division truncates, so 600 gives "...#10" and 90 gives "...#1".
                DialogApi.getInstance().showRewardNoticeDialog(activity, ContentConfig.mBaseFinalBean.getRewardpoints().getSHORTVIDEOTIMEBOX() + "#" + mNeedTime / 60, 1, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                        // The notice is accepted only when a bean arrived and its limit flag is
                        // not 1; otherwise the limit toast is shown and false is returned.
                        if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                            return true;
                        }
                        ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                        return false;
                    }

                    @Override
                    public void onReward(BonusResultBean bonusResultBean) {

                    }

                    @Override
                    public void onDialogDismiss() {
                        LogUtils.d("短视频在线时长", mNeedTime + "-----已经领取");
                        // Written with the same key that initData reads, so a box rebuilt later
                        // starts in the claimed state.
                        TodaySpUtils.putBoolean("sp_video_online_time_get" + mNeedTime, true);
                        // Without this, a later tick would reach refreshNotArriveBox with leftTime
                        // <= 0 and re-enable the box as openable.
                        VideoOnlineTimeManager.getInstance().removeCallback(callback);
                        mIvBox.setVisibility(View.VISIBLE);
                        mIvBox.setImageResource(R.drawable.ic_online_box_opened);
                        mLavBoxOpen.setVisibility(View.GONE);
                        mTvGet.setVisibility(View.GONE);
                        mTvBoxState.setText("已领取");
                        mTvBoxState.setTextColor(getContext().getResources().getColor(R.color.white));
                        mTvBoxState.setBackgroundResource(R.drawable.shape_video_r8_989898);
                        setEnabled(false);
                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                    }
                });
            }
        });
    }

    private void initData() {
        // If the inflated layout lacks iv_box, the box is left in its inflated state and no
        // callback is registered.
        if (mIvBox == null) {
            return;
        }
        // Example: needing 600 with 450 online leaves 150, which gives the countdown state; at 600
        // or more online, leftTime is <= 0, and the box is either claimed or openable.
        long leftTime = mNeedTime - VideoOnlineTimeManager.getInstance().getOnlineTime();
        LogUtils.d("短视频在线时长", mNeedTime + "----leftTime---" + leftTime);
        if (leftTime <= 0) {
            if (TodaySpUtils.getBoolean("sp_video_online_time_get" + mNeedTime, false)) {
                LogUtils.d("短视频在线时长", mNeedTime + "-----已经领取");
                mIvBox.setVisibility(View.VISIBLE);
                mIvBox.setImageResource(R.drawable.ic_online_box_opened);
                mLavBoxOpen.setVisibility(View.GONE);
                mTvGet.setVisibility(View.GONE);
                mTvBoxState.setText("已领取");
                mTvBoxState.setTextColor(getContext().getResources().getColor(R.color.white));
                mTvBoxState.setBackgroundResource(R.drawable.shape_video_r8_989898);
                setEnabled(false);
            } else {
                LogUtils.d("短视频在线时长", mNeedTime + "-----可领取");
                mIvBox.setVisibility(View.GONE);
                mTvGet.setVisibility(View.VISIBLE);
                mLavBoxOpen.setVisibility(View.VISIBLE);
                mTvBoxState.setText("开宝箱");
                mTvBoxState.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
                mTvBoxState.setBackgroundResource(R.drawable.shape_video_r8_fdb183_fee4b0);
                setEnabled(true);
            }
        } else {
            // The box registers for ticks only while its threshold is unreached; reached boxes
            // stay static until they are clicked.
            VideoOnlineTimeManager.getInstance().setTimeCallback(callback);
            initNotArriveBox(leftTime);
        }
    }

    /**
     * As a field initializer, this runs before the constructor body, so callback is already set
     * when initData registers it.
     */
    private VideoOnlineTimeManager.TimeCallback callback = new VideoOnlineTimeManager.TimeCallback() {

        @Override
        public void totalOnlineTime(long onlineTime) {
            long leftTime = mNeedTime - onlineTime;
            LogUtils.d("短视频在线时长", mNeedTime + "-----leftTime----" + leftTime);
            refreshNotArriveBox(leftTime);
        }
    };

    /**
     * Only the next box to unlock shows a countdown of remaining time; the others show their own
     * threshold via secondToKindlyTime. Both stay disabled with the neutral background.
     */
    private void initNotArriveBox(long leftTime) {
        if (isNextBox()) {
            mIvBox.setVisibility(View.VISIBLE);
            mIvBox.setImageResource(R.drawable.ic_online_box_normal);
            mLavBoxOpen.setVisibility(View.GONE);
            mTvGet.setVisibility(View.GONE);
            mTvBoxState.setText(DateUtils.second2Time(leftTime) + "可领");
            mTvBoxState.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
        } else {
            LogUtils.d("短视频在线时长", mNeedTime + "-----最后一种状态----");
            mIvBox.setVisibility(View.VISIBLE);
            mIvBox.setImageResource(R.drawable.ic_online_box_normal);
            mLavBoxOpen.setVisibility(View.GONE);
            mTvGet.setVisibility(View.GONE);
            mTvBoxState.setText(DateUtils.secondToKindlyTime(mNeedTime));
        }
        mTvBoxState.setBackgroundResource(R.drawable.shape_video_r8_fefefe);
        setEnabled(false);
    }

    private void refreshNotArriveBox(long leftTime) {
        // When the threshold is reached, the box switches to the openable state and becomes
        // clickable.
        if (leftTime <= 0) {
            mIvBox.setVisibility(View.GONE);
            mTvGet.setVisibility(View.VISIBLE);
            mLavBoxOpen.setVisibility(View.VISIBLE);
            mTvBoxState.setText("开宝箱");
            mTvBoxState.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
            mTvBoxState.setBackgroundResource(R.drawable.shape_video_r8_fdb183_fee4b0);
            setEnabled(true);
        } else {
            // isNextBox is re-evaluated on every tick, so a later box starts its countdown once
            // the previous threshold passes.
            initNotArriveBox(leftTime);
        }
    }

    /**
     * 当前宝箱是否是下一个待解锁的宝箱
     */
    private boolean isNextBox() {
        LogUtils.d("短视频在线时长", mNeedTime + "----当前宝箱时间---" + mNeedTime);
        // The first entry, in list order, whose threshold exceeds the current online time counts
        // as next. For thresholds 300, 600 and 900 with 450 online, that is 600. Once the online
        // time passes every threshold, none is found and false is returned.
        NewDynamicConfig.VideoOnlineBox nextBox = null;
        for (NewDynamicConfig.VideoOnlineBox onlineBox : timeList) {
            if (VideoOnlineTimeManager.getInstance().getOnlineTime() < onlineBox.getTimeBoxSecond()) {
                nextBox = onlineBox;
                break;
            }
        }
        if (nextBox != null) {
            LogUtils.d("短视频在线时长", mNeedTime + "----下一个宝箱时间---" + nextBox.getTimeBoxSecond());
            return nextBox.getTimeBoxSecond() == mNeedTime;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            VideoOnlineTimeManager.getInstance().removeCallback(callback);
        }
    }


}
