package com.hz.mobile.game.sdk.ui.dialog;

import android.app.Activity;

import com.hz.wzsdk.core.utils.AccountInfoUtils;

/**
 * Tells that game tasks were finished and what they earned.
 */
public class GameFinishTaskDialog extends GameTipDialog {

    public GameFinishTaskDialog(Activity activity) {
        super(activity, "知道了");
    }

    public void setData(String msg, float reward) {
        mTvTitle.setText(msg);
        // Reads as a gain: a plus sign, the amount as floatToString formats it, then 元.
        mTvContent.setText("+" + AccountInfoUtils.floatToString(reward) + "元");
    }
}
