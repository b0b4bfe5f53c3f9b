package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;

/**
 * Bonus dialog of the timed reward, filled from the reward information.
 */
public class BonusTimerDialog extends BonusBaseDialog {

    public BonusTimerDialog(Activity activity) {
        super(activity, BonusStyle.TIMER);
    }

    /**
     * Shows the reward of the bean: in yuan for cash (currency type 2), else in gold. The bonus
     * type and ad location belong to the claim, which the caller runs.
     */
    public void setData(BonusInfoBean bean, int bonusType, String adParams) {
        // The bean must not be null. An empty reward title falls back to the app's name.
        String title = TextUtils.isEmpty(bean.getRewardTitle()) ? AppUtils.getAppName() : bean.getRewardTitle();
        String reward = bean.getCurrencyType() == 2 ? bean.getShowRewardAmount() + "元" : bean.getShowRewardGold() + "金币";
        // The close text is always shown here. The bean's condition type sets the button label and
        // whether a click closes the dialog.
        setData(title, reward, bean.getRewardDesc(), bean.getPreCondType(), true);
    }
}
