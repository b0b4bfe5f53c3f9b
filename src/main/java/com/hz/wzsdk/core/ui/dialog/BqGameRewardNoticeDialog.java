/*
 * Shows a reward notice dialog that cannot be cancelled, built from a RewardNoticeBean passed in
 * through setmRewardNoticeBean. The button's action depends on the bean's precondition type: 2
 * plays a rewarded video, 3 opens a share, and any other value just dismisses. After a video or a
 * successful share, the presenter claims the reward by its sign. The result comes back in
 * onResult, which notifies the callback, shows a reward toast and dismisses. Every dismissal with
 * a callback set also reports a close statistic.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.iview.reward.IRewardNoticeView;
import com.hz.wzsdk.core.presenter.reward.RewardNoticePresenter;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hzappwz.wzsdkzip.R;

public class BqGameRewardNoticeDialog extends AdDialog implements IRewardNoticeView {
    private OnRewardNoticeDialogCallback mCallback;
    private ImageView mRewardClose;
    private MultipleTextView mRewardTitle;
    private TextView mRewardGold;
    private TextView mRewardBtn, mRewardMyGold;
    private RewardNoticeBean mRewardNoticeBean;
    /**
     * Reset to false before each video and set to true in onSuccess. The reward is claimed on
     * video close only when it is true.
     */
    private boolean isRewarded;

    /**
     * Filled through the InjectPresenter annotation, not constructed in this class.
     */
    @InjectPresenter
    private RewardNoticePresenter mPresenter;

    public BqGameRewardNoticeDialog(Activity activity, OnRewardNoticeDialogCallback callback) {
        super(activity, 3000);
        mCallback = callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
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
    protected void initListener() {

        addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The close statistic is reported only when a callback is set.
                if (mCallback != null) {
                    mCallback.onDismiss();
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLOSE.key, "");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResume() {

            }
        });
        mRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 3000 ms are ignored, which guards against starting two videos or two
                // shares.
                if (ClickUtils.isFastDoubleClick(v, 3000)) {
                    return;
                }
                // The bean must already be set through setmRewardNoticeBean, or this click throws
                // a NullPointerException.
                if (mRewardNoticeBean.getPreCondType() == 2) {//广告
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLICK.key, "");
                    watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_pop_reward());
                } else if (mRewardNoticeBean.getPreCondType() == 3) {//分享
                    share();
                } else {
                    // Precondition type 0 and any type not handled above only close the dialog
                    // here.
                    dismiss();
                }
            }
        });
        mRewardClose.setOnClickListener(view -> dismiss());
    }

    private void share() {
        ShareManager.INSTANCE.share(mActivity.get(), ShareLoc.UNKNOWN, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {
                ToastUtils.toast(R.string.hzwz_tips_share_failed);
            }

            @Override
            public void onResult() {
                // Only a completed share claims the reward; errors and cancels just show a toast.
                mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
            }

            @Override
            public void onCancel() {
                ToastUtils.toast(R.string.hzwz_tips_share_cancel);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void watchVideo(String location) {
        // The device risk check runs before the network check, and either one blocks the video
        // with a toast.
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            return;
        }

        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        isRewarded = false;
        // The same ad location is passed twice, once for each of the two location parameters.
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", location, location, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String s) {
                isRewarded = true;
            }

            @Override
            public void onFail(String s, String s1) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {
                // Closing the video without an earlier onSuccess claims nothing.
                if (!isRewarded) return;
                mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
                // Reports the claim as coming from "VIDEO"; the share path makes no such report.
                mPresenter.reportReward("VIDEO");
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {

            }
        });
    }


    @Override
    protected void initView() {
        DialogApi.getInstance().addMistakeTask();
        mRewardClose = findViewById(R.id.iv_bqgame_reward_close);
        mRewardTitle = findViewById(R.id.tv_bqgame_reward_title);
        mRewardGold = findViewById(R.id.tv_bqgame_reward_gold);
        mRewardBtn = findViewById(R.id.tv_bqgame_reward_btn);
        mRewardMyGold = findViewById(R.id.tv_bqgame_reward_mygold);
    }

    public void setmRewardNoticeBean(RewardNoticeBean mRewardNoticeBean) {
        if (mRewardNoticeBean == null) return;
        this.mRewardNoticeBean = mRewardNoticeBean;
        // The setter can run before the dialog builds its views, so it looks them up itself if any
        // are still null.
        if (mRewardTitle == null || mRewardGold == null || mRewardBtn == null || mRewardMyGold == null) {
            initView();
        }
        // A failure while setting the title is only logged, so the other fields are still filled.
        try {
            mRewardTitle.setContentText(this.mRewardNoticeBean.getRewardDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 gets fixed text and a filled style; every other type gets the server's button
        // text and an outline style.
        if (this.mRewardNoticeBean.getPreCondType() == 0) {
            mRewardBtn.setText("直接领取");
            mRewardBtn.setTextColor(mActivity.get().getColor(R.color.hzwz_color_ffff));
            mRewardBtn.setBackground(mActivity.get().getDrawable(R.drawable.shape_r20_fa5f31_to_ff4242));
        } else {
            mRewardBtn.setText(mRewardNoticeBean.getBtnDesc());
            mRewardBtn.setTextColor(mActivity.get().getColor(R.color.hzwz_color_fd4c3c));
            mRewardBtn.setBackground(mActivity.get().getDrawable(R.drawable.shape_r20_fd4c3c_2dp_temp));
        }
        mRewardGold.setText("+" + mRewardNoticeBean.getRewardGold());

        // Converts gold at 10000 to one yuan. Example: 12345 gold gives 1.2345 before formatting
        // to two places. 50 gold gives 0.005, which is raised to the 0.01 floor, so the estimate
        // never shows below 0.01.
        float mygold = mRewardNoticeBean.getGold() / 10000f;
        if (mygold < 0.01f) {
            mygold = 0.01f;
        }
        mRewardMyGold.setText("我的" + mRewardNoticeBean.getGold() + "金币≈" + NumberFormatUtils.format(String.valueOf(mygold), 2) + "元");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the inherited animation each time the dialog starts.
        lottieAnimationView.playAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bqgame_reward_notice_dialog;
    }

    @Override
    public void onResult(BonusResultBean rewardBean) {
        // Logs the whole reward result as JSON under a fixed tag.
        Log.e("pgaipc666", "" + GsonUtils.toJson(rewardBean));

        if (mCallback != null) {
            // With a null callback, neither the notification nor the toast happens, but the dialog
            // still dismisses below.
            mCallback.onReward(rewardBean);

            if (rewardBean != null) {
                String tip = "";
                // Currency type 1 shows gold; every other type shows an amount in yuan. The icon
                // is the red-envelope one only for type 2 and the gold one otherwise.
                if (rewardBean.getCurrencyType() == 1) {//1 金币
                    tip = "+" + rewardBean.getShowRewardGold() + "金币";
                } else {
                    tip = "+" + rewardBean.getShowRewardAmount() + "元";
                }
                ToastUtils.toastReward(rewardBean.getCurrencyType() == 2 ? R.drawable.ic_window_red : R.drawable.ic_notice_dialog_gold, "看视频", tip);
            }
        }
        // Dismissing here also fires the onDismiss listener, and with it the close statistic.
        dismiss();
    }

    @Override
    public void onWithdrawalPageDataResult(WithdrawalConfigBean configBean) {

    }

    public interface OnRewardNoticeDialogCallback {
        void onDismiss();

        void onReward(BonusResultBean rewardBean);
    }

    @Override
    public void show() {
        super.show();
    }
}
