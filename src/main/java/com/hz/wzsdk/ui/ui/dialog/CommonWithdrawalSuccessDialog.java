/*
 * Shows a retention dialog after a reward withdrawal succeeds: a title, an optional amount, a
 * reason and a next button. A cooldown is read from stored preferences under a key suffixed with
 * the task type. The stored value is the last reward-video time, and the cooldown is that time
 * plus the quick manager's interval. While it runs, the button shows a countdown; once it has
 * passed, the next label and a video icon appear. A limit flag replaces all of this with a
 * come-back-tomorrow state.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * 通用领取成功挽留弹窗
 */
public class CommonWithdrawalSuccessDialog extends AdDialog {

    private String mAmount;
    private String reason;
    private String title;
    private String nextText;
    private String taskType;
    /**
     * Read when the view is built and again on each click, so setLimit must be called before the
     * dialog's views are created for the label to match.
     */
    private boolean isLimit;
    private TextView mTvTitle;
    private MultipleTextView mMTvAmount;
    private TextView mTvReason;
    private TextView mTvNext;
    private LinearLayout mLlNext;
    private DialogCallback callback;

    public CommonWithdrawalSuccessDialog(Activity activity, String title, String amount, String reason, String nextText, String taskType) {
        super(activity);
        this.mAmount = amount;
        this.reason = reason;
        this.title = title;
        this.nextText = nextText;
        this.taskType = taskType;

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85);
    }

    public void setLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_withdrawal_success;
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
        mTvTitle = findViewById(R.id.tv_title);
        mMTvAmount = findViewById(R.id.mtv_withdrawal_amount);
        mTvReason = findViewById(R.id.tv_reason);
        mTvNext = findViewById(R.id.tv_next);
        mLlNext = findViewById(R.id.ll_next);

        mTvTitle.setText(title);
        // A null amount hides the amount view entirely; any non-null string, even an empty one, is
        // shown.
        if (mAmount == null) {
            mMTvAmount.setVisibility(View.GONE);
        } else {
            mMTvAmount.setVisibility(View.VISIBLE);
            mMTvAmount.setContentText(mAmount);
        }
        mTvReason.setText(reason);
        watchVideoTime();
        mLlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (isLimit) {
                    ToastUtils.toast("明日再来");
                    dismiss();
                    return;
                }
                // The cooldown is recomputed at click time rather than trusting the label. A
                // missing stored time defaults to 0, which makes the elapsed value large and lets
                // the click through.
                long lastWatchVideoTime = (long) SPUtils.get("loop_watch_reward_time_" + taskType, 0L);
                long lastTime = System.currentTimeMillis() - lastWatchVideoTime - QuickManager.INSTANCE.getIntervalTime();
                // While the cooldown is still running, only a toast appears. The callback is not
                // called and the dialog stays open.
                if (lastTime < 0) {
                   ToastUtils.toast("视频准备中，请稍后再试");
                    return;
                }
                // Unlike the limit branch, this path does not dismiss the dialog; closing it is
                // left to the callback's owner.
                if (callback != null) {
                    callback.clickNext();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        
    }

    /**
     * Kept as a field so a later call can cancel the running countdown before starting a new one.
     */
    RxTimerUtils rxTimerUtils;

    public void watchVideoTime() {
        long lastWatchVideoTime = (long) SPUtils.get("loop_watch_reward_time_" + taskType, 0L);
        // Elapsed time past the cooldown. For example, last watched at 100000 ms, an interval of
        // 30000 and now 120000 give 120000 - 100000 - 30000 = -10000, so 10000 ms remain.
        long lastTime = System.currentTimeMillis() - lastWatchVideoTime - QuickManager.INSTANCE.getIntervalTime();
        // The limit check comes first, so a limited dialog never starts a countdown, whatever the
        // stored time is.
        if (isLimit) {
            mTvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvNext.setText("明日再来");
        } else if (lastTime < 0) {
            long dieTime = Math.abs(lastTime);
            // Any running countdown is cancelled before reuse, so two timers never write to the
            // same label.
            if (rxTimerUtils != null)
                rxTimerUtils.cancel();
            if (rxTimerUtils == null) {
                rxTimerUtils = RxTimerUtils.get();
            }
            rxTimerUtils.countdown(dieTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    mTvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collect_play_video, 0);
                    mTvNext.setText(nextText);
                }
                @Override
                public void doNext(long number) {
                    mTvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // The tick value is divided by 1000 and shown with an s, so a value of 9500
                    // displays as 9s.
                    mTvNext.setText(number / 1000 + "s");
                }
            });
        } else {
            mTvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collect_play_video, 0);
            mTvNext.setText(nextText);
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * clickNext fires only when the limit flag is off and the cooldown has fully passed at the
     * moment of the click.
     */
    public interface DialogCallback {
        void clickNext();
    }
}
