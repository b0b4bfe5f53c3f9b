/*
 * Shows a centered, non-cancelable success dialog that appends the given amount string as the
 * suffix of a MultipleTextView. Its withdrawal button closes the dialog and then passes
 * "WITHDRAWAL" to QuickManager.startWithAndroid, together with the activity obtained from the
 * inherited mActivity.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

public class ExchangeSucceededDialog extends AdDialog {

    private MultipleTextView mtvAmount;
    private String showAmount;

    public ExchangeSucceededDialog(Activity activity, String showAmount) {
        super(activity);
        this.showAmount = showAmount;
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
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exchange_succ_layout;
    }

    @Override
    protected void initView() {
        mtvAmount = findViewById(R.id.mtv_amount);
        mtvAmount.setSuffixText(showAmount);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_withdrawal).setOnClickListener(v -> {
            // The dialog is dismissed before QuickManager is started, so it is already closed when
            // the next screen appears.
            dismiss();
            QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "WITHDRAWAL");
        });
    }
}
