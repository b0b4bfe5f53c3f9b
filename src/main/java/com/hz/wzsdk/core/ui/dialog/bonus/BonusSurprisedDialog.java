package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;

/**
 * Bonus dialog of the surprise treasure box.
 */
public class BonusSurprisedDialog extends BonusBaseDialog {

    public BonusSurprisedDialog(Activity activity) {
        // The heading shows the SURPRISED title; setData fills in the rest.
        super(activity, BonusStyle.SURPRISED);
    }
}
