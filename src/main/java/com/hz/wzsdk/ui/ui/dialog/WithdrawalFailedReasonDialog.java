/*
 * Shows the given reason as content with one dismissing button; a null or empty reason hides the
 * text.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

/**
 * Shows why a withdrawal failed.
 */
public class WithdrawalFailedReasonDialog extends TipsDialog {

    public WithdrawalFailedReasonDialog(Activity activity, String reason) {
        super(activity);
        setTexts("提现失败", reason, null, "我知道了");
    }
}
