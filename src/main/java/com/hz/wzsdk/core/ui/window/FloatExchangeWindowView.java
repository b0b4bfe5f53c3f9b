package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to the gold exchange.
 */
public class FloatExchangeWindowView extends FloatBallWindowView {

    public FloatExchangeWindowView(Activity activity) {
        // Icon and label are fixed here; the tap action is set by whoever builds the ball.
        super(activity, R.drawable.ic_notice_dialog_gold, "兑换");
    }
}
