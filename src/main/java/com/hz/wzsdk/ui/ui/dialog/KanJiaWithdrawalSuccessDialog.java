/*
 * Shows a withdrawal result with a title, an amount and a reason, plus a cut button gated by a
 * countdown of countTime milliseconds. All setup happens in initView, including a click handler on
 * the inherited mRlClose, while initListener stays empty. While the timer runs, the video icon is
 * hidden and cut clicks are ignored. When the timer completes, or when countTime is not positive,
 * the button reads "继续砍" and the icon is shown. Close and cut both dismiss before notifying
 * onKanJiaWithdrawalListener.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

public class KanJiaWithdrawalSuccessDialog extends AdDialog {

    private ColourTextView mCtvTitle;
    private MultipleTextView mMtvAmount;
    private TextView mTvReason;
    private LinearLayout mLlCutDown;
    private TextView mTvCountDown;
    private RxTimerUtils mRxTimerUtils;
    private ImageView mIvVideoPlaly;

    private float mAmount;
    private String mReason;
    private String mTitle;
    private long mCountTime;
    private onKanJiaWithdrawalListener mListener;

    public KanJiaWithdrawalSuccessDialog(Activity activity, long countTime, String title, float amount, String reason, onKanJiaWithdrawalListener listener) {
        super(activity);
        this.mAmount = amount;
        this.mReason = reason;
        this.mTitle = title;
        this.mListener = listener;
        this.mCountTime = countTime;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_kanjia_withdrawal_success;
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
        mCtvTitle = findViewById(R.id.ctv_kanjia_withdrawal_title);
        mMtvAmount = findViewById(R.id.mtv_kanjia_withdrawal_amount);
        mTvReason = findViewById(R.id.tv_kanjia_withdrawal_reason);
        mLlCutDown = findViewById(R.id.ll_kanjia_withdrawal_cutdown);
        mTvCountDown = findViewById(R.id.tv_kanjia_withdrawal_countdown);
        mIvVideoPlaly = findViewById(R.id.iv_kanjia_withdrawal_videoplay);

        // A zero or negative amount is shown as "0" instead of being formatted.
        if (mAmount > 0) {
            mMtvAmount.setContentText(AccountInfoUtils.floatToString(mAmount));
        } else {
            mMtvAmount.setContentText("0");
        }

        // Concatenating with "" turns a null reason or title into the text "null" instead of
        // passing null to setText.
        mTvReason.setText(mReason + "");
        mCtvTitle.setText(mTitle + "");

        // Closing also reports onKanJiaDismiss, so the listener learns about a close as well as a
        // cut.
        mRlClose.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onKanJiaDismiss();
            }
        });

        // Drops a leftover timer if initView runs again, so only one countdown updates
        // mTvCountDown.
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }

        if (mCountTime > 0) {
            mRxTimerUtils = RxTimerUtils.get();
            mRxTimerUtils.countdown(mCountTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    mTvCountDown.setText(DateUtils.millis2String(time, "ss") + " 秒再砍");
                    mIvVideoPlaly.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    mTvCountDown.setText("继续砍");
                    mIvVideoPlaly.setVisibility(View.VISIBLE);
                    // Nulling the timer here re-enables the cut click handler below.
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                        mRxTimerUtils = null;
                    }
                }
            });
        } else {
            mTvCountDown.setText("继续砍");
            mIvVideoPlaly.setVisibility(View.VISIBLE);
        }

        mLlCutDown.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // While a countdown is running, cut clicks do nothing.
            if (mRxTimerUtils != null) {
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onKanJiaBtnClick();
            }
        });
    }

    @Override
    protected void initListener() {

    }


    public interface onKanJiaWithdrawalListener {
        void onKanJiaBtnClick();

        void onKanJiaDismiss();
    }
}
