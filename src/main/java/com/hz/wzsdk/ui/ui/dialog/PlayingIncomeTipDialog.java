package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

/**
 * Explains the income of the apps the user is playing.
 */
public class PlayingIncomeTipDialog extends TipsDialog {

    public PlayingIncomeTipDialog(Activity activity) {
        super(activity);
        // The cancel text is null, so only the OK button shows.
        setTexts("在玩收益说明", "在玩的应用完成任务后，奖励将发放到您的账户，可在收支明细中查看", null, "我知道了");
    }
}
