/*
 * Shows a reward notice with a coin animation and sound that rolls the balance up from its
 * pre-reward value to the new total. It also offers a further claim by watching a video, by
 * sharing, or directly, chosen by the bean's precondition type. Claims are requested through
 * mPresenter.receiveNoticeReward; onResult receives a BonusResultBean, passes it to the callback,
 * shows a reward toast and dismisses. All instances share a withdrawal config held in a static
 * field; when it is missing, initView asks the presenter for it and onWithdrawalPageDataResult
 * fills in the estimate line. A count kept in shared preferences limits the video guide overlay to
 * the first three video-type notices.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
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
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

import java.io.IOException;

public class RewardNoticeDialog extends AdDialog implements IRewardNoticeView {
  /**
   * Shared-preferences key that stores how many times the video guide overlay has been shown.
   */
  private final String REWARD_NOTICE_TOPTHREE = "REWARD_NOTICE_DIALOG_INDEX";
  /**
   * Static cache of that count, shared by all instances; 0 means not loaded yet, so it is re-read
   * from preferences for as long as it stays 0.
   */
  private static int mTopThree = 0;
  private RelativeLayout mRlGuideReward;
  private RollingMultipleTextView mRmtvAssets;
  private TextView mTvDesc;
  private LinearLayout mLlGoldRate;
  private TextView mTvExchangeRate;
  private TextView mTvEarnAgain;
  private LinearLayout mLlWatchVideo;
  private OnRewardNoticeDialogCallback mCallback;
  private RewardNoticeBean mRewardNoticeBean;
  private ColourTextView mCtvTitle;
  private TextView mTvTips;
  /**
   * Plays the coin sound when the animation starts; it is released and set to null in onDismiss.
   */
  private  MediaPlayer mediaPlayer;
  private TextView mTvEstimate;

  @InjectPresenter
  private RewardNoticePresenter mPresenter;
  /**
   * Static, so a config fetched once serves later dialogs; getSuitableAmount does nothing while it
   * is null.
   */
  private static WithdrawalConfigBean mConfigBean;

  public static void setmConfigBean(WithdrawalConfigBean mConfigBean) {
    RewardNoticeDialog.mConfigBean = mConfigBean;
  }

  public static WithdrawalConfigBean getmConfigBean() {
    return mConfigBean;
  }

  public RewardNoticeDialog(Activity activity, RewardNoticeBean bean) {
    this(activity, bean, null);
  }

  public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, OnRewardNoticeDialogCallback callback) {
    // Uses a default show time of 3000, which is passed on to AdDialog.
    this(activity, bean, callback, 3000);
  }

  public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, OnRewardNoticeDialogCallback callback, long showTime) {
    super(activity, showTime);
    this.mCallback = callback;
    this.mRewardNoticeBean = bean;
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setAttributes(Gravity.CENTER, 0.85f);
  }

  public RewardNoticeDialog(Activity activity, RewardNoticeBean bean, OnRewardNoticeDialogCallback callback, boolean isSplash) {
    // The splash variant uses the same 3000 show time and passes isSplash on to AdDialog.
    super(activity, 3000L, isSplash);
    this.mCallback = callback;
    this.mRewardNoticeBean = bean;
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setAttributes(Gravity.CENTER, 0.85f);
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
      public void onCancel() {

      }

      @Override
      public void onDismiss() {
        // Releasing the player frees it, and setting it to null makes the animation-start listener
        // skip playback.
        if (mediaPlayer != null) {
          mediaPlayer.release();
          mediaPlayer = null;
        }
        // The close stat is reported only when a callback was given, so dialogs created without
        // one record no close event.
        if (mCallback != null) {
          mCallback.onDismiss();
          DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLOSE.key, "");
        }
      }
    });
    mLlWatchVideo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps within 3 seconds of the previous tap on this view are ignored, so repeated taps
        // cannot start several videos or shares.
        if (ClickUtils.isFastDoubleClick(v, 3 * 1000)) {
          return;
        }
        // Type 2 plays a video, type 3 shares, and any other type just closes; initView sets the
        // type to 0 when the button text is empty, which sends that case to dismiss().
        if (mRewardNoticeBean.getPreCondType()==2) {
          DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.REWARD_NOTICE_CLICK.key, "");
          watchVideo(ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_pop_reward());
        } else if (mRewardNoticeBean.getPreCondType()==3) {
          share();
        } else {
          dismiss();
        }
      }
    });
  }

  private void share() {
    ShareManager.INSTANCE.share(mActivity.get(), ShareLoc.UNKNOWN, new HZShareListener() {
      @Override
      public void onStart() {

      }

      @Override
      public void onResult() {
        // A completed share claims the reward with the same sign as the video path but reports no
        // reward type.
        mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
      }

      @Override
      public void onError(String error) {
        ToastUtils.toast(R.string.hzwz_tips_share_failed);
      }

      @Override
      public void onCancel() {
        ToastUtils.toast(R.string.hzwz_tips_share_cancel);
      }
    });
  }

  private boolean isRewarded;

  @SuppressLint("MissingPermission")
  private void watchVideo(String codeId) {
    if (RiskManager.getInstance().appInOtherAdDisable()) {
      ToastUtils.toast("此设备异常，无法观看广告");
      return;
    }
    if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
      ToastUtils.toast(R.string.hzwz_tips_no_network);
      return;
    }
    // Reset on every attempt so that success from an earlier video cannot be claimed again when
    // this one closes.
    isRewarded = false;
             QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO", codeId, codeId, new QuickManager.OnQuicklistener() {
               @Override
               public void onFail(String s1, String s2) {

               }

               @Override
               public void onRewardVideoShown(HZAdInfo adInfo) {

               }

               @Override
               public void onSuccess(String s) {
                 // onSuccess only marks the reward; the claim waits for onVideoClose, so it is
                 // made after the ad has closed.
                 isRewarded = true;
               }

               @Override
               public void onVideoClose() {
                 // Closing a video without a success callback claims nothing.
                 if (!isRewarded) return;
                 mPresenter.receiveNoticeReward(mRewardNoticeBean.getRewardSign());
                 // The video path also reports the reward as VIDEO after requesting the claim.
                 mPresenter.reportReward("VIDEO");
               }

               @Override
               public void onVideoPlayComplete() {

               }
             });
  }

  @Override
  protected void initView() {
    // The stored count is read only while the cache is 0; SPUtils.get returns an object, so it is
    // turned into a string and parsed back to an int.
    if (mTopThree==0)
    mTopThree = Integer.parseInt(""+SPUtils.get(REWARD_NOTICE_TOPTHREE,0));
    DialogApi.getInstance().addMistakeTask();
    mRlGuideReward = findViewById(R.id.rl_guide_reward_dialog);
    mTvEstimate = findViewById(R.id.tv_task_estimate_price);
    mCtvTitle = findViewById(R.id.ctv_title);
    mTvDesc = findViewById(R.id.tv_desc);
    mRmtvAssets = findViewById(R.id.mtv_assets);
    mRmtvAssets.setNumberIndex(1);
    mLlGoldRate = findViewById(R.id.ll_gold_rate);
    mTvExchangeRate = findViewById(R.id.tv_exchange_rate);
    mTvEarnAgain = findViewById(R.id.tv_earn_again);
    mLlWatchVideo = findViewById(R.id.ll_witch_video);
    mTvTips = findViewById(R.id.tv_tips);
    ImageView imageView = findViewById(R.id.iv_video);
    mRlGuideReward.setVisibility(View.GONE);
    // For video notices the guide overlay is shown and the stored count raised until it reaches
    // three; e.g. a stored 2 shows the overlay once more and saves 3, after which it stays hidden.
    if (mRewardNoticeBean.getPreCondType() == 2) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setBackground(ResUtils.getDrawable(R.drawable.ic_watch_video));
      if (mTopThree < 3) {
        mRlGuideReward.setVisibility(View.VISIBLE);
        mTopThree++;
        SPUtils.putInt(REWARD_NOTICE_TOPTHREE, mTopThree);
      }
    } else if (mRewardNoticeBean.getPreCondType() == 3) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setBackground(ResUtils.getDrawable(R.drawable.ic_share_wx_circle));
    } else {
      imageView.setVisibility(View.GONE);
    }
    mCtvTitle.setText(mRewardNoticeBean.getRewardTitle());
    mTvDesc.setText(mRewardNoticeBean.getRewardDesc());
    // An empty button text turns the notice into a direct claim: a fixed label is set and the type
    // becomes 0.
    if (TextUtils.isEmpty(mRewardNoticeBean.getBtnDesc())) {
      mTvEarnAgain.setText("直接领取");
      mRewardNoticeBean.setPreCondType(0);
    } else {
      mTvEarnAgain.setText(mRewardNoticeBean.getBtnDesc());
    }
    // The bottom tip is made visible only when text is supplied; otherwise it keeps the visibility
    // set in the layout.
    if (!TextUtils.isEmpty(mRewardNoticeBean.getDialogBottomText())) {
      mTvTips.setVisibility(View.VISIBLE);
      mTvTips.setText(mRewardNoticeBean.getDialogBottomText());
    }
          mediaPlayer = MediaPlayer.create(getContext(), R.raw.m_coin);
          mediaPlayer.setLooping(false);

          // Prepare failures are only printed, so setup goes on with the player in whatever state
          // it has reached.
          try {
            mediaPlayer.prepare();
          } catch (IOException e) {
            e.printStackTrace();
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
          lottieAnimationView.setImageAssetsFolder("anim/gold_coin/images/");
          lottieAnimationView.setAnimation("anim/gold_coin/data.json");
          lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              if (mediaPlayer != null) {
                mediaPlayer.start();
              }
              // At start the balance shows the pre-reward value, total gold minus the gold just
              // rewarded, e.g. 1500 - 300 = 1200; gold fields are used whatever the currency type,
              // and only the suffix changes.
              int lastNum=0;
              lastNum = mRewardNoticeBean.getGold() - mRewardNoticeBean.getRewardGold();
              mRmtvAssets.setContentText(String.valueOf(lastNum));
              if (mRewardNoticeBean.getCurrencyType() == 1) {
                mRmtvAssets.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
              } else {
                mRmtvAssets.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
              }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              // At the end, type 1 (gold) shows whole numbers and rolls from the pre-reward gold
              // up to the total; other types show two decimals and roll over the amount fields.
              if (mRewardNoticeBean.getCurrencyType() == 1) {
                mRmtvAssets.setUnit(0);
                int lastNum = mRewardNoticeBean.getGold() - mRewardNoticeBean.getRewardGold();
                mRmtvAssets.setContentText(String.valueOf(lastNum));
                mRmtvAssets.runWithAnimation(String.valueOf(mRewardNoticeBean.getGold()));
                mRmtvAssets.setSuffixText(ResUtils.getString(R.string.hzwz_text_gold));
                mLlGoldRate.setVisibility(View.VISIBLE);
                // Estimated cash value at 10000 gold per unit, with a display floor of 0.01: 2500
                // gold gives 0.25, and 50 gold gives 0.005, shown as 0.01.
                float amountVal=mRewardNoticeBean.getGold()/10000f;
                if (amountVal<0.01f) amountVal=0.01f;
                mTvExchangeRate.setText(mRewardNoticeBean.getShowGold() + "≈" + NumberFormatUtils.format(String.valueOf(amountVal),2) + ResUtils.getString(R.string.hzwz_text_yuan));
              } else {
                mRmtvAssets.setUnit(2);
                float lastNum = mRewardNoticeBean.getAmount() - mRewardNoticeBean.getRewardAmount();
                mRmtvAssets.setContentText(String.valueOf(lastNum));
                mRmtvAssets.runWithAnimation(String.valueOf(mRewardNoticeBean.getAmount()));
                mRmtvAssets.setSuffixText(ResUtils.getString(R.string.hzwz_text_yuan));
                mLlGoldRate.setVisibility(View.GONE);
              }
              // INVISIBLE rather than GONE keeps the animation's space in the layout.
              lottieAnimationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          });
    // With no usable config (null or an empty list) the estimate is hidden and a fetch is started,
    // and onWithdrawalPageDataResult finishes the job; if mPresenter is null, getSuitableAmount
    // runs directly instead.
    if (mPresenter != null && (mConfigBean==null||mConfigBean.getList().size()==0)) {
      mTvEstimate.setVisibility(View.GONE);
      mPresenter.getWithdrawalConfigToDialog();
      return;
    }
    getSuitableAmount();

  }

  @Override
  public void onWithdrawalPageDataResult(WithdrawalConfigBean bean) {
    getSuitableAmount();
  }

  private void getSuitableAmount() {
    if (mRewardNoticeBean == null || mConfigBean == null) {
      Log.e("tkvrn512", "数据异常：用户信息 --->" + mRewardNoticeBean + " -提现列表--> " + mConfigBean);
      return;
    }
    // The estimate text is computed from both balances, the config and the currency type; an empty
    // result hides the line.
    String suitableAmountToGame = AccountInfoUtils.getSuitableAmountToGame(mRewardNoticeBean.getGold(), mRewardNoticeBean.getAmount(), mConfigBean,  mRewardNoticeBean.getCurrencyType());
    if (TextUtils.isEmpty(suitableAmountToGame)) {
      mTvEstimate.setVisibility(View.GONE);
    } else {
      mTvEstimate.setVisibility(View.VISIBLE);
      mTvEstimate.setText(suitableAmountToGame);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Starting the animation fires the listener attached to lottieAnimationView, which plays the
    // sound and runs the balance roll.
    lottieAnimationView.playAnimation();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.layout_coin_get_dialog;
  }

  @Override
  public void onResult(BonusResultBean bean) {
    Log.e("tkvrn512", "" + GsonUtils.toJson(bean));
    // Without a callback no toast is shown, but the dialog is still dismissed.
    if (mCallback != null) {
      mCallback.onReward(bean);
      String content="";
      int res=R.drawable.ic_notice_dialog_gold;
      if (bean != null) {
       // Currency type 1 shows gold; any other type shows the amount, with the red icon only for
       // type 2 and the gold icon otherwise.
       if(bean.getCurrencyType()==1){
         content="+"+bean.getShowRewardGold()+"金币";
         res=R.drawable.ic_notice_dialog_gold;
       }else {
         content="+"+bean.getShowRewardAmount()+"元";
         res=bean.getCurrencyType()==2 ? R.drawable.ic_window_red : R.drawable.ic_notice_dialog_gold;
       }
        ToastUtils.toastReward(res,"看视频",content);
      } else {
        // A null result gets a plain toast saying there is no reward.
        ToastUtils.toast("暂无奖励");
      }

    }
    dismiss();
  }

  @Override
  public void show() {
    super.show();

  }

  @Override
  protected boolean bannerEnable() {
    return true;
  }

  @Override
  protected boolean closeEnable() {
    return true;
  }

  public interface OnRewardNoticeDialogCallback {
    void onDismiss();
    void readyToShow();
    void onReward(BonusResultBean bean);
  }
}
