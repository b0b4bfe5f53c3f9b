/*
 * Shows a bonus notice dialog where the user claims a reward in one of three ways: directly, after
 * watching a rewarded video, or after sharing, depending on the bonus's precondition type. Callers
 * pass the bonus in through setmRewardNoticeBean. The get button, the share and video callbacks,
 * and the withdrawal-config reply all read that bean without a null check, so it must be set
 * before any of them run. Every claim goes through the presenter's receiveNoticeReward. Its answer
 * comes back through onResult, which notifies the callback, shows a toast, updates VideoUtils'
 * per-scene state and dismisses the dialog.
 */
package com.hz.video.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.video.sdk.utils.VideoUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdMutex;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.iview.reward.IRewardNoticeView;
import com.hz.wzsdk.core.presenter.reward.RewardNoticePresenter;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * The dialog acts as the presenter's view, so claim results and withdrawal config arrive through
 * onResult and onWithdrawalPageDataResult.
 */
public class VideoRewardDialog extends AdDialog implements IRewardNoticeView {

    private Activity activity;
    private OnRewardNoticeDialogCallback mCallback;
    private String sceneParam;
    private TextView mTvGold;
    private TextView mTvRewardTips;
    private LinearLayout mIvGet;
    private TextView mTvType;
    private ImageView mIvType;
    /**
     * Filled in by the injection annotation rather than in this class; it is first used in
     * initView.
     */
    @InjectPresenter
    private RewardNoticePresenter mPresenter;
    private BonusInfoBean mRewardNoticeBean;
    /**
     * Set to false before each video and to true only in onReward; read when the video closes to
     * decide whether to claim.
     */
    private boolean isRewarded;

    public VideoRewardDialog(Activity context, String sceneParam, OnRewardNoticeDialogCallback callback) {
        super(context, 3000L);
        this.activity = context;
        this.mCallback = callback;
        this.sceneParam = sceneParam;
        // Back and outside touches cannot close the dialog, so it ends only through the close
        // button or the dismiss after a successful claim.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 此处设置位置窗体大小
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected void initView() {
        DialogApi.getInstance().addMistakeTask();
        mTvGold = findViewById(R.id.tv_gold);
        mTvRewardTips = findViewById(R.id.tv_reward_tips);
        mIvGet = findViewById(R.id.iv_get);
        //请求提现配置
        mPresenter.getWithdrawalConfigToDialog();
        mTvType = findViewById(R.id.tv_type);
        mIvType = findViewById(R.id.iv_type);
    }

    @Override
    protected void initListener() {
        addOnDialogListener(new BaseDialog.OnDialogListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onResume() {
            }

            @Override
            public void onDismiss() {
                // The close stat is sent only when a callback was supplied.
                if (mCallback != null) {
                    mCallback.onDismiss();
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLOSE.key, "");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mRlClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //有关闭延迟时不能点击，不消失
                if (trueAfterTime > 0 && getCloseLayout() == 0) {
                    return;
                }
                // The single-gift scene clears its state on close. The video-gift scene counts
                // cancels up to the configured maximum: with a maximum of 3 and cancelReward at 3,
                // the counter becomes 4 and is clamped back to 3. A maximum of 0 or less leaves
                // the counter unchanged.
                if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(sceneParam)) {
                    VideoUtils.cleanVideoLxFd();
                } else if (VideoUtils.SHORTVIDEOVIDEOGIFT.equals(sceneParam)) {
                    if (VideoUtils.getBounsMaxCancelTimes() > 0) {
                        VideoUtils.cancelReward++;
                        if (VideoUtils.cancelReward > VideoUtils.getBounsMaxCancelTimes()) {
                            VideoUtils.cancelReward = VideoUtils.getBounsMaxCancelTimes();
                        }
                    }
                }
                dismiss();
            }
        });

        mIvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 means watch a video first and is the only path that logs a click stat.
                // Type 3 means share first. Every other value claims immediately.
                if (mRewardNoticeBean.getPreCondType() == 2) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLICK.key, "");
                    watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getShort_video_gift_video());
                } else if (mRewardNoticeBean.getPreCondType() == 3) {
                    share();
                } else {
                    mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
                }
            }
        });
    }

    private void share() {
        // Only a completed share claims the reward; a share error or cancel just shows a toast and
        // the dialog stays open.
        ShareManager.INSTANCE.share(mActivity.get(), ShareLoc.UNKNOWN, new HZShareListener() {
            @Override
            public void onResult() {
                mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.toast(R.string.hzwz_tips_share_failed);
            }

            @Override
            public void onCancel() {
                ToastUtils.toast(R.string.hzwz_tips_share_cancel);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @SuppressLint("MissingPermission")
    private void watchVideo(String adId) {
        // The risk check runs before the network check. Either failure shows a toast and no ad is
        // requested.
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            ToastUtils.toast("此设备异常，无法观看广告");
            return;
        }
        if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
            ToastUtils.toast(R.string.hzwz_tips_no_network);
            return;
        }
        // Reset so that a reward granted during an earlier video cannot carry over to this one.
        isRewarded = false;
        AdMutex.getInstance(true).showRewardVideo(mActivity.get(), adId, new OnHZRewardVideoListener() {
            @Override
            public void onRewardVideoLoaded() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {
            }

            @Override
            public void onRewardVideoPlayError() {

            }

            @Override
            public void onReward() {
                isRewarded = true;
            }

            @Override
            public void onRewardVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoClicked() {

            }

            @Override
            public void onRewardVideoClosed() {
                // Closing a video without the reward callback grants nothing. Otherwise the claim
                // is sent and the reward is reported with type "VIDEO".
                if (!isRewarded) {
                    return;
                }
                mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
                mPresenter.reportReward("VIDEO");
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {

            }

        });
    }

    /**
     * A null bean is ignored and the previous one is kept. If the views are not yet bound,
     * initView runs, which also sends the withdrawal-config request again.
     */
    public void setmRewardNoticeBean(BonusInfoBean mRewardNoticeBean) {
        if (mRewardNoticeBean == null) {
            return;
        }
        this.mRewardNoticeBean = mRewardNoticeBean;
        if (mTvGold == null || mTvRewardTips == null || mIvGet == null) {
            initView();
        }
        //奖励金额
        String value;
        // Currency type 2 shows the amount with the yuan suffix; any other type shows gold.
        // onResult instead tests for type 1, so a type outside 1 and 2 displays gold here but the
        // amount in the toast.
        if (mRewardNoticeBean.getCurrencyType() == 2) {//红包
            value = mRewardNoticeBean.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan);
        } else {
            value = mRewardNoticeBean.getShowRewardGold() + ResUtils.getString(R.string.hzwz_text_gold);
        }
        mTvGold.setText("+" + value);
        //type 1无；2视频；3分享

        if (mRewardNoticeBean.getPreCondType() == 3) {
            mIvType.setVisibility(View.VISIBLE);
            mIvType.setImageResource(R.drawable.ic_video_dialog_share);
            mTvType.setText("分 享");
        } else if (mRewardNoticeBean.getPreCondType() == 2) {
            mIvType.setVisibility(View.VISIBLE);
            mIvType.setImageResource(R.drawable.ic_video_dialog_video);
            mTvType.setText("领 取");
        } else if (mRewardNoticeBean.getPreCondType() == 1) {
            mIvType.setVisibility(View.GONE);
            mTvType.setText("领 取");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_reward;
    }

    /**
     * The callback and the toast need a non-null callback, and the toast also needs a non-null
     * result. The scene updates and the dismiss run in every case.
     */
    @Override
    public void onResult(BonusResultBean resultBean) {
        //领取成功
        if (mCallback != null) {
            mCallback.onReward(resultBean, sceneParam);
            if (resultBean != null) {
                String value;
                if (resultBean.getCurrencyType() == 1) {
                    value = "+" + resultBean.getShowRewardGold() + "金币";
                } else {
                    value = "+" + resultBean.getShowRewardAmount() + "元";
                }
                // Currency type 2 uses the red-packet icon; every other type uses the gold icon.
                ToastUtils.toastReward(resultBean.getCurrencyType()==2? R.drawable.ic_window_red:R.drawable.ic_notice_dialog_gold,"看视频",value);
            }
        }

        // A successful video-gift claim clears both the cancel count and the interval record.
        if (VideoUtils.SHORTVIDEOSINGLEGIFT.equals(sceneParam)) {
            VideoUtils.putVideoLxFd();
        } else if (VideoUtils.SHORTVIDEOVIDEOGIFT.equals(sceneParam)) {
            //重置取消次数和间隔记录
            VideoUtils.cancelReward = 0;
            VideoUtils.intervalReward = 0;
        }
        this.dismiss();
    }

    @Override
    public void onWithdrawalPageDataResult(WithdrawalConfigBean configBean) {
        // An empty string from the helper hides the tips line; otherwise the line is shown with
        // that text.
        String suitableAmountToGame = AccountInfoUtils.getSuitableAmountToGame(mRewardNoticeBean.getGold(),
                mRewardNoticeBean.getAmount(), configBean, mRewardNoticeBean.getCurrencyType());
        if (TextUtils.isEmpty(suitableAmountToGame)) {
            mTvRewardTips.setVisibility(View.GONE);
        } else {
            mTvRewardTips.setVisibility(View.VISIBLE);
            mTvRewardTips.setText(suitableAmountToGame);
        }
    }

    /**
     * Reports claim results and dismissal to the caller; onDismiss fires on every dismissal,
     * whether or not a claim was made.
     */
    public interface OnRewardNoticeDialogCallback {
        /**
         * 领取成功
         */
        void onReward(BonusResultBean rewardResultBean, String sceneParam);

        /**
         * 窗口关闭
         */
        void onDismiss();

    }

    @Override
    public void show() {
        // Delegates unchanged to AdDialog.
        super.show();
    }

    @Override
    protected boolean bannerEnable() {
        // This hook and the two below return true unconditionally, so whatever AdDialog ties to
        // them applies to every instance of this dialog.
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


}
