/*
 * Shows a fixed title and text with two buttons. "Go" closes the dialog and asks QuickManager to
 * open the target named by the "OPEN_LOOK_GIFT_EARN" key; "later" only closes the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Invites the user to the "look and earn" activity, which is open to them today; "go" opens it.
 */
public class LookLookStartDialog extends BaseDialog {

    public LookLookStartDialog(final Activity activity) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        // All texts are fixed; the caller supplies nothing but the activity.
        DialogViews.text(card, "看看赚已开启", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "浏览指定内容即可领取奖励，快去看看吧！", 14, DialogViews.TEXT, false);
        DialogViews.button(card, "去看看", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "OPEN_LOOK_GIFT_EARN");
            }
        });
        // No callback reports either choice back to the caller.
        DialogViews.button(card, "稍后再说", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogViews.setContent(this, card);
    }
}
