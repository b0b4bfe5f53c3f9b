/*
 * Shows the level description passed in under a fixed heading, with one button that only closes
 * the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Explains the user levels with the description sent by the server.
 */
public class MineGradleTipsDialog extends BaseDialog {

    public MineGradleTipsDialog(Activity activity, String levelDesc) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "等级说明", 18, DialogViews.TEXT, true);
        // DialogViews.text centres its text, so the gravity is reset to start to keep a long,
        // multi-line description left-aligned.
        DialogViews.text(card, levelDesc, 14, DialogViews.TEXT, false)
                .setGravity(Gravity.START);
        DialogViews.button(card, "我知道了", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogViews.setContent(this, card);
    }
}
