package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;

/**
 * Bonus dialog of the passed scene.
 */
public class BonusPassDialog extends BonusBaseDialog {

    public BonusPassDialog(Activity activity) {
        // The heading shows the PASS title; setData fills in the rest.
        super(activity, BonusStyle.PASS);
    }
}
