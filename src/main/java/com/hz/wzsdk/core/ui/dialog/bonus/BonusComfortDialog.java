package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;

/**
 * Bonus dialog of the happy treasure box that comforts the user.
 */
public class BonusComfortDialog extends BonusBaseDialog {

    public BonusComfortDialog(Activity activity) {
        // The heading shows the COMFORT title; setData fills in the rest.
        super(activity, BonusStyle.COMFORT);
    }
}
