/*
 * Shows a withdrawal-success dialog that cannot be cancelled, with an optional amount and one of
 * two description texts picked by a type value. The two constructors differ only in the type, and
 * the continue button just dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hzappwz.wzsdkzip.R;

public class EarnWithdrawalSuccessDialog extends AdDialog {
    private TextView mTvContinue;
    private TextView mTvDesc;
    private MultipleTextView mMTvAmount;
    private String mAmount;
    /**
     * A value of 1 selects the third description string; any other value, including the 0 set by
     * the two-argument constructor, selects the first.
     */
    private int mType;

    public EarnWithdrawalSuccessDialog(Activity activity, String amount) {
        super(activity);

        mAmount = amount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
        mType = 0;
    }

    public EarnWithdrawalSuccessDialog(Activity activity, String amount, int type) {
        super(activity);

        mAmount = amount;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
        mType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_earn_withdrawal_success;
    }

    @Override
    protected void initListener() {
        // Ignores rapid repeat taps before dismissing.
        mTvContinue.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            dismiss();
        });
    }

    @Override
    protected void initView() {
        mTvContinue = findViewById(R.id.tv_continue);
        mTvDesc = findViewById(R.id.tv_withdrawal_desc);
        mMTvAmount = findViewById(R.id.mtv_withdrawal_amount);

        if (mType == 1) {
            mTvDesc.setText(getContext().getResources().getString(R.string.hzwz_text_earn_withdrawal_success_desc3));
        } else {
            mTvDesc.setText(getContext().getResources().getString(R.string.hzwz_text_earn_withdrawal_success_desc1));
        }

        // Only null hides the amount; an empty string keeps the view visible with no text.
        if (mAmount == null) {
            mMTvAmount.setVisibility(View.GONE);
        } else {
            mMTvAmount.setVisibility(View.VISIBLE);
            mMTvAmount.setContentText(mAmount);
        }
    }

    /**
     * These overrides switch on options provided by AdDialog; their effect is defined there.
     */
    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

}
