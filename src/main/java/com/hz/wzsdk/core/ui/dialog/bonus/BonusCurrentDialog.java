package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;

/**
 * Bonus dialog of the current scene's task.
 */
public class BonusCurrentDialog extends BonusBaseDialog {

    public BonusCurrentDialog(Activity activity) {
        // The heading shows the CURRENT title; setData fills in the rest.
        super(activity, BonusStyle.CURRENT);
    }
}
