package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to the apps to earn with.
 */
public class FloatEarnWindowView extends FloatBallWindowView {

    public FloatEarnWindowView(Activity activity) {
        // Same label as the red-packet ball, but with the pocket icon.
        super(activity, R.drawable.ic_icon_pocket, "赚钱");
    }
}
