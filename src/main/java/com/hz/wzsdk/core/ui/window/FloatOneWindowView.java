package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to one-tap earning.
 */
public class FloatOneWindowView extends FloatBallWindowView {

    public FloatOneWindowView(Activity activity) {
        // Icon and label are fixed here; the tap action is set by whoever builds the ball.
        super(activity, R.drawable.ic_icon_fire, "一键赚");
    }
}
