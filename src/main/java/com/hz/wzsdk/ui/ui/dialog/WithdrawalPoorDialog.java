package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * The balance is too low for the withdrawal; the button leads to the earning page.
 */
public class WithdrawalPoorDialog extends TipsDialog {

    public WithdrawalPoorDialog(Activity activity) {
        super(activity);
        setTexts("余额不足", "当前余额不足，快去赚钱吧", "取消", "去赚钱");
    }

    @Override
    protected void onOk() {
        dismiss();
        // The dialog is closed before the quick processor opens the earning page.
        QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "TO_EARN");
    }
}
