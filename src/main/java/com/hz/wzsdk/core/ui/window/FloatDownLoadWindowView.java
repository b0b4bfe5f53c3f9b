/*
 * Floating download ball, which only fixes the icon and label of FloatBallWindowView.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;

import com.hzappwz.wzsdkzip.R;

/**
 * Floating ball of the app downloads.
 */
public class FloatDownLoadWindowView extends FloatBallWindowView {

    public FloatDownLoadWindowView(Activity activity) {
        super(activity, R.drawable.ic_default_icon_2, "下载");
    }
}
