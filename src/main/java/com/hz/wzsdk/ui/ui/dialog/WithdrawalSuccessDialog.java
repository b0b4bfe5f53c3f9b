/*
 * Builds on AdDialog directly rather than on TipsDialog, with its own layout showing the amount
 * and the description. It returns true from bannerEnable and closeEnable, where TipsDialog returns
 * false. The back key and outside touches do not close it; the continue button dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * A withdrawal went through: the amount, a note about the payment and a button that closes it.
 */
public class WithdrawalSuccessDialog extends AdDialog {

    private final String mAmount;
    private final String mDesc;

    public WithdrawalSuccessDialog(Activity activity, String amount, String desc) {
        super(activity);
        mAmount = amount;
        mDesc = desc;
        // With both flags off, dismissal in this class comes only from the continue button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_earn_withdrawal_success;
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
    protected void initView() {
        ((MultipleTextView) findViewById(R.id.mtv_withdrawal_amount)).setContentText(mAmount);
        ((TextView) findViewById(R.id.tv_withdrawal_desc)).setText(mDesc);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_continue).setOnClickListener(v -> dismiss());
    }
}
