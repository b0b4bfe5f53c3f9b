package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

/**
 * Shows the reward of one watch-and-earn video.
 */
public class LookLookRewardDialog extends TipsDialog {

    public LookLookRewardDialog(Activity activity, String reward) {
        super(activity);
        // The cancel text is null, so the cancel button is hidden and only the OK button shows.
        setTexts("恭喜获得", reward + "元", null, "开心收下");
    }
}
