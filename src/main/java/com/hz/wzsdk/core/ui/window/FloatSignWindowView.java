package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to the sign-in and tasks page.
 */
public class FloatSignWindowView extends FloatBallWindowView {

    public FloatSignWindowView(Activity activity) {
        // Icon and label are fixed here; the tap action is set by whoever builds the ball.
        super(activity, R.drawable.ic_sign_hit, "签到");
    }
}
