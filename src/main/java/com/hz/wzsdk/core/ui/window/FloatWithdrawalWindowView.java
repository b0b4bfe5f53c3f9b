package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to the withdrawal page.
 */
public class FloatWithdrawalWindowView extends FloatBallWindowView {

    public FloatWithdrawalWindowView(Activity activity) {
        // Shares its icon with the red-packet ball; only the label differs.
        super(activity, R.drawable.ic_window_red, "提现");
    }
}
