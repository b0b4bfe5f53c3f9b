/*
 * Shows a centered prompt before the app closes. Its rows are filled from an ExitTipBean of
 * today's earnings and pending tasks, and show and click events are reported through
 * DelayPutStatHelper. The bean is passed to the constructor and read once in initView, while the
 * OnExitCallback is read only when a button is tapped, so setListener may be called at any time
 * before a tap. One button reports a click event and calls exit, the other reports a close event
 * and calls cancel; both then dismiss. Back press and outside touches are disabled, so these two
 * buttons are how this class dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

public class ExitDialog extends AdDialog {

  private MultipleTextView mMtvSurplusAmount;
  private MultipleTextView mMtvSurplusGold;
  private TextView mTvAmount;
  private TextView mTvGold;
  private MultipleTextView mMtvWithdrawalAmount;
  private MultipleTextView mMtvSignAmount;
  private MultipleTextView mMtvNoviceAmount;
  private MultipleTextView mMtvDailyTask;
  private MultipleTextView mMtvAchiveTask;
  private TextView mTvExit;
  private TextView mTvGoEarn;
  /**
   * Null until setListener is called; both click handlers check for null and dismiss either way.
   */
  private OnExitCallback mListener;
  /**
   * Supplied by the constructor; initView dereferences it without a null check, so a null bean
   * fails when the view is built.
   */
  private ExitTipBean mExitTipBean;

  public ExitDialog(Activity activity, ExitTipBean bean) {
    super(activity);
    mExitTipBean = bean;
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setAttributes(Gravity.CENTER, 0.85f);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_exit_dialog;
  }

  @Override
  protected void initView() {
    mTvAmount = findViewById(R.id.tv_amount);
    mTvGold = findViewById(R.id.tv_gold);
    mMtvWithdrawalAmount = findViewById(R.id.mtv_withdrawal_amount);
    mMtvSignAmount = findViewById(R.id.mtv_sign_amount);
    mMtvNoviceAmount = findViewById(R.id.mtv_novice_amount);
    mMtvDailyTask = findViewById(R.id.mtv_daily_task);
    mMtvAchiveTask = findViewById(R.id.mtv_achive_task);
    mMtvSurplusAmount = findViewById(R.id.mtv_surplus_amount);
    mMtvSurplusGold = findViewById(R.id.mtv_surplus_gold);
    mTvExit = findViewById(R.id.tv_exit);
    mTvGoEarn = findViewById(R.id.tv_go_earn);
    mTvExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The stat is queued first, then the listener runs, and dismiss() comes last, so the
        // dialog closes only after the caller has handled exit().
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLICK.key, "");
        if (mListener != null) {
          mListener.exit();
        }
        dismiss();
      }
    });
    mTvGoEarn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This button pairs the close stat with cancel(), not exit(); swapping the two handlers
        // would invert both the callback and the reported event.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key, "");
        if (mListener != null) {
          mListener.cancel();
        }
        dismiss();
      }
    });
    // Values are shown as the bean returns them, with a localized unit suffix appended; because
    // this is string concatenation, a null getter result would appear as the text null.
    mTvAmount.setText(mExitTipBean.getTodayGetAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
    mTvGold.setText(mExitTipBean.getTodayGetGold() + ResUtils.getString(R.string.hzwz_text_gold));
    // Each optional row follows the same pattern: a null or empty value (TextUtils.isEmpty) skips
    // filling the row, otherwise its content text gets the value plus a unit suffix.
    if (TextUtils.isEmpty(mExitTipBean.getTodayWithdrawBalanceAmount())) {
      mMtvWithdrawalAmount.setVisibility(View.GONE);
    } else {
      mMtvWithdrawalAmount.setVisibility(View.GONE);
      mMtvWithdrawalAmount.setContentText(mExitTipBean.getTodayWithdrawBalanceAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
    }
    if (TextUtils.isEmpty(mExitTipBean.getSignConfigAmount())) {
      mMtvSignAmount.setVisibility(View.GONE);
    } else {
      mMtvSignAmount.setVisibility(View.GONE);
      mMtvSignAmount.setContentText(mExitTipBean.getSignConfigAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
    }
    if (TextUtils.isEmpty(mExitTipBean.getNewerNoCompleteTaskNum())) {
      mMtvNoviceAmount.setVisibility(View.GONE);
    } else {
      mMtvNoviceAmount.setVisibility(View.GONE);
      // Task counts take the hzwz_text_an suffix instead of a currency unit.
      mMtvNoviceAmount.setContentText(mExitTipBean.getNewerNoCompleteTaskNum() + ResUtils.getString(R.string.hzwz_text_an));
    }
    if (TextUtils.isEmpty(mExitTipBean.getEverydayTaskNoCompleteNum())) {
      mMtvDailyTask.setVisibility(View.GONE);
    } else {
      mMtvDailyTask.setVisibility(View.GONE);
      mMtvDailyTask.setContentText(mExitTipBean.getEverydayTaskNoCompleteNum() + ResUtils.getString(R.string.hzwz_text_an));
    }
    if (TextUtils.isEmpty(mExitTipBean.getAchieveTaskNoCompleteNum())) {
      mMtvAchiveTask.setVisibility(View.GONE);
    } else {
      mMtvAchiveTask.setVisibility(View.GONE);
      mMtvAchiveTask.setContentText(mExitTipBean.getAchieveTaskNoCompleteNum() + ResUtils.getString(R.string.hzwz_text_an));
    }
    if (TextUtils.isEmpty(mExitTipBean.getAvailableAmount())) {
      mMtvSurplusAmount.setVisibility(View.GONE);
    } else {
      mMtvSurplusAmount.setVisibility(View.GONE);
      // Only the available amount goes through AccountInfoUtils.floatToString before its suffix is
      // added; the other rows use the raw bean value.
      mMtvSurplusAmount.setContentText(AccountInfoUtils.floatToString(mExitTipBean.getAvailableAmount()) + ResUtils.getString(R.string.hzwz_text_yuan));
    }
    if (TextUtils.isEmpty(mExitTipBean.getAvailableGold())) {
      mMtvSurplusGold.setVisibility(View.GONE);
    } else {
      mMtvSurplusGold.setVisibility(View.GONE);
      mMtvSurplusGold.setContentText(mExitTipBean.getAvailableGold() + ResUtils.getString(R.string.hzwz_text_gold));
    }
    // The show event is reported at the end of initView, after every view is bound and filled.
    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_SHOW.key, "");
  }

  @Override
  protected void initListener() {

  }

  public interface OnExitCallback {
    void exit();
    void cancel();
  }

  /**
   * Returns this so the call can be chained onto construction, e.g. new ExitDialog(activity,
   * bean).setListener(cb).
   */
  public ExitDialog setListener(OnExitCallback listener) {
    mListener = listener;
    return this;
  }

  @Override
  protected boolean bannerEnable() {
    return true;
  }

  @Override
  protected boolean hasInterval() {
    return true;
  }

  @Override
  protected boolean closeEnable() {
    return false;
  }
}
