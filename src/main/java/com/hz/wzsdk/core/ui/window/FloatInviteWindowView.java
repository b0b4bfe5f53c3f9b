package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball leading to the invitation of friends.
 */
public class FloatInviteWindowView extends FloatBallWindowView {

    public FloatInviteWindowView(Activity activity) {
        // Icon and label are fixed here; the tap action is set by whoever builds the ball.
        super(activity, R.drawable.ic_icon_gift, "邀请");
    }
}
